/*
 * Builds the details screen from intent extras and shows one medication at a time from a shared
 * model. The static builders write the extras that onCreate reads back. onCreate clamps the start
 * page, picks selectedMedication, wires the toolbar, menu and pager, then calls
 * showSelectedMedication. showSelectedMedication points currentModel at that model, and every
 * later method reads currentModel, selectedDate and tallaVoHelper. A tap on a scheduled dose card
 * reaches markDoseStatus, which writes the new state and stock, reloads the medication, syncs it,
 * redraws the card and counts, and tells other screens and widgets.
 */
package com.ixtevo.android.controlers.medicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.medicine.adapters.MedicineDetailPagerAdapter;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.models.medicine.ScheduleType;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.views.common.custom.CustomIncreaseDecreaseView;
import com.ixtevo.android.views.common.custom.CustomSwitch;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.medicine.custom.M2TimePicker;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;

import app.listeners.DetailsBackClickListener;
import app.listeners.DetailsPageSelectedListener;
import app.listeners.RefillSwitchChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Details of one or more medications of a day, one pager page each: who takes it, its picture, the
 * dose of the day with its taken state, and the refill stock. A scheduled dose is taken or undone
 * by tapping its card; an as-needed dose is taken with the take button at the picked time and
 * units.
 */
public class MedicationDetailsMultipleActivity extends SupportActivity {
    /** The page shown first; the pager adapter starts that page at full size. */
    public static int pageIndex;

    /**
     * Set to this activity in onCreate.
     */
    public Context context;
    /**
     * After onCreate, tallaVoDb and tallaVoHelper point to the same helper; the shown reads and
     * writes all go through tallaVoHelper.
     */
    public DBHelperTallaVo tallaVoHelper;
    public DBHelperTallaVo tallaVoDb;
    /**
     * Parsed from the "MedListJson" extra, with one pager page per entry. The list must not be
     * empty: the clamp in onCreate then yields 0, and get(0) throws.
     */
    public ArrayList<MedicationDataModel> medications;
    /**
     * The model to show; showSelectedMedication copies this reference into currentModel and
     * medicationDetail, so all three name one object.
     */
    public MedicationDataModel selectedMedication;
    public MedicationDataModel currentModel;
    public MedicationDataModel medicationDetail;
    /**
     * The day being shown, parsed with the "Default_yyyy-MM-dd" format key of DateUtils both for
     * the date row and for the scheduled time in markDoseStatus.
     */
    public String selectedDate;
    /**
     * Used as the toolbar title; when null or blank, showSelectedMedication shows the brand name
     * instead.
     */
    public String periodLabel;
    /**
     * Read from the "IsActive" extra, defaulting to true; when false, the option button is hidden,
     * so the edit menu cannot be reached.
     */
    public boolean allowEdit;
    /**
     * When true, every page uses the as-needed layout, even for a medication whose schedule type
     * is not as-needed.
     */
    public boolean isAsNeeded;
    /**
     * When true, markDoseStatus sets RESULT_OK after each change.
     */
    public boolean forResult;
    public float lastStock;

    /**
     * The views below are looked up in onCreate before showSelectedMedication runs, because it and
     * markDoseStatus use timePicker and refillCard directly.
     */
    public ViewPager detailViewPager;
    public ScrollView scrollView;
    public FrameLayout takeFrame;
    public View refillCard;
    public PopupMenu m_optionMenu;
    /**
     * Shared by the take-now, take-on-time and status-card listeners; markDoseStatus reads its
     * time to build takenTime.
     */
    public M2TimePicker timePicker;

    /** Puts the medications, period label, day and flags the screen reads. */
    public static void addExtras(Intent intent, ArrayList<MedicationDataModel> models, String period, String date,
                                 boolean isActive, boolean isAsNeeded) {
        // These keys must match those onCreate reads. The list travels as JSON text, so the screen
        // gets parsed copies rather than the caller's objects.
        intent.putExtra("MedListJson", MedicineBoxAPIHelper.toJson(models));
        intent.putExtra("Period", period);
        intent.putExtra("Date", date);
        intent.putExtra("IsActive", isActive);
        intent.putExtra("IsAsNeeded", isAsNeeded);
    }

    /**
     * Writes the same extras as addExtras and nothing more.
     */
    public static void putListExtras(Intent intent, ArrayList<MedicationDataModel> models, String period, String date,
                                     boolean isActive, boolean isAsNeeded) {
        addExtras(intent, models, period, date, isActive, isAsNeeded);
    }

    /** The details of single medications; forResult reports changes back with RESULT_OK. */
    public static Intent newDetailsIntent(Context context, ArrayList<MedicationDataModel> models, String period, String date,
                                          boolean isActive, boolean isAsNeeded, boolean forResult) {
        Intent intent = new Intent(context, MedicationDetailsMultipleActivity.class);
        addExtras(intent, models, period, date, isActive, isAsNeeded);
        intent.putExtra("Multiple", false);
        intent.putExtra("ForResult", forResult);
        return intent;
    }

    /** The doses of one part of the day (periodType), opened on the page at position. */
    public static Intent newPeriodIntent(Context context, ArrayList<MedicationDataModel> models, int periodType, String periodLabel,
                                         String date, boolean multiple, int position, boolean forResult) {
        // Reuses newDetailsIntent with isActive true and isAsNeeded false, then overwrites
        // "Multiple" with the caller's value. onCreate clamps Position to the list, so an
        // out-of-range position still opens a page.
        Intent intent = newDetailsIntent(context, models, periodLabel, date, true, false, forResult);
        intent.putExtra("PeriodType", periodType);
        intent.putExtra("Multiple", multiple);
        intent.putExtra("Position", position);
        return intent;
    }

    /**
     * Returns the same intent as newPeriodIntent.
     */
    public static Intent createIntent(Context context, ArrayList<MedicationDataModel> models, int periodType, String periodLabel,
                                      String date, boolean multiple, int position, boolean forResult) {
        return newPeriodIntent(context, models, periodType, periodLabel, date, multiple, position, forResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_details_multiple);
        context = this;
        // tallaVoDb is assigned the same instance on the next line.
        tallaVoHelper = new DBHelperTallaVo(this);
        tallaVoDb = tallaVoHelper;

        Intent intent = getIntent();
        medications = MedicationDataModel.fromJson(intent.getStringExtra("MedListJson"));
        periodLabel = intent.getStringExtra("Period");
        selectedDate = intent.getStringExtra("Date");
        // Missing extras fall back to these defaults: editable, scheduled layout and no result.
        allowEdit = intent.getBooleanExtra("IsActive", true);
        isAsNeeded = intent.getBooleanExtra("IsAsNeeded", false);
        forResult = intent.getBooleanExtra("ForResult", false);
        // Clamps Position into 0..size-1: Position 5 with 3 medications gives min(5, 2) = 2, and
        // -1 gives max(0, -1) = 0. pageIndex is static, so its value is shared by every instance
        // of this screen.
        pageIndex = Math.max(0, Math.min(intent.getIntExtra("Position", 0), medications.size() - 1));
        // This must be set before the showSelectedMedication call at the end of onCreate.
        selectedMedication = medications.get(pageIndex);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new DetailsBackClickListener(this));
        ((TextView) findViewById(R.id.title)).setText(periodLabel);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        takeFrame = (FrameLayout) findViewById(R.id.takeFrame);
        refillCard = findViewById(R.id.refillCard);
        timePicker = (M2TimePicker) findViewById(R.id.timePicker);

        View optionButton = findViewById(R.id.optionButton);
        // The menu is built once with a single Edit item. The lambda reads currentModel when the
        // item is clicked, so it edits whichever medication is showing at that moment.
        m_optionMenu = new PopupMenu(this, optionButton);
        m_optionMenu.getMenu().add(getString(R.string.edit));
        m_optionMenu.setOnMenuItemClickListener(item -> {
            Intent edit = new Intent(this, MedicationEditActivity.class);
            // The edit screen gets the medication ID, edit mode, a flag that it came from details,
            // and the shown day.
            edit.putExtra("medicationmodule.MedicationEditActivity.MEDICATION_ID", currentModel.medication.medicationID);
            edit.putExtra("medicationmodule.MedicationEditActivity.EDIT_MODE", true);
            edit.putExtra("medicationmodule.MedicationEditActivity.EDIT_MODE.FromDetails", true);
            edit.putExtra("medicationmodule.MedicationEditActivity.EDIT_MODE.EditDate", selectedDate);
            startActivity(edit);
            // finish removes this screen from the back stack, so leaving the edit screen does not
            // return to these details.
            finish();
            return true;
        });
        // m_optionMenu is already built above, so this listener can show it.
        optionButton.setOnClickListener(new MedicationDetailsOptionMenuClickListener(this));
        optionButton.setVisibility(allowEdit ? View.VISIBLE : View.GONE);

        findViewById(R.id.profileLayout).setOnClickListener(new MedicationDetailsProfileClickListener(this));
        findViewById(R.id.medicationImage).setOnClickListener(new MedicationDetailsImageClickListener(this));

        detailViewPager = (ViewPager) findViewById(R.id.detailViewPager);
        // The adapter receives the medications list and is also registered as the pager's
        // page-change listener, with DetailsPageSelectedListener attached for page selections.
        MedicineDetailPagerAdapter pagerAdapter = new MedicineDetailPagerAdapter(this, getSupportFragmentManager(), medications);
        pagerAdapter.pageSelectedListener = new DetailsPageSelectedListener(this);
        detailViewPager.setAdapter(pagerAdapter);
        detailViewPager.addOnPageChangeListener(pagerAdapter);
        // Moves the pager to the clamped start page, so the page and selectedMedication match.
        detailViewPager.setCurrentItem(pageIndex);

        // Filled last, after every view field and the pager are set.
        showSelectedMedication();
    }

    /** Fills the screen for selectedMedication. */
    public final void showSelectedMedication() {
        // Both fields alias selectedMedication, so when markDoseStatus replaces
        // currentModel.medication, the entry in medications changes as well.
        currentModel = selectedMedication;
        medicationDetail = selectedMedication;
        if (UtilCommon.isNullOrBlank(periodLabel)) {
            ((TextView) findViewById(R.id.title)).setText(currentModel.medication.medicine.getBrandName());
        }

        // The profile is looked up by the medication's userID. When none is found, the name and
        // photo views keep whatever they showed before.
        Profile profile = new DBHelperLogin(this).findProfile(currentModel.medication.userID);
        GlideRoundImageView profileImage = (GlideRoundImageView) findViewById(R.id.profileImage);
        if (profile != null) {
            ((TextView) findViewById(R.id.profileName)).setText(profile.getName());
            // A stored photo path is shown as a file; otherwise a text drawable is built from the
            // profile name.
            if (!UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                profileImage.setImageBackground(new File(profile.getProfilePhoto()));
            } else {
                profileImage.setImageBackground(ImageUtils.createTextDrawable(this, profile.getName(), Constants.LOCAL_PROFILE_COLOR));
            }
        }

        ImageView medicationImage = (ImageView) findViewById(R.id.medicationImage);
        // With no image path the view is hidden, so its preview listener cannot be tapped.
        if (UtilCommon.isNullOrBlank(currentModel.medication.medicationImage)) {
            medicationImage.setVisibility(View.GONE);
        } else {
            medicationImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(new File(currentModel.medication.medicationImage)).into(medicationImage);
        }

        // As-needed when the screen flag is set or the medication's own schedule type is
        // as-needed.
        boolean asNeeded = isAsNeeded || currentModel.medication.medicationSchedule.scheduleType == ScheduleType.SCHEDULE_TYPE_AS_NEEDED;
        TextView unitText = (TextView) findViewById(R.id.unitText);
        // Starts at the dose's unitToTake, or 1.0 when there is no selectedDetail; the plus and
        // minus listeners then edit this text.
        unitText.setText(String.valueOf(currentModel.selectedDetail != null ? currentModel.selectedDetail.unitToTake : 1.0f));
        findViewById(R.id.unitPlus).setOnClickListener(new MedicationDetailsUnitPlusClickListener(this, unitText));
        TextView nowText = (TextView) findViewById(R.id.takenNowText);
        TextView onTimeText = (TextView) findViewById(R.id.takenOnTimeText);
        nowText.setOnClickListener(new MedicationDetailsTakenNowClickListener(this, nowText, onTimeText, timePicker));
        // Taking at the scheduled time needs a selectedDetail, so without one only the take-now
        // option is wired and shown.
        if (currentModel.selectedDetail != null) {
            onTimeText.setOnClickListener(new MedicationDetailsTakenOnTimeClickListener(this, onTimeText, nowText, timePicker));
        }
        onTimeText.setVisibility(currentModel.selectedDetail != null ? View.VISIBLE : View.GONE);

        Calendar dateCalendar = Calendar.getInstance();
        // The date row shows selectedDate in the localized "Locale_MMM dd, yyyy" form; the same
        // Calendar goes to the date listener in the as-needed branch.
        dateCalendar.setTime(DateUtils.parseLocalized(selectedDate, "Default_yyyy-MM-dd"));
        TextView dateText = (TextView) findViewById(R.id.takenDateText);
        dateText.setText(DateUtils.formatLocalized(dateCalendar.getTime(), "Locale_MMM dd, yyyy"));

        LinearLayout statusCard = (LinearLayout) findViewById(R.id.statusCard);
        TextView takeButton = (TextView) findViewById(R.id.takeButton);
        // setOnClickListener replaces a view's earlier listener, so each call rewires unitMinus
        // and the other views for the model now shown. In the as-needed branch, minus steps 0.25
        // down while the result stays above zero, and the date can be changed after confirming.
        if (asNeeded) {
            statusCard.setVisibility(View.GONE);
            takeButton.setVisibility(View.VISIBLE);
            findViewById(R.id.unitMinus).setOnClickListener(new MedicationDetailsAsNeededUnitMinusClickListener(this, unitText));
            dateText.setOnClickListener(new MedicationDetailsTakenDateClickListener(this, dateText, dateCalendar));
            takeButton.setOnClickListener(new MedicationDetailsAsNeededTakeClickListener(this, takeButton, timePicker, unitText));
        } else {
            statusCard.setVisibility(View.VISIBLE);
            takeButton.setVisibility(View.GONE);
            findViewById(R.id.unitMinus).setOnClickListener(new MedicationDetailsScheduledUnitMinusClickListener(this, unitText));
            ImageView medImage = (ImageView) findViewById(R.id.statusMedImage);
            TextView name = (TextView) findViewById(R.id.statusName);
            TextView status = (TextView) findViewById(R.id.statusText);
            TextView unit = (TextView) findViewById(R.id.statusUnit);
            TextView date = (TextView) findViewById(R.id.statusDate);
            View header = findViewById(R.id.statusHeader);
            View footer = findViewById(R.id.statusFooter);
            TextView detail = (TextView) findViewById(R.id.statusDetail);
            ImageView icon = (ImageView) findViewById(R.id.statusIcon);
            // Passes the card's views to the listener, which hands them back to markDoseStatus on
            // a tap.
            statusCard.setOnClickListener(new MedicationDetailsStatusCardClickListener(this, medImage, name, statusCard, timePicker,
                    status, unit, date, header, footer, detail, icon));
            // This branch requires a non-null selectedDetail, and getTakenStatus must return a
            // status object, because bindDoseStatus reads its fields.
            bindDoseStatus(medImage, name, status, unit, date, header, footer, detail, icon,
                    tallaVoHelper.getTakenStatus(selectedDate, currentModel.medication.medicationID, currentModel.selectedDetail.detailID));
        }

        CustomSwitch refillSwitch = (CustomSwitch) findViewById(R.id.refillSwitch);
        LinearLayout refillLayout = (LinearLayout) findViewById(R.id.refillLayout);
        CustomIncreaseDecreaseView stockView = (CustomIncreaseDecreaseView) findViewById(R.id.stockView);
        // The stock value comes from the medication's currentStalk, formatted by VitalHelper.
        stockView.setScoreNumber(VitalHelper.formatFloat(currentModel.medication.currentStalk));
        refillSwitch.setIsChecked(currentModel.medication.isRefillNotificationOn);
        // The refill settings row is shown only while the refill notice is on.
        refillLayout.setVisibility(currentModel.medication.isRefillNotificationOn ? View.VISIBLE : View.GONE);
        refillSwitch.setCheckedChangeListenerNew(new RefillSwitchChangeListener(this, refillLayout, stockView, refillSwitch, refillLayout));
        updateMedicineCounts((TextView) refillCard.findViewById(R.id.totalMedicineCount), (TextView) refillCard.findViewById(R.id.remMedicineCount));
    }

    /** The stock on hand and, for a schedule with an end, the doses still to take. */
    public final void updateMedicineCounts(TextView totalView, TextView remainingView) {
        // Shows the stock on hand from the medication as currently loaded.
        totalView.setText(getString(R.string.str_med_stock, VitalHelper.formatFloat(currentModel.medication.currentStalk)));
        // Continuous schedules, or schedules with no end date, have no count of doses left, so
        // that line is hidden.
        if (currentModel.medication.medicationSchedule.isContinuous || currentModel.medication.medicationSchedule.endDateTime == null) {
            remainingView.setVisibility(View.GONE);
        } else {
            // The count is the number of untaken dates up to the schedule's end that MedUtils
            // returns.
            int left = MedUtils.getUntakenDates(this, currentModel, currentModel.medication.medicationSchedule.endDateTime, true).size();
            remainingView.setText(getString(R.string.str_med_doses_left, left));
            remainingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the dose at the picked time and units, or undoes a taken dose: it goes back to open
     * while its time is ahead, or to missed once it has passed. The stock moves with it.
     */
    public final void markDoseStatus(ImageView medImage, TextView name, LinearLayout rootLayout, TextView status, TextView unit,
                                     TextView date, View header, View footer, TextView detail, ImageView icon) {
        // The stored status for this day, medication and dose is read first, then changed in place
        // and written back.
        MedicationTakenStatus takenStatus = tallaVoHelper.getTakenStatus(selectedDate, currentModel.medication.medicationID,
                currentModel.selectedDetail.detailID);
        // The scheduled moment is the shown day plus the dose's time of day, stored into the
        // status before either branch runs.
        Calendar scheduled = Calendar.getInstance();
        scheduled.setTime(DateUtils.parseLocalized(selectedDate, "Default_yyyy-MM-dd"));
        DateUtils.setTimeOfDay(scheduled, currentModel.selectedDetail.scheduledTimes);
        takenStatus.scheduleDateTime = scheduled.getTime();
        // Any state other than taken, meaning none, missed or skipped, becomes taken; a taken dose
        // is undone.
        if (takenStatus.takenStatus != MedicationTakenStatus.MTS_TAKEN) {
            float units = currentModel.selectedDetail.unitToTake;
            try {
                // Units come from the unit text; if it doesn't parse, the dose's unitToTake is
                // used. For example, "1.5" gives 1.5.
                units = Float.parseFloat(String.valueOf(((TextView) findViewById(R.id.unitText)).getText()));
            } catch (NumberFormatException ex) {
                BaseFragmentDagger_MembersInjector.logWarn("Number ex", ex.getMessage());
            }
            takenStatus.takenStatus = MedicationTakenStatus.MTS_TAKEN;
            takenStatus.unitTaken = units;
            // The taken time is the scheduled day with the time of day set from the picker.
            takenStatus.takenTime = MedUtils.withTimeOfDay(scheduled.getTime(), timePicker.getTime()).getTime();
            // Taking passes -units here, and undoing passes +unitTaken, so taking and then undoing
            // 1.5 units passes -1.5 and then +1.5.
            tallaVoHelper.adjustStalkedMed(currentModel.medication.medicationID, -units);
        } else {
            // The refund must read unitTaken before it is cleared two lines below, or the stock
            // would get back 0.
            tallaVoHelper.adjustStalkedMed(currentModel.medication.medicationID, takenStatus.unitTaken);
            // A dose whose time is still ahead returns to none, while a past one becomes missed.
            // For example, undoing an 8 PM dose at 3 PM gives none.
            takenStatus.takenStatus = DateUtils.isAfter(scheduled.getTime(), new Date()) ? MedicationTakenStatus.MTS_NONE : MedicationTakenStatus.MTS_MISSED;
            takenStatus.unitTaken = 0f;
            takenStatus.takenTime = null;
        }
        // The returned flag goes to the sync call as isEdit.
        boolean isEdit = tallaVoHelper.insertOrUpdateTakenStatus(takenStatus);
        // The medication is reloaded so currentStalk includes the stock change before the sync and
        // the counts read it.
        currentModel.medication = tallaVoHelper.getMedication(currentModel.medication.medicationID);
        // The in-memory dose is updated to match the stored state.
        currentModel.selectedDetail.takenStatus = takenStatus.takenStatus;
        MedicineBoxAPIHelper.syncTakenStatusFromModel(tallaVoHelper, currentModel, takenStatus, currentModel.medication.currentStalk, isEdit);
        // The card and counts are redrawn from the saved status and the reloaded stock.
        bindDoseStatus(medImage, name, status, unit, date, header, footer, detail, icon, takenStatus);
        updateMedicineCounts((TextView) refillCard.findViewById(R.id.totalMedicineCount), (TextView) refillCard.findViewById(R.id.remMedicineCount));
        if (forResult) {
            setResult(Activity.RESULT_OK);
        }
        // A local broadcast with action "MedListUpdateFlag" reaches receivers registered for that
        // action in this app; the medication widgets are updated after it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("MedListUpdateFlag"));
        MedWidgetsConstants.updateWidgets(this);
    }

    /** Shows the dose card in the given taken state. */
    public final void bindDoseStatus(ImageView medImage, TextView name, TextView status, TextView unit, TextView date,
                                     View header, View footer, TextView detail, ImageView icon, MedicationTakenStatus takenStatus) {
        // If the type is not found, the image keeps its previous resource, while the color filter
        // below is still applied.
        MedicineType type = BaseFragmentDagger_MembersInjector.findMedicineType(currentModel.medication.medicineType.medicineTypeID);
        if (type != null) {
            medImage.setImageResource(type.medicineTypeResourceID);
        }
        // medicationColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or
        // the call throws IllegalArgumentException.
        medImage.setColorFilter(Color.parseColor(currentModel.medication.medicationColor), PorterDuff.Mode.MULTIPLY);
        name.setText(currentModel.medication.medicine.getBrandName());
        // The scheduled time is parsed with "Default_hh:mm a" and shown in the localized
        // "Locale_hh:mm a" form.
        detail.setText(DateUtils.formatLocalized(DateUtils.parseLocalized(currentModel.selectedDetail.scheduledTimes, "Default_hh:mm a"), "Locale_hh:mm a"));
        int taken = takenStatus.takenStatus;
        // A taken dose shows the units actually taken; any other state shows the planned
        // unitToTake.
        unit.setText(VitalHelper.formatFloat(taken == MedicationTakenStatus.MTS_TAKEN ? takenStatus.unitTaken : currentModel.selectedDetail.unitToTake));
        // The date appears only for a taken dose that has a takenTime; otherwise it is empty.
        date.setText(taken == MedicationTakenStatus.MTS_TAKEN && takenStatus.takenTime != null
                ? DateUtils.formatLocalized(takenStatus.takenTime, "Locale_MMM dd, hh:mm a") : "");
        if (taken == MedicationTakenStatus.MTS_TAKEN) {
            status.setText(getString(R.string.str_taken));
            icon.setImageResource(R.drawable.taken_icon);
        } else if (taken == MedicationTakenStatus.MTS_SKIPPED) {
            status.setText(getString(R.string.str_skipped));
            icon.setImageResource(R.drawable.skip);
        } else if (taken == MedicationTakenStatus.MTS_MISSED) {
            status.setText(getString(R.string.str_missed));
            icon.setImageResource(R.drawable.missed_icon);
        } else {
            status.setText(getString(R.string.str_med_not_taken));
            icon.setImageDrawable(null);
        }
        // INVISIBLE rather than GONE keeps the header's space, so the card does not change height
        // between states; the footer copies the header.
        header.setVisibility(taken == MedicationTakenStatus.MTS_TAKEN ? View.VISIBLE : View.INVISIBLE);
        footer.setVisibility(header.getVisibility());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super, once the back step has started finishing the screen.
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }
}

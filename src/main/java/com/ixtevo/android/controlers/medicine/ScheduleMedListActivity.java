/*
 * Shows every stored schedule of one medicine, whose id arrives in the launching intent, as a list
 * of cards headed by the selected profile's photo and the medicine's brand name. loadMedications
 * reads the rows from the local database and orders them into active and inactive groups, and
 * MedListAdapter draws each row with its status colours, schedule text, dates and dose times. A
 * local broadcast with the action "MedListUpdateFlag" makes updateReceiver reload the rows and
 * hand them to the adapter. Tapping a card opens the detail screen for that one schedule.
 */
package com.ixtevo.android.controlers.medicine;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.home.AccountInfoActivity;
import com.ixtevo.android.controlers.mycircle.MyProfileActivity;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.models.medicine.ScheduleType;
import com.ixtevo.android.receivers.MedListUpdateReceiver;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import app.util.CommonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ScheduleMedListActivity extends SupportActivity {
    /**
     * Rows shown by the list, ordered active first. loadMedications replaces this reference with a
     * new list on each call, so after a reload it is no longer the list object the adapter holds.
     */
    public ArrayList<Medication> medications = new ArrayList<Medication>();

    //views
    public TextView titleView;
    public GlideRoundImageView profileImageView;

    public RecyclerView medListView;
    public MedListAdapter adapter;

    /**
     * Medicine whose schedules are queried; stays null when the intent carries no "MEDICINE_ID"
     * extra.
     */
    public String medicineId;
    public DBHelperTallaVo dbHelper;
    /**
     * Resource id of the theme's selectableItemBackground, resolved once in onCreate and set as
     * the background of each inflated row so rows show touch feedback.
     */
    public int backgroundResId;
    public TypedValue backgroundValue;

    @Override
    public void onBackPressed() {
        // The slide animation is set after super so it applies to the finish that super triggers.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.med_schedule_list_layout);
        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout);

        backgroundValue = new TypedValue();
        // Passing true resolves theme references, so resourceId holds a usable drawable resource
        // rather than an attribute reference.
        this.getTheme().resolveAttribute(R.attr.selectableItemBackground, backgroundValue, true);
        backgroundResId = backgroundValue.resourceId;
        dbHelper = new DBHelperTallaVo(this);
        //get params from activity
        if (getIntent() != null && getIntent().getExtras() != null) {
            // An extra that is missing or null leaves medicineId unchanged.
            if (getIntent().getExtras().getString("MEDICINE_ID") != null) {
                medicineId = getIntent().getExtras().getString("MEDICINE_ID");
            }
        }

        getResources().getStringArray(R.array.scheduleType);

        profileImageView = (GlideRoundImageView) findViewById(R.id.med_profile_iv);
        profileImageView.setBorder(255, Color.LTGRAY, UtilCommon.toPixels(ScheduleMedListActivity.this, 1), 0);
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Profile selected = GlobalCache.getInstance(ScheduleMedListActivity.this).getSelectedProfile();
                // With no selected profile, or when the selected one is the signed-in user, the
                // user's own profile screen opens; any other selected profile opens its account
                // info screen.
                if (selected == null || GlobalCache.getInstance(ScheduleMedListActivity.this).getCurrentProfile().getProfileID()
                        .equals(selected.getProfileID())) {
                    Intent intent = new Intent(ScheduleMedListActivity.this, MyProfileActivity.class);
                    startActivity(intent);
                } else {
                    AccountInfoActivity.start(ScheduleMedListActivity.this, GlobalCache.getInstance(ScheduleMedListActivity.this).getSelectedProfile()
                            .getProfileID(), false);
                }
            }
        });

        medListView = (RecyclerView) findViewById(R.id.medListView);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getString(R.string.str_med_cabinet));

        // Must run before the adapter is built at 137 because the adapter is created over the list
        // this call produces.
        loadMedications();
        if (medications != null && !medications.isEmpty()) {
            // The title becomes the brand name of the first row after sorting, so an active
            // schedule's medicine is preferred; with no rows or a blank name the cabinet title
            // from 115 stays.
            if (!UtilCommon.isNullOrBlank(medications.get(0).medicine.getBrandName())) {
                CommonHelper.setMedicineBrandName(medications.get(0).medicine, titleView);
            }
        }

        // Falls back to the signed-in user's profile when none is selected; the code below expects
        // one of the two to exist.
        Profile profile = GlobalCache.getInstance(this).getSelectedProfile();
        if (profile == null) {
            profile = GlobalCache.getInstance(this).getCurrentProfile();
        }

        if (!UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
            profileImageView.setImageBackground(new File(profile.getProfilePhoto()));
        } else {
            profileImageView.setImageBackground(ImageUtils.createTextDrawable(ScheduleMedListActivity.this, profile.getName(), Constants
                    .LOCAL_PROFILE_COLOR));
        }
        // Orientation 1 is LinearLayoutManager's vertical orientation, not reversed.
        medListView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        adapter = new MedListAdapter(medications);
        medListView.setAdapter(adapter);

        //reload the list whenever a med list update is broadcast
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver,
                new IntentFilter("MedListUpdateFlag"));


        //setup title bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setCameraDistance(3f);

        //tint the back arrow
        Drawable back = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        if (back != null) {
            // Mutating first gives this drawable its own state, so the tint applied next does not
            // recolour other users of the same arrow resource.
            back.mutate();
            back.setColorFilter(ContextCompat.getColor(this, R.color.circle_care_default_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(back);
        }

    }

    /**
     * Built at field initialisation, so it exists before onCreate registers it and onDestroy
     * unregisters it. Each update, delete or not, rereads the whole list from the database.
     */
    public MedListUpdateReceiver updateReceiver = new MedListUpdateReceiver(new MedListUpdateReceiver.MedListUpdateListener() {
        @Override
        public void onMedListUpdated(boolean isDelete) {
            loadMedications();
            if (adapter != null) {
                // The adapter copies the new rows into its own list and redraws all items.
                adapter.refresh(medications);
            }
        }
    });

    /**
     * Queries the medicine's Medication rows ordered by IsActive descending, reads each with
     * readMedication, then splits them into two groups. Rows that MedUtils.isCurrentlyActive
     * accepts and that are continuous or still have events left go first; all others go after,
     * each group keeping the query order. Example: query order A (active, continuous), B (not
     * active), C (active, 0 events left), D (active, 3 events left) gives A, D, B, C.
     */
    public final void loadMedications() {
        DBHelperTallaVo helper = this.dbHelper;
        String id = this.medicineId;
        ArrayList<Medication> list = new ArrayList<>();
        DateUtils.formatLocalized(Calendar.getInstance().getTime(), "Default_yyyy-MM-dd HH:mm:ss");
        // When the database cannot be opened the result is an empty list and the screen shows no
        // rows.
        if (helper.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
                String[] columns = helper.getMedicationColumns("2099-12-31");
                String[] selectionArgs = {id};
                cursor = helper.database.query("Medication", columns, "MedicineID=? AND ScheduleType<>5", selectionArgs, null, null,
                        "IsActive DESC");
                // The first moveToNext both checks for a row and positions on it, so the do-while
                // reads every row exactly once.
                if (cursor != null && cursor.moveToNext()) {
                    do {
                        list.add(helper.readMedication(cursor));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // A failure mid-read is only logged; rows read before it are still shown.
                BaseFragmentDagger_MembersInjector.logException("DBHelperMedBox", e);
            } finally {
                // Runs whether or not the query threw, so the cursor is closed on every path.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        medications = list;
        if (medications != null && !medications.isEmpty()) {
            ArrayList<Medication> activeMeds = new ArrayList<>();
            ArrayList<Medication> inActiveMeds = new ArrayList<>();
            for (Medication medication : medications) {
                if (MedUtils.isCurrentlyActive(medication)) {
                    // This is the same test onBindViewHolder uses to paint a row active, so the
                    // coloured cards always sit above the grey ones.
                    if ((medication.medicationSchedule.isContinuous) || (medication.medicationSchedule.numberOfEventToSchedule > 0)) {
                        activeMeds.add(medication);
                    } else {
                        inActiveMeds.add(medication);
                    }
                } else {
                    inActiveMeds.add(medication);
                }
            }
            // Clear and refill in place keeps the same list object while changing its order.
            medications.clear();
            medications.addAll(activeMeds);
            medications.addAll(inActiveMeds);
        }

    }

    /**
     * Binds Medication rows into cards; it holds its own list reference, which starts as the
     * activity's list and is refilled by refresh.
     */
    public class MedListAdapter extends RecyclerView.Adapter<MedListAdapter.MedViewHolder> {
        public ArrayList<Medication> medications;

        public class MedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ImageView medImageView;
            public LinearLayout cardPanel;
            public TextView activeLabel;
            public LinearLayout activePanel;
            public TextView scheduleTypeLabel;
            public TextView scheduleTimesLabel;
            public TextView startDateLabel;
            public TextView endDateLabel;
            public TextView removeDateLabel;
            public LinearLayout startDatePanel;
            public LinearLayout endDatePanel;
            public LinearLayout removeDatePanel;
            public LinearLayout scheduleTimesPanel;

            public MedViewHolder(View v) {
                super(v);
                cardPanel = (LinearLayout) v.findViewById(R.id.card);
                activePanel = (LinearLayout) v.findViewById(R.id.activePanel);
                activeLabel = (TextView) v.findViewById(R.id.activeTv);
                medImageView = (ImageView) v.findViewById(R.id.medImageView);
                // Each row recolours its own backgrounds, not the shared drawable state.
                cardPanel.getBackground().mutate();
                activePanel.getBackground().mutate();
                medImageView.getBackground().mutate();
                LinearLayout scheduleTypePanel = (LinearLayout) v.findViewById(R.id.scheduleTypePanel);
                scheduleTypeLabel = (TextView) v.findViewById(R.id.scheduleTypeTv);
                scheduleTimesPanel = (LinearLayout) v.findViewById(R.id.scheduleTimesPanel);
                scheduleTimesLabel = (TextView) v.findViewById(R.id.scheduleTimesTv);
                startDatePanel = (LinearLayout) v.findViewById(R.id.startDatePanel);
                startDateLabel = (TextView) v.findViewById(R.id.startDateTv);

                endDatePanel = (LinearLayout) v.findViewById(R.id.endDatePanel);
                endDateLabel = (TextView) v.findViewById(R.id.endDateTv);
                removeDatePanel = (LinearLayout) v.findViewById(R.id.removeDatePanel);
                removeDateLabel = (TextView) v.findViewById(R.id.removeDateTv);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is being removed or the data is changing, so the tap
                // is ignored rather than indexing the list with -1.
                int position = this.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Medication medication = medications.get(position);
                ArrayList<MedicationDataModel> dataModels = new ArrayList<>();
                // The detail screen takes a list of models; a single-element list is built from
                // the tapped schedule.
                MedicationDataModel dataModel = new MedicationDataModel();
                dataModel.medication = medication;
                dataModels.add(dataModel);

                String currentDate = DateUtils.formatLocalized(new Date(), "Default_yyyy-MM-dd");
                // allowEdit and isAsNeeded are always opposites: as-needed schedules open
                // read-only and flagged as as-needed.
                boolean allowEdit = medication.medicationSchedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED;
                boolean isAsNeeded = medication.medicationSchedule.scheduleType == ScheduleType.SCHEDULE_TYPE_AS_NEEDED;

                Intent intent = MedicationDetailsMultipleActivity.newDetailsIntent(ScheduleMedListActivity.this, dataModels, "", currentDate,
                        allowEdit, isAsNeeded, false);
                startActivity(intent);
                overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
            }
        }

        // Provide a suitable constructor (depends on the kind of dataset)
        public MedListAdapter(ArrayList<Medication> medications) {
            this.medications = medications;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public MedListAdapter.MedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = CommonHelper.inflateView(parent, R.layout.item_medication_new_layout, parent, false);
            // Gives each new row the theme's touch-feedback background resolved in onCreate.
            v.setBackgroundResource(backgroundResId);
            return new MedListAdapter.MedViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(MedViewHolder holder, int position) {
            int currentPosition = holder.getAdapterPosition();
            // Reads the holder's current adapter position instead of the position parameter.
            Medication medication = medications.get(currentPosition);
            // The three-way branch sets one of two looks: active label with primary_med fill and
            // strokes when currently active and either continuous or with events left, otherwise
            // inactive label with inactive colours. The card stroke is 2 dp and the icon stroke 1
            // dp.
            if (MedUtils.isCurrentlyActive(medication)) {
                if (medication.medicationSchedule.isContinuous) {
                    // Each cast assumes the mutated background from the row layout is a
                    // GradientDrawable; another drawable type would throw ClassCastException here.
                    holder.activeLabel.setText(getActivity().getString(R.string.str_active_str));
                    ((GradientDrawable) holder.activePanel.getBackground()).setColor(ContextCompat.getColor(getActivity(), R.color
                            .primary_med));
                    ((GradientDrawable) holder.cardPanel.getBackground()).setStroke(UtilCommon.toPixels(getActivity(), 2), ContextCompat.getColor
                            (getActivity(), R.color.primary_med));
                    ((GradientDrawable) holder.medImageView.getBackground()).setStroke(UtilCommon.toPixels(getActivity(), 1), ContextCompat
                            .getColor(getActivity(), R.color.primary_med));
                } else {
                    if (medication.medicationSchedule.numberOfEventToSchedule > 0) {
                        holder.activeLabel.setText(getActivity().getString(R.string.str_active_str));
                        ((GradientDrawable) holder.activePanel.getBackground()).setColor(ContextCompat.getColor(getActivity(), R.color
                                .primary_med));
                        ((GradientDrawable) holder.cardPanel.getBackground()).setStroke(UtilCommon.toPixels(getActivity(), 2), ContextCompat
                                .getColor(getActivity(), R.color.primary_med));
                        ((GradientDrawable) holder.medImageView.getBackground()).setStroke(UtilCommon.toPixels(getActivity(), 1),
                                ContextCompat.getColor(getActivity(), R.color.primary_med));
                    } else {
                        holder.activeLabel.setText(getActivity().getString(R.string.str_inactive_str));
                        ((GradientDrawable) holder.activePanel.getBackground()).setColor(ContextCompat.getColor(getActivity(), R.color
                                .inactive));
                        ((GradientDrawable) holder.cardPanel.getBackground()).setStroke(UtilCommon.toPixels(getActivity(), 2), ContextCompat
                                .getColor(getActivity(), R.color.inactive));
                        ((GradientDrawable) holder.medImageView.getBackground()).setStroke(UtilCommon.toPixels(getActivity(), 1),
                                ContextCompat.getColor(getActivity(), R.color.inactive));
                    }
                }
            } else {
                holder.activeLabel.setText(getActivity().getString(R.string.str_inactive_str));
                ((GradientDrawable) holder.activePanel.getBackground()).setColor(ContextCompat.getColor(getActivity(), R.color
                        .inactive));
                ((GradientDrawable) holder.cardPanel.getBackground()).setStroke(UtilCommon.toPixels(getActivity(), 2), ContextCompat.getColor
                        (getActivity(), R.color.inactive));
                ((GradientDrawable) holder.medImageView.getBackground()).setStroke(UtilCommon.toPixels(getActivity(), 1), ContextCompat.getColor
                        (getActivity(), R.color.inactive));
            }
            // When the type id is unknown, the icon keeps whatever image the recycled view last
            // showed.
            MedicineType medicineType = BaseFragmentDagger_MembersInjector.findMedicineType(medication.medicineType.medicineTypeID);
            if (medicineType != null) {
                holder.medImageView.setImageResource(medicineType.medicineTypeResourceID);
            }
            // medicationColor must be a string Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws IllegalArgumentException. MULTIPLY tints the icon's light parts
            // with that colour.
            holder.medImageView.setColorFilter(Color.parseColor(medication.medicationColor),
                    PorterDuff.Mode.MULTIPLY);
            int scheduleType = medication.medicationSchedule.scheduleType;
            // Every-X-days reads only the first entry of scheduledDateOrDays, which must hold at
            // least one value; monthly joins all its entries and weekly turns them into weekday
            // names before joining.
            if (scheduleType == ScheduleType.SCHEDULE_TYPE_EVERY_X_DAYS) {
                holder.scheduleTypeLabel.setText(getActivity().getString(R.string.str_every_x_days, medication.medicationSchedule
                        .scheduledDateOrDays.get(0)));
            } else if (scheduleType == ScheduleType.SCHEDULE_TYPE_MONTHLY) {
                holder.scheduleTypeLabel.setText(getActivity().getString(R.string.med_schedule_type_withnumber,
                        ScheduleType.getAssociateNameOfType(getActivity(), ScheduleType.SCHEDULE_TYPE_MONTHLY),
                        MedUtils.joinIntegers(medication.medicationSchedule.scheduledDateOrDays)));
            } else if (scheduleType == ScheduleType.SCHEDULE_TYPE_WEEKLY) {
                ArrayList<String> weekDayNames = MedUtils.getWeekdayNames(getActivity(), medication.medicationSchedule.scheduledDateOrDays);
                holder.scheduleTypeLabel.setText(getActivity().getString(R.string.med_schedule_type_withnumber,
                        ScheduleType.getAssociateNameOfType(getActivity(), ScheduleType.SCHEDULE_TYPE_WEEKLY), MedUtils.joinStrings(weekDayNames)));
            } else {
                holder.scheduleTypeLabel.setText(ScheduleType.getAssociateNameOfType(getActivity(), scheduleType));
            }
            String startDateText = DateUtils.formatLocalized(medication.medicationSchedule.startDate, "Locale_MMM dd, yyyy");

            // A blank formatted start date hides the panel, so recycled rows do not keep an old
            // date.
            if (!UtilCommon.isNullOrBlank(startDateText)) {
                holder.startDatePanel.setVisibility(View.VISIBLE);
                holder.startDateLabel.setText(startDateText);
            } else {
                holder.startDatePanel.setVisibility(View.GONE);
            }

            // Continuous schedules show a fixed continuous label instead of formatting
            // endDateTime.
            if (medication.medicationSchedule.isContinuous) {
                holder.endDatePanel.setVisibility(View.VISIBLE);
                holder.endDateLabel.setText(getActivity().getString(R.string.str_continuous));
            } else {
                String endDateText = DateUtils.formatLocalized(medication.medicationSchedule.endDateTime, "Locale_MMM dd, yyyy");
                if (!UtilCommon.isNullOrBlank(endDateText)) {
                    holder.endDatePanel.setVisibility(View.VISIBLE);
                    holder.endDateLabel.setText(endDateText);
                } else {
                    holder.endDatePanel.setVisibility(View.GONE);
                }
            }

            // The removal date panel appears only for rows whose removedDate formats to a
            // non-blank string.
            String removeDateText = DateUtils.formatLocalized(medication.removedDate, "Locale_MMM dd, yyyy");
            if (!UtilCommon.isNullOrBlank(removeDateText)) {
                holder.removeDatePanel.setVisibility(View.VISIBLE);
                holder.removeDateLabel.setText(removeDateText);
            } else {
                holder.removeDatePanel.setVisibility(View.GONE);
            }

            // Builds "time(units)" entries joined by ", ", each stored time parsed from one
            // pattern and reformatted in the display pattern; two details give "t1(u1), t2(u2)". A
            // null or empty details list yields an empty string and hides the panel.
            StringBuilder stringBuilder = new StringBuilder();
            if (medication.medicationSchedule.scheduleDetailses != null) {
                for (int i = 0; i < medication.medicationSchedule.scheduleDetailses.size(); i++) {
                    if (i != 0) {
                        stringBuilder.append(", ");
                    }
                    MedicationSchedule.ScheduleDetails details = medication.medicationSchedule.scheduleDetailses.get(i);
                    String time = DateUtils.formatLocalized(DateUtils.parseLocalized(details.scheduledTimes, "Default_hh:mm a"),
                            "Locale_hh:mm a");

                    stringBuilder.append(time).append("(").append(VitalHelper.formatFloat(details.unitToTake)).append(")");
                }
            }
            String scheduleTimesText = stringBuilder.toString();
            if (!UtilCommon.isNullOrBlank(scheduleTimesText)) {
                holder.scheduleTimesPanel.setVisibility(View.VISIBLE);
                holder.scheduleTimesLabel.setText(scheduleTimesText);
            } else {
                holder.scheduleTimesPanel.setVisibility(View.GONE);
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            if (medications != null) {
                return medications.size();
            } else {
                return 0;
            }
        }

        /**
         * Clears this adapter's list and copies in the given one, so list must be a different
         * object; passing the adapter's own list would clear it before the copy and leave it
         * empty. Example: the receiver passes the activity's freshly built list, which after any
         * reload is a different object from this one.
         */
        public void refresh(ArrayList<Medication> list) {
            medications.clear();
            medications.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Gives the inner classes the enclosing activity as their Context for strings, colours and
         * dimensions.
         */
        private ScheduleMedListActivity getActivity() {
            return ScheduleMedListActivity.this;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate, so it stops reloading once the activity
        // is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

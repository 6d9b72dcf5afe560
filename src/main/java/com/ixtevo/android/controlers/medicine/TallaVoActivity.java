/*
 * Shows one day of the selected profile's medications as a pill box split into morning, noon,
 * evening and night groups, and lets the user change day, switch profile and open the add, list
 * and calendar screens. The chosen day is held in selectedDate and nextDate, which move together.
 * Each day change calls updateDateLabels and then reloadMedications. reloadMedications runs
 * LoadMedTask, which fills DBHelperTallaVo's shared in-memory medication list off the main thread;
 * loadMedications then filters that list for the day, groups and sorts it, and hands it to the box
 * view. Four local broadcast receivers are registered in onCreate and unregistered in onDestroy,
 * and refresh runs on every resume.
 */
package com.ixtevo.android.controlers.medicine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.home.AddNewLocalProfileActivity;
import com.ixtevo.android.dal.DALSyncHelper;
import com.ixtevo.android.dal.DBHelperDependentProfile;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.databinding.FragmentTallavoBinding;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.medicine.TallaVoMedications;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.custom.CustomProfileSwitch;
import com.ixtevo.android.views.common.listeners.OnSwipeLeftRightTouchListener;
import com.ixtevo.android.views.medicine.custom.Tallavo;
import com.ixtevo.android.views.medicine.custom.SyncingViewMedication;
import com.ixtevo.android.views.medicine.custom.ShowStatusOnClickListener;
import com.ixtevo.android.views.medicine.custom.SyncPollRunnable;
import com.ixtevo.ftulibrary.FtuKeyData;
import com.ixtevo.ftulibrary.FtuKeyManager;
import com.ixtevo.ftulibrary.FtuManager;
import com.ixtevo.ftulibrary.IFTUListener;
import com.ixtevo.ftulibrary.PointedInformation;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class TallaVoActivity extends SupportActivity  {

    public static final int ZERO = 0;

    /**
     * The load most recently started by reloadMedications. It is kept so a newer request can
     * cancel it, and a cancelled AsyncTask never reaches onPostExecute, so it cannot redraw the
     * box with its result.
     */
    public LoadMedTask loadMedTask;
    /**
     * Midnight of the day after selectedDate. initDates sets both fields, and nextDay and
     * previousDay shift both by the same amount, so they stay exactly one day apart.
     */
    public Calendar nextDate;
    /**
     * The day being shown, set to local midnight by initDates. Its yyyy-MM-dd form is the key for
     * taken statuses, for the box's grouping and for the date passed to the add screen.
     */
    public Calendar selectedDate;
    public DBHelperTallaVo dbHelper;
    public FragmentTallavoBinding binding;
    public FtuManager ftuManager;
    /**
     * Set by profileChangedReceiver and cleared by refresh after it redraws the profile image, so
     * the image is redrawn only on the first resume after a change.
     */
    public boolean profileChanged = false;

    /**
     * Only records the change here; the image is updated later, when refresh runs from onResume.
     */
    public BroadcastReceiver profileChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            profileChanged = true;
        }
    };

    /**
     * Rebuilds the switch and redraws the header image. It uses the selected profile, or the
     * current profile when none is selected. A non-blank photo path is loaded as a file; otherwise
     * a text drawable is built from the profile name.
     */
    public BroadcastReceiver profileImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (binding.profileSwitch != null) {
                binding.profileSwitch.populate(false);
                Profile selectedProfile = GlobalCache.getInstance(TallaVoActivity.this).getSelectedProfile();
                if (selectedProfile == null) {
                    selectedProfile = GlobalCache.getInstance(TallaVoActivity.this).getCurrentProfile();
                }

                if (!UtilCommon.isNullOrBlank(selectedProfile.getProfilePhoto())) {
                    binding.profileImage.setImageBackground(new File(selectedProfile.getProfilePhoto()));
                } else {
                    binding.profileImage.setImageBackground(ImageUtils.createTextDrawable(TallaVoActivity.this, selectedProfile.getName(), Constants.LOCAL_PROFILE_COLOR));
                }
            }
        }
    };

    /**
     * If the switch still lists the deleted ID, it is only repopulated. Otherwise it is
     * repopulated with true and the local profile is selected. The method returns early when the
     * switch is missing.
     */
    public BroadcastReceiver localProfileDeletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String deletedProfileID = intent.getStringExtra("ProfileID");

            if (binding.profileSwitch == null) {
                return;
            }

            if (binding.profileSwitch.profileExists(deletedProfileID)) {
                binding.profileSwitch.populate(false);
            } else {
                binding.profileSwitch.populate(true);
                binding.profileSwitch.selectLocalProfile();
            }
        }
    };

    /**
     * Repopulates the switch after a local profile is edited, so names and photos in the list
     * match the stored profile.
     */
    public BroadcastReceiver localProfileUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            binding.profileSwitch.populate(false);
        }
    };

    /**
     * Calendar.add on DAY_OF_YEAR rolls over month and year boundaries. For example, Dec 31 plus
     * one day gives Jan 1 of the next year. Labels are updated before the reload so the header
     * changes at once, while the medications arrive asynchronously.
     */
    public final void nextDay() {
        final Animation nextAnimation = AnimationUtils.loadAnimation(TallaVoActivity.this, R.anim.button_scale_up_down);
        binding.nextImage.startAnimation(nextAnimation);
        selectedDate.add(Calendar.DAY_OF_YEAR, 1);
        nextDate.add(Calendar.DAY_OF_YEAR, 1);
        updateDateLabels(selectedDate);
        reloadMedications();
    }

    /**
     * Mirror of nextDay: both dates move back one day, with the same rollover, before the labels
     * and medications are refreshed.
     */
    public final void previousDay() {
        final Animation previousAnimation = AnimationUtils.loadAnimation(TallaVoActivity.this, R.anim.button_scale_up_down);
        binding.previousImage.startAnimation(previousAnimation);
        selectedDate.add(Calendar.DAY_OF_YEAR, -1);
        nextDate.add(Calendar.DAY_OF_YEAR, -1);
        updateDateLabels(selectedDate);
        reloadMedications();
    }

    /**
     * Builds new Calendar objects rather than changing the old ones, which sets today at
     * 00:00:00.000 and tomorrow at the same time. The Today button also calls this to jump back
     * from any day.
     */
    public final void initDates() {
        selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);
        selectedDate.set(Calendar.MILLISECOND, 0);
        nextDate = Calendar.getInstance();
        nextDate.set(Calendar.HOUR_OF_DAY, 0);
        nextDate.set(Calendar.MINUTE, 0);
        nextDate.set(Calendar.SECOND, 0);
        nextDate.set(Calendar.MILLISECOND, 0);
        nextDate.add(Calendar.DAY_OF_YEAR, 1);
    }

    /**
     * Runs on the main thread, from LoadMedTask.onPostExecute and from onActivityResult. It reads
     * the static in-memory list as it stands and does no database load of its own. When no profile
     * is selected, the add button keeps its current visibility. For a type 1 profile, the button
     * is shown only if the relation between that profile and the current profile has ownership
     * type 2. If that lookup throws, the stack trace is printed and the button is left unchanged.
     */
    public final void loadMedications() {
        if(binding.tallaVo != null) {
            binding.tallaVo.clearAdapters();
        }
        ArrayList<Medication> medications = DBHelperTallaVo.medicationsInMemory;
        Profile selectedProfile = GlobalCache.getInstance(this).getSelectedProfile();
        if (selectedProfile != null) {
            // dependent profiles may only add medicine when owned through the care circle
            if (selectedProfile.getProfileType() == 1) {
                DBHelperDependentProfile dbHelperDependentProfile = new DBHelperDependentProfile(this);
                try {
                    if (dbHelperDependentProfile.getDependentProfileRelationByPair(selectedProfile.getProfileID(), GlobalCache.getInstance(this).getCurrentProfile().getProfileID()).getOwnershipType() == 2) {
                        setAddButtonVisible(true);
                    } else {
                        setAddButtonVisible(false);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                setAddButtonVisible(true);
            }
        }

        // The same formatted date string is used for the taken-status query and for
        // initiateTallaVoMedication, so statuses and grouping refer to the same day.
        TallaVoMedications tallaVoMedications = new TallaVoMedications();
        ArrayList<MedicationTakenStatus> medicationTakenStatusArrayList
                = dbHelper.getTakenStatuses(DateUtils.formatLocalized(selectedDate.getTime(), "Default_yyyy-MM-dd"));
        // Combines the profile's full medication list with that day's taken statuses to get the
        // entries that apply to selectedDate.
        ArrayList<Medication> dataModels = MedUtils.getMedicationsForDate(selectedDate.getTime(), medications, medicationTakenStatusArrayList);
        tallaVoMedications.initiateTallaVoMedication(dataModels, DateUtils.formatLocalized(selectedDate.getTime(), "Default_yyyy-MM-dd"));
        // Each of the four groups is sorted in place; the list sortByTime returns is not needed.
        sortByTime(tallaVoMedications.morningMedications);
        sortByTime(tallaVoMedications.noonMedications);
        sortByTime(tallaVoMedications.eveningMedications);
        sortByTime(tallaVoMedications.nightMedications);

        if (binding.tallaVo != null) {
            binding.tallaVo.setTallaVoMedications(tallaVoMedications);
        }
    }

    /**
     * Does nothing when the binding has no add button. GONE is used rather than INVISIBLE, so the
     * hidden button takes no layout space.
     */
    public final void setAddButtonVisible(boolean isVisible) {
        if (binding.addMedBtn == null) {
            return;
        }
        if (isVisible) {
            binding.addMedBtn.setVisibility(View.VISIBLE);
        } else {
            binding.addMedBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every resume. The medications are always reloaded, but the profile image is
     * redrawn only when a profile-changed broadcast arrived in between. The fallback to the
     * current profile matches profileImageReceiver.
     */
    public final void refresh() {
        reloadMedications();
        if (profileChanged) {
            Profile selectedProfile = GlobalCache.getInstance(this).getSelectedProfile();
            if (selectedProfile == null) {
                selectedProfile = GlobalCache.getInstance(this).getCurrentProfile();
            }
            if (!UtilCommon.isNullOrBlank(selectedProfile.getProfilePhoto())) {
                binding.profileImage.setImageBackground(new File(selectedProfile.getProfilePhoto()));
            } else {
                binding.profileImage.setImageBackground(ImageUtils.createTextDrawable(this, selectedProfile.getName(), Constants.LOCAL_PROFILE_COLOR));
            }
            profileChanged = false;
        }
        updateDateHighlight(selectedDate);
    }

    /**
     * Both branches end by starting a new LoadMedTask. A live earlier task is cancelled first,
     * which stops its onPostExecute from running, so only the newest request calls
     * loadMedications.
     */
    public final void reloadMedications() {
        if (loadMedTask != null) {
            if (!loadMedTask.isCancelled()) {
                loadMedTask.cancel(true);
            }
            loadMedTask = new LoadMedTask();
            loadMedTask.execute();
        } else {
            loadMedTask = new LoadMedTask();
            loadMedTask.execute();
        }
    }

    /**
     * Returns early on a null calendar. The day and date labels use the selected colour only when
     * the calendar is today, and the box is then told to focus that date.
     */
    public final void updateDateHighlight(Calendar calendar) {
        if (calendar == null) {
            return;
        }

        if (DateUtils.isToday(calendar.getTime())) {
            binding.dayText.setTextColor(ContextCompat.getColor(TallaVoActivity.this, R.color.date_selected_med));
            binding.datesText.setTextColor(ContextCompat.getColor(TallaVoActivity.this, R.color.date_selected_med));
        } else {
            binding.dayText.setTextColor(ContextCompat.getColor(TallaVoActivity.this, R.color.date_not_selected_med));
            binding.datesText.setTextColor(ContextCompat.getColor(TallaVoActivity.this, R.color.date_not_selected_med));
        }
        binding.tallaVo.setFocus(calendar);
    }

    /**
     * Orders entries by their scheduled time, parsed with the "Default_hh:mm a" pattern. For
     * example, "08:00 AM" sorts before "01:30 PM" because both parse to the same base date. If
     * either time fails to parse, compare returns 0. Collections.sort is stable, so such entries
     * keep their original order. The list is sorted in place and the same list is returned.
     */
    public final ArrayList<MedicationDataModel> sortByTime(ArrayList<MedicationDataModel> medicationDataModelArrayList) {
        Collections.sort(medicationDataModelArrayList, new Comparator<MedicationDataModel>() {
            public int compare(MedicationDataModel o1, MedicationDataModel o2) {
                Date d1 = DateUtils.parseLocalized(o1.selectedDetail.scheduledTimes, "Default_hh:mm a");
                Date d2 = DateUtils.parseLocalized(o2.selectedDetail.scheduledTimes, "Default_hh:mm a");
                if (d1 != null && d2 != null) {
                    return d1.compareTo(d2);
                } else {
                    return 0;
                }
            }
        });
        return medicationDataModelArrayList;
    }

    /**
     * The top label reads Today, Yesterday or Tomorrow for those days and the localized weekday
     * name otherwise. The Today button is hidden only on today. The visibility checks mean its
     * entrance animation plays only when the button goes from hidden to visible. For example,
     * stepping from tomorrow to the day after keeps the button visible and plays no animation.
     */
    public final void updateDateLabels(Calendar calendar) {
        String dayText = DateUtils.formatLocalized(calendar.getTime(), "Locale_cccc");
        String dateText = DateUtils.formatLocalized(calendar.getTime(), "Locale_MMM dd, yyyy");

        if (DateUtils.isToday(calendar.getTime())) {
            binding.dayText.setText(getString(R.string.str_today));
            if (binding.todayButton.getVisibility() != View.INVISIBLE) {
                binding.todayButton.setVisibility(View.INVISIBLE);
            }
        } else if (DateUtils.isYesterdayByCalendar(calendar.getTime())) {
            binding.dayText.setText(getString(R.string.str_yesterday));
            if (binding.todayButton.getVisibility() != View.VISIBLE) {
                final Animation dateViewAnimation = AnimationUtils.loadAnimation(TallaVoActivity.this, R.anim.anim_date_app);
                binding.todayButton.startAnimation(dateViewAnimation);
                binding.todayButton.setVisibility(View.VISIBLE);
            }
        } else if (DateUtils.isTomorrow(calendar.getTime())) {
            binding.dayText.setText(getString(R.string.str_tomorrow));
            if (binding.todayButton.getVisibility() != View.VISIBLE) {
                final Animation dateViewAnimation = AnimationUtils.loadAnimation(TallaVoActivity.this, R.anim.anim_date_app);
                binding.todayButton.startAnimation(dateViewAnimation);
                binding.todayButton.setVisibility(View.VISIBLE);
            }
        } else {
            binding.dayText.setText(dayText);
            if (binding.todayButton.getVisibility() != View.VISIBLE) {
                final Animation dateViewAnimation = AnimationUtils.loadAnimation(TallaVoActivity.this, R.anim.anim_date_app);
                binding.todayButton.startAnimation(dateViewAnimation);
                binding.todayButton.setVisibility(View.VISIBLE);
            }
        }

        // The second line always shows the full localized date, whatever the top label says.
        binding.datesText.setText(dateText);
        updateDateHighlight(calendar);
    }

    /**
     * Request code 101 belongs to onClickAddMedication. On success the current in-memory list is
     * re-filtered through loadMedications rather than reloaded through LoadMedTask.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 101 && resultCode == RESULT_OK){
                binding.tallaVo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.tallavo_scale_up_down));
                loadMedications();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The slide transition is set after super.onBackPressed so it applies to the finishing
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    /**
     * The pivot is given in pixels relative to the view, so a 48 px wide button turns around x =
     * 24. The add screen gets the selected day in the same yyyy-MM-dd key format, and request code
     * 101 brings control back to onActivityResult.
     */
    public void onClickAddMedication(View v) {
        RotateAnimation rotateAnimation = new RotateAnimation(0,
                360,
                v.getWidth()/2,
                v.getHeight()/2);
        rotateAnimation.setInterpolator(new BounceInterpolator());
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500);
        v.startAnimation(rotateAnimation);

        Intent addMedIntent = new Intent(TallaVoActivity.this, AddMedicineActivity.class);
        addMedIntent.putExtra("IsWithDate", true);
        addMedIntent.putExtra("WithDate", DateUtils.formatLocalized(selectedDate.getTime(), "Default_yyyy-MM-dd"));
        startActivityForResult(addMedIntent, 101);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Shared by the profile image tap and the switch button. It plays a scale pulse on the tapped
     * view and opens or closes the profile switch.
     */
    public void onClickProfileImageClick(View v) {
        final Animation animation = AnimationUtils.loadAnimation(TallaVoActivity.this, R.anim.switch_scale_up_down);
        v.startAnimation(animation);

        binding.profileSwitch.toggle();
    }

    /**
     * The layout is bound before the receivers are registered, because every receiver reads the
     * binding. initDates must run before updateDateLabels(selectedDate) further down. Medications
     * are not loaded here; the first load comes from onResume through refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(TallaVoActivity.this, R.layout.fragment_tallavo);
        LocalBroadcastManager.getInstance(this).registerReceiver(profileChangedReceiver, new IntentFilter("profile.changed"));
        LocalBroadcastManager.getInstance(this).registerReceiver(profileImageReceiver, new IntentFilter("com.update.profile.image"));
        LocalBroadcastManager.getInstance(this).registerReceiver(localProfileDeletedReceiver, new IntentFilter("com.delete.local.profile"));
        LocalBroadcastManager.getInstance(this).registerReceiver(localProfileUpdatedReceiver, new IntentFilter("com.update.local.profile"));
        BaseFragmentDagger_MembersInjector.getMedicationInstructions(this);
        BaseFragmentDagger_MembersInjector.getMedicineTypes();
        dbHelper = new DBHelperTallaVo(this);
        initDates();

        Calendar calendar = Calendar.getInstance();
        // The Today button shows the current day of the month, which does not change with the
        // selected date.
        String day = UtilCommon.formatNumber(calendar.get(Calendar.DATE), false);
        binding.todayText.setText(day);
        binding.tallaVo.setActivity(TallaVoActivity.this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.toolbar.setCameraDistance(3.0f);
        Drawable homeIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        if(homeIcon != null){
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // users of the same resource.
            homeIcon.mutate();
            homeIcon.setColorFilter(ContextCompat.getColor(this, R.color.circle_care_default_text),
                    PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(homeIcon);
        }

        // Labels are drawn for today, because initDates has just reset the dates.
        updateDateLabels(selectedDate);
        Profile selectedProfile = GlobalCache.getInstance(this).getSelectedProfile();
        if (selectedProfile == null) {
            selectedProfile = GlobalCache.getInstance(this).getCurrentProfile();
        }
        // The switch is filled and its selection refreshed before the listener is installed. The
        // starting profile is applied only after the listener is set, further down.
        binding.profileSwitch.populate(true);
        binding.profileSwitch.refreshSelection();

        if (!UtilCommon.isNullOrBlank(selectedProfile.getProfilePhoto())) {
            binding.profileImage.setImageBackground(new File(selectedProfile.getProfilePhoto()));
        } else {
            binding.profileImage.setImageBackground(ImageUtils.createTextDrawable(this, selectedProfile.getName(), Constants.LOCAL_PROFILE_COLOR));
        }

        binding.profileSwitch.setEnterAnimation(R.anim.appear_tallavo);
        binding.profileSwitch.setExitAnimation(R.anim.disappear_tallavo);
        binding.profileSwitch.setDialogMargins(0, UtilCommon.toPixels(TallaVoActivity.this, -2), UtilCommon.toPixels(TallaVoActivity.this, 10), 0);
        binding.profileSwitch.setTriangleMargins(0, UtilCommon.toPixels(TallaVoActivity.this, -10), UtilCommon.toPixels(TallaVoActivity.this, 22), 0);
        binding.profileSwitch.setOnAddClickListener(new CustomProfileSwitch.OnAddClickListener() {
            @Override
            public void onAdd() {
                Intent profilenew = new Intent(TallaVoActivity.this, AddNewLocalProfileActivity.class);
                startActivity(profilenew);
            }
        });
        // A null profile is ignored. If the med box setting is enabled for the profile, its
        // medications and image load directly. Otherwise a confirmation dialog opens: yes stores
        // the setting as "true" and then loads, and no restores the previous profile if there is
        // one. The dialog cannot be cancelled, so one of the two buttons must be used.
        binding.profileSwitch.setOnProfileSelectedListener(new CustomProfileSwitch.OnProfileSelectedListener() {
            @Override
            public void onProfileSelected(final Profile profile) {
                if (profile != null) {
                    boolean isTallaVoEnabled = BaseFragmentDagger_MembersInjector.isSettingEnabled(TallaVoActivity.this, profile.getProfileID(), "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED");
                    if (isTallaVoEnabled) {
                        reloadMedications();
                        if (!UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                            binding.profileImage.setImageBackground(new File(profile.getProfilePhoto()));
                        } else {
                            binding.profileImage.setImageBackground(ImageUtils.createTextDrawable(TallaVoActivity.this, profile.getName(), Constants.LOCAL_PROFILE_COLOR));
                        }
                    } else {
                        CustomBaseDialogNew.ButtonListener buttonListener = new CustomBaseDialogNew.ButtonListener() {
                            @Override
                            public void onPositiveClick() {
                                AppSetting.addOrUpdateToDBAndServer(TallaVoActivity.this, profile.getProfileID(), "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED", Boolean.toString(true));
                                reloadMedications();
                                if (!UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                                    binding.profileImage.setImageBackground(new File(profile.getProfilePhoto()));
                                } else {
                                    binding.profileImage.setImageBackground(ImageUtils.createTextDrawable(TallaVoActivity.this, profile.getName(), Constants.LOCAL_PROFILE_COLOR));
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                                if (binding.profileSwitch.getPreviousProfile() != null) {
                                    binding.profileSwitch.setProfileSelected(binding.profileSwitch.getPreviousProfile());
                                }
                            }
                        };

                        CustomConfirmDialog customConfirmDialog = new CustomConfirmDialog();
                        customConfirmDialog.buttonListener = buttonListener;
                        customConfirmDialog.title = getString(R.string.dialog_confirm);
                        customConfirmDialog.description = getString(R.string.medicine_switch_confirm);
                        customConfirmDialog.yesText = getString(R.string.dialog_yes);
                        customConfirmDialog.noText = getString(R.string.dialog_no);
                        customConfirmDialog.themeType = 2;
                        customConfirmDialog.setCancelable(false);
                        customConfirmDialog.show(getSupportFragmentManager(), null);
                    }
                }
            }
        });
        // Applies the starting profile, which is the selected profile or, when none is selected,
        // the current one.
        binding.profileSwitch.setProfileSelected(selectedProfile);

        // The box starts at 90 percent size in both directions.
        binding.tallaVo.setScaleX(0.9f);
        binding.tallaVo.setScaleY(0.9f);

        // Compartments are expanded by index: 1 morning, 2 noon, 3 evening, 4 night. The runnable
        // checks tallaVo again because it runs 550 ms later.
        binding.tallaVo.morningGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.tallaVo != null) {
                            binding.tallaVo.expandPanel(1);
                        }
                    }
                }, 550);
            }
        });

        binding.tallaVo.noonGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.tallaVo != null) {
                            binding.tallaVo.expandPanel(2);
                        }
                    }
                }, 550);
            }
        });

        binding.tallaVo.eveningGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.tallaVo != null) {
                            binding.tallaVo.expandPanel(3);
                        }
                    }
                }, 550);
            }
        });

        binding.tallaVo.nightGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.tallaVo != null) {
                            binding.tallaVo.expandPanel(4);
                        }
                    }
                }, 550);
            }
        });

        // The sync icon spins about its centre, one turn every 3 seconds, repeating until
        // clearAnimation is called.
        RotateAnimation anim = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(3000);
        anim.setRepeatCount(RotateAnimation.INFINITE);
        binding.syncingImage.startAnimation(anim);

        // All fields of the sync view are set before the pending-sync check: the indicator,
        // TallaVoSyncListener, the inflated popup, the tap handler and the sync helper.
        SyncingViewMedication syncingView = binding.syncingViewMedication;
        syncingView.suppressNotification = false;
        syncingView.syncIndicator = binding.syncingImage;
        syncingView.syncFinishedListener = new TallaVoSyncListener(this);
        LayoutInflater.from(syncingView.context).inflate(R.layout.sync_medicine_popup, syncingView, true);
        syncingView.setStatusVisible(false);
        syncingView.syncIndicator.setOnClickListener(new ShowStatusOnClickListener(syncingView));
        syncingView.syncHelper = new DALSyncHelper(syncingView.context);
        // show the spinning sync icon and poll while a sync is running
        if (syncingView.hasPendingSync()) {
            // When a sync is pending, polling starts one second later through the view's own
            // handler and runnable, which are stored on the view.
            syncingView.syncIndicator.setVisibility(View.VISIBLE);
            syncingView.setStatusVisible(true);
            syncingView.handler = new Handler();
            syncingView.syncPollRunnable = new SyncPollRunnable(syncingView);
            syncingView.handler.postDelayed(syncingView.syncPollRunnable, 1000);
        } else {
            // clearAnimation stops the endless spin started above before the icon is hidden.
            syncingView.syncIndicator.clearAnimation();
            syncingView.syncIndicator.setVisibility(View.GONE);
            syncingView.setStatusVisible(false);
        }

        // On the date header, swiping left moves forward one day and swiping right moves back one
        // day.
        binding.dayDatesLayout.setOnTouchListener(new OnSwipeLeftRightTouchListener(TallaVoActivity.this) {
            @Override
            public boolean onSwipeLeft() {
                nextDay();
                return true;
            }

            @Override
            public boolean onSwipeRight() {
                previousDay();
                return true;
            }

        });

        // The box area uses the same swipe rules. A tap also plays a click sound and, after 550
        // ms, expands every compartment if the box view still exists.
        binding.medBoxArea.setOnTouchListener(new OnSwipeLeftRightTouchListener(TallaVoActivity.this) {
            @Override
            public boolean onSwipeLeft() {
                nextDay();
                return true;
            }

            @Override
            public boolean onSwipeRight() {
                previousDay();
                return true;
            }

            @Override
            public boolean onTap() {
                if (binding.medBoxArea != null) {
                    binding.medBoxArea.playSoundEffect(SoundEffectConstants.CLICK);
                }

                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        if (binding.tallaVo != null) {
                            binding.tallaVo.expandAll();
                        }
                    }
                }, 550);
                return true;
            }

        });

        //switch button
        binding.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickProfileImageClick(view);
            }
        });

        // Returns to today by rebuilding both dates, then redraws the labels, which hides this
        // button, and reloads.
        binding.todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDates();
                updateDateLabels(selectedDate);
                reloadMedications();
            }
        });

        // A tap on the top panel expands all compartments after the same 550 ms delay used for the
        // box area.
        binding.topPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        if (binding.tallaVo != null) {
                            binding.tallaVo.expandAll();
                        }

                    }
                }, 550);
            }
        });

        // calender viewImage
        binding.calendarMedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TallaVoActivity.this, CalenderMedicationActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
            }
        });

        //view prev date
        binding.previousImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousDay();
            }
        });

        binding.nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextDay();
            }
        });

        binding.medicationListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TallaVoActivity.this, MedicationListActivity.class));
                overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
            }
        });

        binding.addMedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onClickAddMedication(v);

            }
        });

        // The first-use overlay covers the whole root layout. When prepareFtu returns false, the
        // overlay is removed instead of shown.
        ftuManager = new FtuManager(this, binding.rootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        boolean prepared = ftuManager.prepareFtu("FTU_PAGE_KEY_FAM_ACTIVITY");
        ViewUtilities.setupWindow(this);
        if (prepared) {
            // The button's screen position and width are read one second later, inside the
            // runnable, because a view that has not been laid out reports zero width. Only the
            // add-medicine key is handled, and the runnable stops if no next key is found.
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    FtuKeyData nextItem = new FtuKeyManager().findNextKey(TallaVoActivity.this, "FTU_PAGE_KEY_PILL_BOX");

                    if (nextItem == null || binding.addMedBtn == null) {
                        return;
                    }

                    if (nextItem.itemKey.equals("FTU_KEY_ADD_MEDICINE_BUTTON")) {
                        PointedInformation parent = new PointedInformation();
                        parent.marginY = 4;
                        parent.marginX = R.drawable.avater_circle_add;
                        parent.label = getString(R.string.add_medicine_ftu_title);
                        parent.gravity = R.color.primary_med;
                        parent.rotation = -45f;
                        int position[] = new int[2];
                        binding.addMedBtn.getLocationOnScreen(position);
                        parent.width = binding.addMedBtn.getWidth();
                        // The target is shifted left by half the button width. For example, a
                        // button at x = 600 that is 120 px wide gives targetX = 540. targetY is
                        // the button's top edge.
                        parent.targetX = position[0] - (parent.width / 2);
                        binding.addMedBtn.getHeight();
                        parent.targetY = position[1];
                        IFTUListener ftuListener = new IFTUListener() {
                            @Override
                            public void onFtuClicked(FtuKeyData data) {
                            }
                        };
                        // The overlay is prepared again for the found item's page key, and the
                        // view is shown only if that succeeds.
                        if (ftuManager != null && ftuManager.prepareFtu(nextItem.pageKey)) {
                            ftuManager.showFtuView(parent, nextItem, ftuListener);
                        }
                    }
                }

            }, 1000);
        } else {
            ftuManager.removeFtu();
        }
    }

    /**
     * The sync view's notifications are switched off, and the four receivers registered in
     * onCreate are unregistered before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        SyncingViewMedication syncingView = binding.syncingViewMedication;
        if (syncingView != null && !syncingView.suppressNotification) {
            syncingView.suppressNotification = true;
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileChangedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileImageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localProfileDeletedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localProfileUpdatedReceiver);
        super.onDestroy();
    }

    /**
     * Runs after onCreate as well as on each return to the screen, so refresh performs the first
     * medication load.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * An inner class, so it reads the activity's binding and dbHelper directly. onPreExecute and
     * onPostExecute run on the main thread, and doInBackground runs on a worker thread.
     */
    public class LoadMedTask extends AsyncTask<Void, Void, Void> {

        /**
         * Empties the box and plays its scale pulse before the load starts, so the previous day's
         * items are not shown while loading.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            if (binding.tallaVo != null) {
                binding.tallaVo.clearAdapters();
            }
            binding.tallaVo.startAnimation(AnimationUtils.loadAnimation(TallaVoActivity.this, R.anim.tallavo_scale_up_down));
        }

        @Override
        public Void doInBackground(Void... voids) {
            if (GlobalCache.getInstance(TallaVoActivity.this).getSelectedProfile() != null) {
                dbHelper.loadMedicationsInMemory(GlobalCache.getInstance(TallaVoActivity.this).getSelectedProfile().getProfileID());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadMedications();
        }
    }
}

/*
 * Runs a multi-step editor for a medication schedule inside one FragmentAddSchedule. onCreate
 * reads the schedule, mode flags, medicine details, alert type and edit date from the launching
 * intent and hands them to that fragment. Back presses and the next button either move between
 * steps through the fragment's advanceStep, or, outside add mode, hold the user on the schedule
 * type step until days are chosen. Once the activity's back stack is empty, the fragment's
 * schedule goes back to the caller in a RESULT_OK intent. Callbacks from the week, month,
 * every-x-days and schedule type fragments write the chosen type and days into the fragment's
 * schedule.
 */
package com.ixtevo.android.controlers.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.Medicine;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.models.medicine.ScheduleType;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Activity hosting a {@link FragmentAddSchedule} to add or edit a medication schedule.
 *
 * Extras in:
 * {"MedicationSchedule", "MedicationAdd", "MedicationEditMode"}
 */
public class MedicationScheduleActivity extends SupportActivity implements FragmentWeekList.OnWeekSelectionListener,
        FragmentMonthList.OnMonthSelectionListener,
        FragmentEveryXDays.OnXDaysSelectionListener,
        FragmentScheduleType.OnScheduleTypeListener {

    /**
     * Read from the "MedicationAdd" extra. It turns on the next button and step-by-step back
     * navigation, and decides whether the medicine type, color and medicine extras are read in and
     * sent back.
     */
    public boolean addMode;
    public boolean editMode;
    public boolean fromDetails;
    public String editDate;
    /**
     * Set by completeAndReturn when the user reaches a finishing step. While it is true, the next
     * button calls finishWithResult(false) instead of completeAndReturn.
     */
    public boolean confirmPending;
    /**
     * Written only by onScheduleTypeSelected and stays 0 until then. checkScheduleSelection and
     * the as-needed check in completeAndReturn both compare against it.
     */
    public int scheduleType;
    /**
     * onCreate gives this same reference to the fragment, so writes through either field reach one
     * object until a result replaces it with the fragment's schedule.
     */
    public MedicationSchedule schedule = null;
    public Intent resultIntent;
    public MedicineType medicineType;
    public Medicine medicine;
    public String medicationColor;

    public View toolbar, footerLayout, backButton;
    public TextView nextButton, titleView;
    public FragmentAddSchedule scheduleFragment;
    public FragmentManager fragmentManager;
    /**
     * Stays -1 when the "MedicationAlert" extra is absent and is passed to the fragment as
     * animationTarget.
     */
    public int alertType = -1;

    /**
     * Returns true, after showing a snackbar, when the top back stack entry is the schedule type
     * step and a weekly, monthly or every-x-days type has no days yet. Callers then stop leaving
     * or advancing. It needs at least one back stack entry; both callers only reach it when the
     * count is above zero.
     */
    public boolean checkScheduleSelection() {
        // get current step
        String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        Fragment frg = fragmentManager.findFragmentByTag(tag);
        if (frg instanceof FragmentScheduleType) {
            if (scheduleType == ScheduleType.SCHEDULE_TYPE_WEEKLY) {
                // show snackbar
                if (schedule.scheduledDateOrDays == null || schedule.scheduledDateOrDays.isEmpty()) {
                    final Snackbar s = Snackbar.make(toolbar, getString(R.string.str_select_days),
                            BaseTransientBottomBar.LENGTH_LONG);
                    s.setAction(getString(R.string.set), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // show week frg
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            FragmentWeekList fwl = new FragmentWeekList();
                            // Null means the picker opens with no days selected.
                            fwl.setSelectedDays(null, addMode);
                            ft.setCustomAnimations(R.anim.right_in, R.anim.left_out,
                                    R.anim.left_in, R.anim.right_out);
                            ft.replace(R.id.fragment_container, fwl, null);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    });
                    s.show();
                    // True tells the caller the press was consumed by the prompt.
                    return true;
                }
            } else if (scheduleType == ScheduleType.SCHEDULE_TYPE_MONTHLY) {
                // show snackbar
                if (schedule.scheduledDateOrDays == null || schedule.scheduledDateOrDays.isEmpty()) {
                    final Snackbar s = Snackbar.make(toolbar, getString(R.string.select_dates),
                            BaseTransientBottomBar.LENGTH_LONG);
                    s.setAction(getString(R.string.set), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // show dates frg
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            FragmentMonthList fml = new FragmentMonthList();
                            fml.setSelectedDays(null, addMode);
                            ft.setCustomAnimations(R.anim.right_in, R.anim.left_out,
                                    R.anim.left_in, R.anim.right_out);
                            ft.replace(R.id.fragment_container, fml, null);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    });
                    s.show();
                    return true;
                }
            } else if (scheduleType == ScheduleType.SCHEDULE_TYPE_EVERY_X_DAYS) {
                // show snackbar
                if (schedule.scheduledDateOrDays == null || schedule.scheduledDateOrDays.isEmpty()) {
                    final Snackbar s = Snackbar.make(toolbar, getString(R.string.enter_interval),
                            BaseTransientBottomBar.LENGTH_LONG);
                    s.setAction(getString(R.string.set), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            FragmentEveryXDays exd = new FragmentEveryXDays();
                            exd.setSelectedDays(null, addMode);
                            ft.setCustomAnimations(R.anim.right_in, R.anim.left_out,
                                    R.anim.left_in, R.anim.right_out);
                            ft.replace(R.id.fragment_container, exd, null);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    });
                    s.show();
                    return true;
                }
            }
        }
        // Reached for any other step, for daily or as-needed types, or when days are already
        // chosen.
        return false;
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the activity builds its result and finishes. Otherwise add mode
        // steps back through the fragment, and edit mode runs the selection check before the
        // normal back handling.
        BaseFragmentDagger_MembersInjector.logDebug("Tag", "On Backspace");
        // if no backstack entry, finish
        if (fragmentManager.getBackStackEntryCount() <= 0) {
            // Takes the fragment's copy so edits made in its steps are what the caller receives.
            schedule = scheduleFragment.schedule;
            resultIntent.putExtra("MedicationSchedule", schedule);
            if (addMode) {
                resultIntent.putExtra("MedicationType", medicineType);
                resultIntent.putExtra("MedicationColor", medicationColor);
                resultIntent.putExtra("Medicine", medicine);
            }
            resultIntent.putExtra("MedicationAdd", addMode);
            // Replaces the RESULT_CANCELED set in onCreate.
            setResult(RESULT_OK, resultIntent);
            finish();
            // Called after finish so the exit uses the reverse slide animation.
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else {
            if (addMode) {
                // step navigation
                if (scheduleFragment.handleBackPress()) {
                    return;
                }
                if (scheduleFragment.isNewMedicine) {
                    // The flag has to be set before advanceStep(false) so the fragment knows the
                    // step change is backwards.
                    scheduleFragment.isBackNavigation = true;
                }
                // The entry is popped only when the fragment reports that it moved back a step.
                if (scheduleFragment.advanceStep(false)) {
                    fragmentManager.popBackStack();
                }
            } else {
                // existing back logic
                if (checkScheduleSelection()) {
                    return;
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_schedule);
        // This is the default, so leaving by any path that does not set RESULT_OK reports a
        // cancel.
        setResult(RESULT_CANCELED);
        resultIntent = new Intent();
        schedule = (MedicationSchedule) getIntent().getSerializableExtra("MedicationSchedule");
        editMode = getIntent().getBooleanExtra("MedicationEditMode", false);
        addMode = getIntent().getBooleanExtra("MedicationAdd", false);
        // Outside add mode these three stay null and are passed to the fragment as null.
        if (addMode) {
            medicineType = (MedicineType) getIntent().getSerializableExtra("MedicationType");
            medicationColor = getIntent().getStringExtra("MedicationColor");
            medicine = (Medicine) getIntent().getSerializableExtra("Medicine");
        }
        alertType = getIntent().getIntExtra("MedicationAlert", -1);
        fromDetails = getIntent().getBooleanExtra("medicationmodule.MedicationEditActivity.EDIT_MODE.FromDetails", false);
        editDate = getIntent().getStringExtra("medicationmodule.MedicationEditActivity.EDIT_MODE.EditDate");

        titleView = findViewById(R.id.title);
        titleView.setText(getString(R.string.str_schedule_and_dose));
        toolbar = findViewById(R.id.toolbar);

        backButton = findViewById(R.id.backButton);
        // The toolbar back button goes through the same logic as the system back key.
        backButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                onBackPressed();
            }
        });

        // The fragment's fields are set directly before it is attached, so they are in place when
        // it creates its views.
        scheduleFragment = new FragmentAddSchedule();
        scheduleFragment.schedule = schedule;
        scheduleFragment.isEditMode = editMode;
        scheduleFragment.isNewMedicine = addMode;
        scheduleFragment.useCurrentDate = fromDetails;
        // when the edit date has already passed, use the current date instead
        String effectiveDate = editDate;
        // Example: a parsed edit date that CommonHelper.isDateBeforeNow reports as past is
        // replaced by today formatted with the same pattern. A null or blank date is passed on
        // unchanged.
        if (!UtilCommon.isNullOrBlank(editDate)) {
            if (CommonHelper.isDateBeforeNow(DateUtils.parseLocalized(editDate, "Default_yyyy-MM-dd"))) {
                effectiveDate = DateUtils.formatLocalized(
                        Calendar.getInstance().getTime(), "Default_yyyy-MM-dd");
            }
        }
        scheduleFragment.startDateString = effectiveDate;
        scheduleFragment.animationTarget = alertType;
        scheduleFragment.medicineType = medicineType;
        scheduleFragment.medicineColor = medicationColor;
        scheduleFragment.medicine = medicine;

        // The footer and next button are wired only in add mode. In edit mode nextButton stays
        // null until setNextButtonText looks it up.
        if (addMode) {
            footerLayout = findViewById(R.id.footerLayout);
            nextButton = findViewById(R.id.nextButton);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    if (confirmPending) {
                        scheduleFragment.finishWithResult(false);
                    } else {
                        completeAndReturn();
                    }
                }
            });
        }

        // Must be assigned before any back press or callback, as every navigation method uses it.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Added without addToBackStack, so the back stack count is zero while only this fragment
        // is shown. A back press at that point returns the result.
        ft.add(R.id.fragment_container, scheduleFragment);
        ft.commit();
    }

    /**
     * Handler for the next button. It validates the current step, finishes on the duration step or
     * an as-needed type choice, and otherwise moves forward with advanceStep(true).
     */
    public void completeAndReturn() {
        if (fragmentManager.getBackStackEntryCount() <= 0) {
            schedule = scheduleFragment.schedule;
            resultIntent.putExtra("MedicationSchedule", schedule);
            if (addMode) {
                resultIntent.putExtra("MedicationType", medicineType);
                resultIntent.putExtra("MedicationColor", medicationColor);
                resultIntent.putExtra("Medicine", medicine);
            }
            resultIntent.putExtra("MedicationAdd", addMode);
            setResult(RESULT_OK, resultIntent);
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else {
            // Outside add mode, an unfinished weekly, monthly or every-x-days choice stops here
            // with the snackbar.
            if (!addMode && checkScheduleSelection()) {
                return;
            }

            // validate the current step before moving on
            FragmentManager stepManager = scheduleFragment.getFragmentManager();
            boolean stepValid;
            // When this manager is null or the fragment is not for a new medicine, stepValid stays
            // false and the method returns without advancing.
            if (stepManager != null && scheduleFragment.isNewMedicine) {
                String tag = stepManager.getBackStackEntryAt(stepManager.getBackStackEntryCount() - 1).getName();
                if (!UtilCommon.isNullOrBlank(tag)) {
                    // The dose step passes only when at least one active schedule detail is set,
                    // and otherwise shows a toast.
                    if (tag.equals(FragmentScheduleDose.class.getSimpleName())) {
                        scheduleFragment.doseFragment.getActiveScheduleDetails();
                        if (scheduleFragment.doseFragment.getActiveScheduleDetails().isEmpty()) {
                            Toast.makeText(scheduleFragment.getActivity(),
                                    scheduleFragment.getString(R.string.str_set_time_schedule_dose),
                                    Toast.LENGTH_LONG).show();
                            stepValid = false;
                        } else {
                            stepValid = true;
                        }
                    } else if (tag.equals(FragmentDuration.class.getSimpleName())) {
                        FragmentDuration duration = scheduleFragment.durationFragment;
                        // A duration passes if it is ongoing or its count is above zero. For
                        // example, continuous false with duration 0 shows the toast and keeps
                        // the user on this step.
                        if (!duration.continuous && duration.duration <= 0) {
                            Toast.makeText(scheduleFragment.getActivity(),
                                    scheduleFragment.getString(R.string.t_set_num_schedule),
                                    Toast.LENGTH_LONG).show();
                            stepValid = false;
                        } else {
                            stepValid = true;
                        }
                    } else {
                        // Any other named step, and an unnamed top entry below, passes without
                        // checks.
                        stepValid = true;
                    }
                } else {
                    stepValid = true;
                }
            } else {
                stepValid = false;
            }
            if (!stepValid) {
                return;
            }

            // the duration step and the once-only schedule type finish from here
            boolean handled;
            if (stepManager != null && scheduleFragment.isNewMedicine) {
                // Cleared first, so the flag is true only if one of the branches below sets it
                // again.
                if (scheduleFragment.getActivity() != null) {
                    ((MedicationScheduleActivity) scheduleFragment.getActivity()).confirmPending = false;
                }
                String tag = stepManager.getBackStackEntryAt(stepManager.getBackStackEntryCount() - 1).getName();
                Fragment stepFragment = stepManager.findFragmentByTag(tag);
                if (!UtilCommon.isNullOrBlank(tag)) {
                    // The step already passed the checks above. The flag is raised and the
                    // fragment is told to finish.
                    if (tag.equals(FragmentDuration.class.getSimpleName())) {
                        FragmentDuration duration = scheduleFragment.durationFragment;
                        if (!duration.continuous && duration.duration <= 0) {
                            handled = false;
                        } else {
                            if (scheduleFragment.getActivity() != null) {
                                ((MedicationScheduleActivity) scheduleFragment.getActivity()).confirmPending = true;
                            }
                            scheduleFragment.finishWithResult(false);
                            handled = true;
                        }
                    } else if (!(stepFragment instanceof FragmentScheduleType)) {
                        handled = false;
                    } else if (scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
                        if (scheduleFragment.getActivity() != null) {
                            ((MedicationScheduleActivity) scheduleFragment.getActivity()).confirmPending = false;
                        }
                        handled = false;
                    } else {
                        if (scheduleFragment.getActivity() != null) {
                            ((MedicationScheduleActivity) scheduleFragment.getActivity()).confirmPending = true;
                        }
                        handled = true;
                    }
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
            if (handled) {
                return;
            }

            // move on to the next step
            if (scheduleFragment.isNewMedicine) {
                scheduleFragment.isBackNavigation = false;
            }
            scheduleFragment.advanceStep(true);
        }
    }

    /**
     * Every-x-days picker callback. A list with one value sets the every-x-days type, and outside
     * add mode it first pops back to and including the schedule type step. Lists of any other size
     * are applied only in add mode.
     */
    @Override
    public void onDaysSelected(ArrayList<Integer> days) {
        if (days.size() == 1) {
            // return to the schedule type step when not adding
            if (!addMode) {
                fragmentManager.popBackStack(
                        FragmentScheduleType.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            scheduleFragment.setScheduleType(ScheduleType.SCHEDULE_TYPE_EVERY_X_DAYS, days);
        } else {
            if (addMode) {
                scheduleFragment.setScheduleType(ScheduleType.SCHEDULE_TYPE_EVERY_X_DAYS, days);
            }
        }
    }

    /**
     * Weekly picker callback. A non-empty list sets the weekly type, and outside add mode it first
     * pops back to and including the schedule type step. An empty list is applied only in add
     * mode.
     */
    @Override
    public void onDaysSelected2(ArrayList<Integer> days) {
        if (days.size() > 0) {
            // return to the schedule type step when not adding
            if (!addMode) {
                fragmentManager.popBackStack(
                        FragmentScheduleType.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            scheduleFragment.setScheduleType(ScheduleType.SCHEDULE_TYPE_WEEKLY, days);
        } else {
            if (addMode) {
                scheduleFragment.setScheduleType(ScheduleType.SCHEDULE_TYPE_WEEKLY, days);
            }
        }
    }

    /**
     * Anchored to the toolbar, so toolbar must already be set by onCreate.
     */
    public void showMessage(String text) {
        Snackbar.make(toolbar, text, BaseTransientBottomBar.LENGTH_LONG).show();
    }

    /**
     * Looks the button up on demand because outside add mode onCreate never assigns it.
     */
    public void setNextButtonText(String text) {
        if (nextButton == null) {
            nextButton = findViewById(R.id.nextButton);
        }
        nextButton.setText(text);
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * Shows or fully hides the shadow layout. GONE also removes its space from the layout.
     */
    public void setShadowVisible(boolean visible) {
        if (visible) {
            findViewById(R.id.shadowLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.shadowLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Stores the type for later checks and writes it into the fragment's schedule, which must not
     * be null. Daily and as-needed also clear the scheduled days, while weekly, monthly and
     * every-x-days keep theirs for checkScheduleSelection to test.
     */
    @Override
    public void onScheduleTypeSelected(int scheduleType) {
        this.scheduleType = scheduleType;

        scheduleFragment.schedule.scheduleType = scheduleType;
        if (ScheduleType.SCHEDULE_TYPE_DAILY == scheduleType) {
            schedule.scheduleType = ScheduleType.SCHEDULE_TYPE_DAILY;
            schedule.scheduledDateOrDays = null;
        } else if (ScheduleType.SCHEDULE_TYPE_AS_NEEDED == scheduleType) {
            schedule.scheduleType = ScheduleType.SCHEDULE_TYPE_AS_NEEDED;
            schedule.scheduledDateOrDays = null;
        }
    }

    /**
     * Monthly picker callback with the same rules as the weekly one: a non-empty list pops back
     * outside add mode and sets the monthly type, and an empty list is applied only in add mode.
     */
    @Override
    public void onMonthsSelected(ArrayList<Integer> days) {
        if (days.size() > 0) {
            // return to the schedule type step when not adding
            if (!addMode) {
                fragmentManager.popBackStack(
                        FragmentScheduleType.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            scheduleFragment.setScheduleType(ScheduleType.SCHEDULE_TYPE_MONTHLY, days);
        } else {
            if (addMode) {
                scheduleFragment.setScheduleType(ScheduleType.SCHEDULE_TYPE_MONTHLY, days);
            }
        }
    }
}

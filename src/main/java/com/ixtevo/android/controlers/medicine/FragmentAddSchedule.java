/*
 * Hosts a medication schedule editor that either walks a new medicine through a fixed series of
 * child pages or lets an existing schedule be edited from a summary screen. The integer
 * currentStep records the position: 9 summary, 10 name, 11 type, 12 schedule type, 15 doses, 18
 * start date, 19 duration. advanceStep moves it forward, or backward when isBackNavigation is set,
 * swapping the matching child into fragment_container. Children get listener objects that are
 * given this fragment, and onResume redraws the summary from the shared schedule. finishWithResult
 * hands the schedule, plus name, type and color data for a new medicine, back to the calling
 * activity.
 */
package com.ixtevo.android.controlers.medicine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.Medicine;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.models.medicine.ScheduleType;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.views.common.custom.CustomIncreaseDecreaseView;
import com.ixtevo.android.views.common.custom.CustomSwitch;

import app.util.CommonHelper;
import app.listeners.CardStrokeRunnable;
import app.listeners.NameSelectionFragmentListener;
import app.listeners.SelectDateChangedListener;
import app.listeners.ScheduleCountChangeListener;
import app.listeners.ScheduleDoseDetailsListener;
import app.listeners.ContinuousSwitchChangeListener;
import app.listeners.DurationSelectedFragmentListener;
import app.listeners.MedTypeListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FragmentAddSchedule extends Fragment implements View.OnClickListener {

    /**
     * Working copy handed by reference to the schedule type and duration pages; onResume redraws
     * the summary from it.
     */
    public MedicationSchedule schedule;
    /**
     * Deep copy taken in onCreate for edit mode; onResume compares the working schedule against it
     * and falls back to its start date when nothing changed.
     */
    public MedicationSchedule originalSchedule;
    public FragmentScheduleType scheduleTypeFragment;
    public FragmentSelectDate selectDateFragment;
    public FragmentDuration durationFragment;
    public FragmentScheduleDose doseFragment;
    public TextView scheduleTypeTextView;
    public TextView dayOrDatesTextView;
    public TextView startDateTitleTv;
    /**
     * When true, the next advanceStep call moves one step back; it is cleared only when the back
     * branch runs to its end without an early return.
     */
    public boolean isBackNavigation;
    public boolean useCurrentDate;
    /**
     * Event count applied to a non-continuous schedule of a new medicine on every onResume.
     */
    public int defaultNumberOfEvents;
    public boolean animationShown = false;
    /**
     * Read once in onCreateView; -1 or any value other than the three handled there highlights
     * nothing.
     */
    public int animationTarget;
    public View motherLayout;
    /**
     * True while the new-medicine wizard runs. advanceStep does nothing when it is false, and
     * every summary tap clears it.
     */
    public boolean isNewMedicine;
    public MedicineNameFragment medicineNameFragment;
    public MedicationTypeFragment medicationTypeFragment;
    public MedicineType medicineType;
    public String medicineColor;
    public Medicine medicine;
    public TextView selectedDateTxt;
    public TextView scheduleTimesTxt;
    public CustomIncreaseDecreaseView increaseDecreaseView;
    public CustomSwitch continuousSwitch;
    public TextView txtIsContinuous;
    public TextView txtTimes;
    public LinearLayout scheduledTimeLayout;
    /**
     * Result of the last edit-mode comparison in onResume.
     */
    public boolean hasScheduleChanged;

    public LinearLayout timesLayout;
    public boolean isEditMode;
    /**
     * Wizard position; advanceStep holds the transitions between 9, 10, 11, 12, 15, 18 and 19.
     */
    public int currentStep;
    /**
     * Parsed with the Default_yyyy-MM-dd pattern as the start date when an edited schedule
     * changed, its start date did not, and useCurrentDate is false.
     */
    public String startDateString;

    /**
     * Local variables named className in advanceStep and handleBackPress shadow this constant.
     */
    public static final String className = FragmentAddSchedule.class.getSimpleName();

    /**
     * Replaces whatever is in fragment_container and pushes the change under the tag. That tag
     * becomes the back stack entry name that advanceStep and handleBackPress later read. Without a
     * fragment manager the call does nothing.
     */
    public final void navigateTo(Fragment fragment, String tag) {
        if (getFragmentManager() == null) return;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
        transaction.replace(R.id.fragment_container, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Plays scale_up_down on the view, then sets a stroke on its background and schedules a
     * CardStrokeRunnable one second later. The view's background must be a GradientDrawable for
     * the cast to succeed.
     */
    public final void highlightView(View view) {
        final Animation animScale = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_up_down);


        animScale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                final GradientDrawable gdBorder = (GradientDrawable) view.getBackground();

                // Change stroke color and width
                if (getActivity() != null) {
                    // Width and color both need the activity, so the stroke is changed only while
                    // attached; the runnable is scheduled either way.
                    int width = UtilCommon.toPixels(getActivity(), 2.0F);
                    gdBorder.setStroke(width, ContextCompat.getColor(getActivity(), R.color.feed_text_sender_button_enabled));
                }
                // Pause for a second, then run the stroke update
                ScheduledExecutorService sched = Executors
                        .newSingleThreadScheduledExecutor();
                // The runnable fires after one second on a separate thread.
                sched.schedule(new CardStrokeRunnable(FragmentAddSchedule.this, gdBorder), 1, TimeUnit.SECONDS);
                // shutdown only stops new submissions; the task already scheduled still runs after
                // its delay, and the thread then ends, so no executor is left running per call.
                sched.shutdown();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });

        view.startAnimation(animScale);

    }

    /**
     * Performs one wizard transition and returns whether the caller may proceed. False means the
     * move was refused: not a new medicine, a failed validation, or the type page not ready. With
     * shouldNavigate false, only the step and the child state change, and no fragment transaction
     * is made.
     */
    public boolean advanceStep(boolean shouldNavigate) {

        if (!isNewMedicine) {
            return false;
        }
        if (isBackNavigation) {
            if (currentStep == 11) {

                // Leaving the type page backward is allowed when its stage is 2 or no type is
                // selected. Otherwise the host, which must be a MedicationScheduleActivity, shows
                // a select-type message and the step stays at 11.
                MedicationTypeFragment typeFragment = medicationTypeFragment;
                boolean continueProcessing;
                if (typeFragment.stage == 2 || typeFragment.selectedType == null) {
                    continueProcessing = true;
                } else {
                    if (typeFragment.getActivity() != null) {
                        ((MedicationScheduleActivity) typeFragment.getActivity())
                                .showMessage(typeFragment.getString(R.string.str_select_type));
                    }
                    continueProcessing = false;
                }
                if (!continueProcessing) {
                    return false;
                }
                //back to medicine name
                {
                    currentStep = 10;
                    // Same configuration as the forward move from step 9, so the name page is set
                    // up identically either way.
                    medicineNameFragment.configure(medicine, 0x612, true, false);
                    if (shouldNavigate) {
                        navigateTo(medicineNameFragment, MedicineNameFragment.class.getSimpleName());
                    }
                }

            }
            //back to medicine type
            else if (currentStep == 12) {

                //If just coming back to list reveal navigation, keep the previous step
                if (getFragmentManager() != null) {
                    // Name of the top back stack entry. If a week, month or every-x-days list page
                    // is on top, true is returned and the step stays at 12 without navigating.
                    String className = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName();

                    if (className.equals(FragmentWeekList.class.getSimpleName()) || className.equals(FragmentMonthList.class.getSimpleName()) || className.equals(FragmentEveryXDays.class.getSimpleName())) {
                        return true;
                    }
                }

                currentStep = 11;
                medicationTypeFragment.selectedType = medicineType;
                medicationTypeFragment.colorHex = medicineColor;
                medicationTypeFragment.notifyOnSelect = true;
                if (shouldNavigate) {
                    navigateTo(medicationTypeFragment, MedicationTypeFragment.class.getSimpleName());
                }

            } else if (currentStep == 15) {
                currentStep = 12;
                scheduleTypeFragment.schedule = schedule;
                scheduleTypeFragment.editing = true;
                scheduleTypeFragment.restoreSchedule();
                if (shouldNavigate) {
                    navigateTo(scheduleTypeFragment, FragmentScheduleType.class.getSimpleName());
                }
            } else if (currentStep == 18) {


                // As-needed schedules stop at step 12 going forward and never open the dose page,
                // so the step is left unchanged here.
                if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
                    //DO Nothing for now
                    return true;
                }
                currentStep = 15;
                doseFragment.mergeScheduleDetails(schedule.scheduleDetailses);
                if (shouldNavigate) {
                    navigateTo(doseFragment, FragmentScheduleDose.class.getSimpleName());
                }

            } else if (currentStep == 19) {
                currentStep = 18;
                // Reloads the date page with the schedule's start date so the value already chosen
                // is shown.
                selectDateFragment.selectedDate = schedule.startDate;
                if (shouldNavigate) {
                    navigateTo(selectDateFragment, FragmentSelectDate.class.getSimpleName());
                }
            }
            isBackNavigation = false;
        } else {
            // Step 9 is set in onCreate, so the first call from onCreateView opens the name page.
            if (currentStep == 9) {
                currentStep = 10;
                medicineNameFragment.configure(medicine, 0x612, true, false);
                if (shouldNavigate) {
                    navigateTo(medicineNameFragment, MedicineNameFragment.class.getSimpleName());
                }
            } else if (currentStep == 10) {
                currentStep = 11;
                // The type page is preloaded with whatever type and color this fragment currently
                // holds.
                medicationTypeFragment.selectedType = medicineType;
                medicationTypeFragment.colorHex = medicineColor;
                medicationTypeFragment.notifyOnSelect = true;
                if (shouldNavigate) {
                    navigateTo(medicationTypeFragment, MedicationTypeFragment.class.getSimpleName());
                }
            } else if (currentStep == 11) {
                currentStep = 12;
                scheduleTypeFragment.schedule = schedule;
                scheduleTypeFragment.editing = true;
                scheduleTypeFragment.restoreSchedule();
                if (shouldNavigate) {
                    navigateTo(scheduleTypeFragment, FragmentScheduleType.class.getSimpleName());
                }
            } else if (currentStep == 12) {
                // As-needed schedules stop here: true is returned, but the step stays at 12 and no
                // dose page opens.
                if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
                    //DO Nothing for now
                    return true;
                }

                // Interval-based types need a non-empty scheduledDateOrDays. For every-x-days the
                // first element is the interval, so [0] is rejected just like an empty list.
                // Example: weekly with a null list shows str_select_days, returns false and leaves
                // the step at 12.
                if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_EVERY_X_DAYS || schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_WEEKLY || schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_MONTHLY) {
                    //Validate days,dates

                    if (schedule.scheduledDateOrDays == null || (schedule.scheduledDateOrDays.isEmpty())) {
                        if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_WEEKLY) {
                            //Select Days
                            Toast.makeText(getActivity(), getString(R.string.str_select_days), Toast.LENGTH_LONG).show();
                        } else if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_MONTHLY) {
                            //Select Date
                            Toast.makeText(getActivity(), getString(R.string.select_dates), Toast.LENGTH_LONG).show();
                        } else {
                            //Every X Days, Enter Interval
                            Toast.makeText(getActivity(), getString(R.string.enter_interval), Toast.LENGTH_LONG).show();
                        }
                        return false;
                    } else {
                        //Enter Interval
                        if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_EVERY_X_DAYS && schedule.scheduledDateOrDays.get(0) == 0) {
                            Toast.makeText(getActivity(), getString(R.string.enter_interval), Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }

                }

                currentStep = 15;
                // Current dose details are merged into the dose page before it is shown.
                doseFragment.mergeScheduleDetails(schedule.scheduleDetailses);
                if (shouldNavigate) {
                    navigateTo(doseFragment, FragmentScheduleDose.class.getSimpleName());
                }
            } else if (currentStep == 15) {
                currentStep = 18;
                selectDateFragment.selectedDate = schedule.startDate;
                if (shouldNavigate) {
                    navigateTo(selectDateFragment, FragmentSelectDate.class.getSimpleName());
                }
            } else if (currentStep == 18) {
                currentStep = 19;
                durationFragment.schedule = schedule;
                if (shouldNavigate) {
                    navigateTo(durationFragment, FragmentDuration.class.getSimpleName());
                }
            } else if (currentStep == 19) {
                // Finishing the duration page returns to the summary at step 9 and reveals
                // motherLayout, which onCreateView hid for new medicines.
                currentStep = 9;
                if (shouldNavigate) {
                    motherLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        return true;
    }

    /**
     * Returns true only when the back press was consumed. That happens for a new medicine whose
     * top back stack entry is the name page, and it cancels the whole activity. Any other case
     * returns false, so the caller handles back itself.
     */
    public boolean handleBackPress() {
        if (getFragmentManager() == null) return false;

        if (!isNewMedicine) {
            return false;
        }

        String className = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName();

        if (!UtilCommon.isNullOrBlank(className) && className.equals(MedicineNameFragment.class.getSimpleName())) {
            finishWithResult(true);
            return true;
        }
        return false;
    }

    /**
     * Ends the host activity. Cancelled: it sets SCH_TRANSITION_STATE and uses the reverse slide.
     * OK: it carries the schedule, plus medicine, type and color for a new medicine. Nothing
     * happens once the fragment is detached.
     */
    public void finishWithResult(boolean cancel) {
        if (getActivity() != null) {

            if (cancel) {


                Intent intent = new Intent();
                intent.putExtra("SCH_TRANSITION_STATE", true);
                getActivity().setResult(Activity.RESULT_CANCELED, intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
            } else {

                // Continuity and event count come from the duration page, replacing whatever the
                // summary controls stored in schedule.
                schedule.isContinuous = durationFragment.continuous;
                schedule.numberOfEventToSchedule = durationFragment.duration;
                Intent intent = new Intent();

                intent.putExtra("MedicationSchedule", schedule);

                if (isNewMedicine) {
                    intent.putExtra("MedicationAdd", true);
                    intent.putExtra("MedicationType", medicineType);
                    intent.putExtra("MedicationColor", medicineColor);
                    intent.putExtra("Medicine", medicine);
                }

                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every instance starts at the summary step; onCreateView's advanceStep(true) then moves a
        // new medicine on to step 10.
        this.currentStep = 9;

        // isEditMode and schedule are read here, so whoever creates the fragment must assign them
        // before it is created.
        if (isEditMode && this.schedule != null) {
            Object tempObject = null;

            try {

                // Round-tripping through Java serialization yields an independent deep copy, so
                // later edits to schedule leave the snapshot untouched. MedicationSchedule and
                // everything it references must be Serializable. If any step throws, the exception
                // is swallowed and originalSchedule ends up null.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bos);
                out.writeObject(this.schedule);
                ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                ObjectInputStream in = new ObjectInputStream(bis);
                tempObject = in.readObject();

            } catch (Exception ex) {
            }

            this.originalSchedule = (MedicationSchedule) tempObject;
        }
    }

    /**
     * Each detail's time string is parsed with the Default_hh:mm a pattern and reformatted with
     * Locale_hh:mm a, followed by its units in parentheses. Two details give text of the form
     * time1(units1), time2(units2). A null or empty list shows the set-time prompt instead.
     */
    public final void updateTimesText() {
        if (schedule.scheduleDetailses != null && (schedule.scheduleDetailses.size() > 0)) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < schedule.scheduleDetailses.size(); i++) {
                if (i != 0) {
                    builder.append(", ");
                }
                MedicationSchedule.ScheduleDetails detail = schedule.scheduleDetailses.get(i);

                builder.append(DateUtils.formatLocalized(DateUtils.parseLocalized(detail.scheduledTimes, "Default_hh:mm a"), "Locale_hh:mm a"));

                builder.append("(");
                builder.append(VitalHelper.formatFloat(detail.unitToTake));
                builder.append(")");
            }
            scheduleTimesTxt.setText(builder.toString());

        } else {
            scheduleTimesTxt.setText(getResources().getString(R.string.str_set_time_schedule_dose));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_schedule, container, false);

        // New medicines keep the summary INVISIBLE, still taking its space, until the wizard
        // returns to step 9.
        if (this.isNewMedicine) {
            motherLayout = view.findViewById(R.id.motherLayout);
            view.findViewById(R.id.motherLayout).setVisibility(View.INVISIBLE);
        }

        view.findViewById(R.id.scheduleIntervalLayout).setOnClickListener(this);
        view.findViewById(R.id.scheduleAndDoseLayout).setOnClickListener(this);
        view.findViewById(R.id.selectDateLayout).setOnClickListener(this);
        selectedDateTxt = view.findViewById(R.id.selectedDateTxt);
        scheduleTypeTextView = view.findViewById(R.id.scheduleTypeTextView);
        dayOrDatesTextView = view.findViewById(R.id.dayOrDatesTextView);
        scheduleTimesTxt = view.findViewById(R.id.scheduleTimesTxt);
        startDateTitleTv = view.findViewById(R.id.startDateTitleTv);


        txtTimes = view.findViewById(R.id.txtTimes);
        timesLayout = view.findViewById(R.id.timesLayout);
        txtIsContinuous = view.findViewById(R.id.txtIsContinuous);
        continuousSwitch = view.findViewById(R.id.customSwitch);

        continuousSwitch.setOnText(getResources().getString(R.string.str_yes));
        continuousSwitch.setOffText(getResources().getString(R.string.str_no));

        continuousSwitch.setCheckedChangeListenerNew(new ContinuousSwitchChangeListener(this));
        scheduledTimeLayout = view.findViewById(R.id.scheduledTimeLayout);

        increaseDecreaseView = view.findViewById(R.id.increaseDecreaseView);

        increaseDecreaseView.setInputType(InputType.TYPE_CLASS_NUMBER);

        increaseDecreaseView.setIncreaseDecreaseClickListener(new ScheduleCountChangeListener(this));

        // Fresh child pages are built on every view creation, each given a listener object that
        // receives this fragment.
        medicineNameFragment = new MedicineNameFragment();
        medicineNameFragment.selectionListener = new NameSelectionFragmentListener(this);

        medicationTypeFragment = new MedicationTypeFragment();
        medicationTypeFragment.listener = new MedTypeListener(this);
        scheduleTypeFragment = new FragmentScheduleType();
        scheduleTypeFragment.schedule = schedule;
        // The schedule type page starts in editing mode only during the new-medicine wizard.
        scheduleTypeFragment.editing = this.isNewMedicine;
        selectDateFragment = new FragmentSelectDate();
        selectDateFragment.dateListener = new SelectDateChangedListener(this);

        doseFragment = new FragmentScheduleDose();
        doseFragment.listener = new ScheduleDoseDetailsListener(this);
        // The duration page exists only for new medicines, since only the wizard reaches step 19.
        if (this.isNewMedicine) {
            durationFragment = new FragmentDuration();
            durationFragment.schedule = schedule;
            durationFragment.listener = new DurationSelectedFragmentListener(this);
        }

        //Animation step
        if (!animationShown) {
            animationShown = true;
            if (animationTarget != -1) {
                if (animationTarget == 0x1d6e) {
                    highlightView(view.findViewById(R.id.timeToTakeLayout));
                } else if (animationTarget == 0xda4) {
                    highlightView(view.findViewById(R.id.scheduleIntervalLayout));
                } else if (animationTarget == 0xc90) {
                    highlightView(view.findViewById(R.id.scheduleAndDoseLayout));
                }
            }
        }

        // For a new medicine this opens the next wizard page at once; otherwise advanceStep
        // returns false and the summary stays.
        advanceStep(true);

        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (getFragmentManager() == null) return;

        if (viewId == R.id.scheduleIntervalLayout) {
            //Schedule Type Tapped
            isNewMedicine = false;
            if (schedule == null) {
                return;
            }

            currentStep = 12;
            // A new schedule type page with editing false is used here, not the wizard's shared
            // instance.
            FragmentScheduleType fragment = new FragmentScheduleType();
            fragment.schedule = schedule;
            fragment.editing = false;
            navigateTo(fragment, FragmentScheduleType.class.getSimpleName());
        } else if (viewId == R.id.scheduleAndDoseLayout) {
            //Schedule and Dose Tapped
            isNewMedicine = false;
            if (schedule == null) {
                return;
            }

            currentStep = 15;
            doseFragment.mergeScheduleDetails(schedule.scheduleDetailses);

            // Dose and date pages are pushed with a null tag, so their back stack entries have no
            // name, and the name checks in advanceStep and handleBackPress never match them.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
            transaction.replace(R.id.fragment_container, doseFragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (viewId == R.id.selectDateLayout) {
            isNewMedicine = false;
            if (schedule == null) {
                return;
            }

            // In edit mode the start date may change only after the schedule itself changed;
            // otherwise a warning toast is shown and nothing opens.
            if (isEditMode && !schedule.isScheduleChanged) {
                Toast.makeText(getActivity(), getString(R.string.start_date_modify_warning), Toast.LENGTH_SHORT).show();
                return;
            }


            currentStep = 18;
            selectDateFragment.selectedDate = schedule.startDate;

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
            transaction.replace(R.id.fragment_container, selectDateFragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Replaces the type and its day or date list on the working schedule. The list is stored as
     * given, not copied, so later changes by the caller show up in the schedule.
     */
    public void setScheduleType(int type, ArrayList<Integer> datesOrDays) {
        schedule.scheduleType = type;
        schedule.scheduledDateOrDays = datesOrDays;
    }

    /**
     * Redraws the summary from schedule whenever the fragment returns to the foreground, and in
     * edit mode settles which start date to keep.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (schedule == null) return;
        // INVISIBLE rather than GONE keeps the time layout's space for as-needed schedules.
        if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
            scheduledTimeLayout.setVisibility(View.INVISIBLE);
        } else {
            scheduledTimeLayout.setVisibility(View.VISIBLE);
        }
        if (this.isEditMode) {
            //Find out whether the schedule has deviated or not
            if (this.originalSchedule.scheduleDetailses == null && this.schedule.scheduleDetailses == null) {
                // With no dose details on either side, only type and day or date list are
                // compared. Objects.equals treats two null lists as equal and compares other lists
                // element by element. isScheduleChanged is only ever set here, never cleared, so a
                // schedule changed and changed back still counts as changed.
                this.hasScheduleChanged = this.originalSchedule.scheduleType != this.schedule.scheduleType
                        || !Objects.equals(this.originalSchedule.scheduledDateOrDays, this.schedule.scheduledDateOrDays);
                if (this.hasScheduleChanged) {
                    this.schedule.isScheduleChanged = true;
                }
            } else {
                this.hasScheduleChanged = MedUtils.schedulesDiffer(this.originalSchedule, this.schedule);

                if (this.hasScheduleChanged) {
                    this.schedule.isScheduleChanged = true;
                }
            }
        }

        scheduleTypeTextView.setText(ScheduleType.getAssociateNameOfType(getActivity(), schedule.scheduleType));

        // Example: every-x-days with [3] shows 3, weekly shows joined weekday names, and a null or
        // empty list leaves the text view untouched.
        if (schedule.scheduledDateOrDays != null && schedule.scheduledDateOrDays.size() > 0) {
            if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_WEEKLY) {
                ArrayList<String> selectedDays = com.ixtevo.android.utilities.MedUtils.getWeekdayNames(getActivity(), schedule.scheduledDateOrDays);
                dayOrDatesTextView.setText(com.ixtevo.android.utilities.MedUtils.joinStrings(selectedDays));
            } else if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_MONTHLY) {
                String dateNames = com.ixtevo.android.utilities.MedUtils.joinIntegers(schedule.scheduledDateOrDays);
                dayOrDatesTextView.setText(dateNames);
            } else if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_EVERY_X_DAYS) {
                dayOrDatesTextView.setText(String.valueOf(schedule.scheduledDateOrDays.get(0)));
            }

            dayOrDatesTextView.setVisibility(View.VISIBLE);
        }

        updateTimesText();


        if (!isEditMode) {
            selectedDateTxt.setText(DateUtils.formatLocalized(schedule.startDate, "Locale_MMM dd, yyyy"));
        } else {
            if (schedule.isScheduleChanged) {
                if (schedule.isStartDateChanged) {

                    // An edited schedule may not start before today. A start date of yesterday,
                    // for instance, is replaced by the current moment and a warning is shown.
                    if (DateUtils.getStartOfToday().getTime().getTime() > schedule.startDate.getTime()) {
                        Toast.makeText(getActivity(), getString(R.string.start_back_date_warning), Toast.LENGTH_SHORT).show();
                        schedule.startDate = Calendar.getInstance().getTime();
                        selectedDateTxt.setText(DateUtils.formatLocalized(schedule.startDate, "Locale_MMM dd, yyyy"));
                    } else {
                        selectedDateTxt.setText(DateUtils.formatLocalized(schedule.startDate, "Locale_MMM dd, yyyy"));
                    }
                } else {
                    // The schedule changed but its start date was not picked, so the date comes
                    // from now or from startDateString.
                    if (useCurrentDate) {
                        schedule.startDate = Calendar.getInstance().getTime();
                        selectedDateTxt.setText(DateUtils.formatLocalized(schedule.startDate, "Locale_MMM dd, yyyy"));

                    } else {
                        schedule.startDate = DateUtils.parseLocalized(startDateString, "Default_yyyy-MM-dd");
                        selectedDateTxt.setText(DateUtils.formatLocalized(schedule.startDate, "Locale_MMM dd, yyyy"));
                    }
                }

                startDateTitleTv.setText(getString(R.string.med_effected_date));
            } else {
                // With no change, the original start date is restored, dropping any date chosen
                // meanwhile.
                schedule.startDate = originalSchedule.startDate;
                selectedDateTxt.setText(DateUtils.formatLocalized(schedule.startDate, "Locale_MMM dd, yyyy"));

            }

        }

        // Continuous schedules hide the count row but still push the stored event count into the
        // counter view.
        if (schedule.isContinuous) {
            txtIsContinuous.setText(getResources().getString(R.string.str_yes));
            timesLayout.setVisibility(View.GONE);
            continuousSwitch.setIsChecked(true);
            increaseDecreaseView.setScoreNumber(CommonHelper.startBuilderWithString("").append(schedule.numberOfEventToSchedule).toString());


        } else {
            timesLayout.setVisibility(View.VISIBLE);
            txtIsContinuous.setText(getResources().getString(R.string.str_no));
            continuousSwitch.setIsChecked(false);
            if (isNewMedicine) {
                // For a new medicine the count is reset to defaultNumberOfEvents on every resume.
                schedule.numberOfEventToSchedule = this.defaultNumberOfEvents;
            }
            increaseDecreaseView.setScoreNumber(CommonHelper.startBuilderWithString("").append(schedule.numberOfEventToSchedule).toString());
        }


        // Types 1, 2 and 3 label the count in days, weeks and months; every other type labels it
        // in times.
        switch (schedule.scheduleType) {
            case 1:
                txtTimes.setText(getString(R.string.str_days));
                break;
            case 2:
                txtTimes.setText(getString(R.string.str_weeks));
                break;
            case 3:
                txtTimes.setText(getString(R.string.str_months));
                break;
            default:
                txtTimes.setText(getString(R.string.str_times));
                break;
        }


        // Logging only; currentStep still names the page the user has just come back from.
        switch (currentStep) {
            case 15:
                BaseFragmentDagger_MembersInjector.logDebug("Tag", "Resumed after Schedule choosing");
                break;
            case 12:
                BaseFragmentDagger_MembersInjector.logDebug("Tag", "Resumed after Interval Choosing");
                break;
            case 18:
                BaseFragmentDagger_MembersInjector.logDebug("Tag", "Resumed after date selection");
                break;
            case 19:
                BaseFragmentDagger_MembersInjector.logDebug("Tag", "Resumed after set duration");
                break;
            default:
                BaseFragmentDagger_MembersInjector.logDebug("Tag", "Resumed after unknown scenerio");
                break;

        }

        if (!isNewMedicine) {
            // Outside the wizard, the step set by a summary tap is dropped once the summary is
            // shown again.
            currentStep = 9;
        }
    }
}

/*
 * This screen in the medication schedule flow lets the user choose how many days, weeks, months or
 * times a schedule runs, and whether it runs continuously. When created it sets the host
 * activity's title and next-button text, and when its view is destroyed it puts them back. On that
 * same destroy it copies duration and continuous into the schedule held by the add-schedule
 * fragment. schedule must be set before onCreateView so the units label matches the schedule type.
 * The host activity must be a MedicationScheduleActivity, or the casts throw ClassCastException.
 */
package com.ixtevo.android.controlers.medicine;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixtevo.android.R;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.custom.CustomBinarySwitch;
import com.ixtevo.android.views.common.custom.CustomIncreaseDecreaseView;

import app.listeners.DurationBinarySwitchListener;
import app.listeners.DurationSelectedFragmentListener;
import app.listeners.DurationIncreaseDecreaseListener;

public class FragmentDuration extends Fragment {

    public CustomIncreaseDecreaseView increaseDecreaseView;
    /**
     * Stays null unless it is assigned from outside. While it is null, onDestroyView copies
     * nothing.
     */
    public DurationSelectedListener listener;
    public TextView continuousLabel;
    public LinearLayout timesLayout;
    /**
     * Copied into the target schedule as numberOfEventToSchedule in onDestroyView. For example, 3
     * on a weekly schedule is stored as 3.
     */
    public int duration;
    /**
     * Copied into the target schedule as isContinuous in onDestroyView.
     */
    public boolean continuous;
    /**
     * Used here only to pick the units label next to the count.
     */
    public MedicationSchedule schedule;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the title with the duration prompt and the next button with a save label.
        // onDestroyView puts back the schedule-and-dose title and the next label.
        if (getActivity() != null) {
            ((MedicationScheduleActivity) getActivity()).setTitleText(getString(R.string.str_select_duration));
            ((MedicationScheduleActivity) getActivity()).setNextButtonText(getString(R.string.str_save));
            ((MedicationScheduleActivity) getActivity()).setShadowVisible(true);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_med_duration, container, false);
        continuousLabel = (TextView) root.findViewById(R.id.txtIsContinuous);

        timesLayout = (LinearLayout) root.findViewById(R.id.timesLayout);
        TextView timesLabel = (TextView) root.findViewById(R.id.txtTimes);
        // Maps the type number to a units word. For example, scheduleType 2 shows the weeks label,
        // and any value other than 1, 2 or 3 shows the generic times label. If schedule is null,
        // the label keeps its layout text.
        if (schedule != null) {
            switch (schedule.scheduleType) {
                case 1: //Daily
                    timesLabel.setText(getString(R.string.str_days));
                    break;
                case 2: //Weekly
                    timesLabel.setText(getString(R.string.str_weeks));
                    break;
                case 3: //Monthly
                    timesLabel.setText(getString(R.string.str_months));
                    break;
                default:
                    timesLabel.setText(getString(R.string.str_times));
                    break;
            }
        }

        CustomBinarySwitch customBinarySwitch = (CustomBinarySwitch) root.findViewById(R.id.customSwitch);
        // The switch listener and the count listener are both given this fragment, so they can
        // reach its public fields.
        customBinarySwitch.listener = new DurationBinarySwitchListener(this);

        increaseDecreaseView = (CustomIncreaseDecreaseView) root.findViewById(R.id.increaseDecreaseView);
        // Limits typed input in the count field to digits.
        increaseDecreaseView.setInputType(InputType.TYPE_CLASS_NUMBER);
        increaseDecreaseView.setIncreaseDecreaseClickListener(new DurationIncreaseDecreaseListener(this));


        // Starts the switch off every time the view is built, whatever the continuous field holds.
        customBinarySwitch.setValue(false);

        return root;
    }

    @Override
    public void onDestroyView() {
        // The listener must be a DurationSelectedFragmentListener, or this cast throws. The values are
        // copied only when the add-schedule fragment already holds a schedule; otherwise they are
        // dropped.
        if (listener != null) {
            FragmentAddSchedule addSchedule = ((DurationSelectedFragmentListener) listener).fragment;
            MedicationSchedule addedSchedule = addSchedule.schedule;
            if (addedSchedule != null) {
                addedSchedule.isContinuous = continuous;
                addedSchedule.numberOfEventToSchedule = duration;
            }
        }

        // The keyboard opened for the count field is hidden before the previous step's title and
        // button text are shown again.
        ViewUtilities.hideKeyboard(getActivity());
        if (getActivity() != null) {
            ((MedicationScheduleActivity) getActivity()).setTitleText(getString(R.string.str_schedule_and_dose));
            ((MedicationScheduleActivity) getActivity()).setNextButtonText(getString(R.string.str_next));
        }

        super.onDestroyView();
    }

    /**
     * Declares no methods. The holder is cast to DurationSelectedFragmentListener in onDestroyView to
     * reach the add-schedule fragment.
     */
    public interface DurationSelectedListener {
    }

}

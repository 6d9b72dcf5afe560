/*
 * Keeps the add-schedule form in step with its continuous switch: it copies the flag into the
 * fragment's schedule and updates the yes/no label and the visibility of the times layout.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.FragmentAddSchedule;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.views.common.custom.CustomSwitch;

public final class ContinuousSwitchChangeListener implements CustomSwitch.CheckedChangedListenerNew {
    public final FragmentAddSchedule fragment;

    @Override
    public final void onCheckedChanged2(View view, boolean isContinuous) {
        MedicationSchedule schedule = fragment.schedule;
        // Before a schedule exists, the toggle changes neither the model nor any view.
        if (schedule != null) {
            schedule.isContinuous = isContinuous;
            if (isContinuous) {
                fragment.txtIsContinuous.setText(fragment.getResources().getString(R.string.str_yes));
                // Continuous schedules have no duration, so its field is hidden.
                fragment.timesLayout.setVisibility(View.GONE);
            } else {
                fragment.txtIsContinuous.setText(fragment.getResources().getString(R.string.str_no));
                // Turning continuous off resets the shown count to 0 before the times layout
                // reappears, so the field does not start from an old value.
                fragment.increaseDecreaseView.setScoreNumber("0");
                fragment.timesLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public ContinuousSwitchChangeListener(FragmentAddSchedule fragmentAddSchedule) {
        fragment = fragmentAddSchedule;
    }
}

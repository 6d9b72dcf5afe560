/*
 * Copies the schedule stepper's value into the add-schedule fragment's schedule as its event
 * count.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.FragmentAddSchedule;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.views.common.custom.CustomIncreaseDecreaseView;

public final class ScheduleCountChangeListener implements CustomIncreaseDecreaseView.IncreaseDecreaseButtonClickListener {
    public final FragmentAddSchedule fragment;

    @Override
    public final void onValueChanged(View view, float value) {
        MedicationSchedule schedule = fragment.schedule;
        // With no schedule yet, changes to the stepper are not stored.
        if (schedule != null) {
            // The cast drops the fraction toward zero, so 3.9 becomes 3.
            schedule.numberOfEventToSchedule = (int) value;
        }
    }

    public ScheduleCountChangeListener(FragmentAddSchedule fragmentAddSchedule) {
        fragment = fragmentAddSchedule;
    }
}

/*
 * Task that completes the scheduling flow from the date-selection fragment, but only when it
 * allows the same day and still has a host activity.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.FragmentSelectDate;
import com.ixtevo.android.controlers.medicine.MedicationScheduleActivity;

public final class CalendarUpdateRunnable implements Runnable {
    public final FragmentSelectDate fragment;

    public CalendarUpdateRunnable(FragmentSelectDate fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentSelectDate f = fragment;
        if (f.allowSameDay && f.getActivity() != null) {
            // The host must be a MedicationScheduleActivity; any other type makes this cast throw
            // ClassCastException.
            MedicationScheduleActivity scheduleActivity =
                    (MedicationScheduleActivity) f.getActivity();
            scheduleActivity.completeAndReturn();
        }
    }
}

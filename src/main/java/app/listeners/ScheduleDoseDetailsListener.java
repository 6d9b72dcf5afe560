/*
 * Holds the add-schedule fragment for the schedule dose fragment's details callback; it declares
 * no methods beyond its constructor.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.FragmentAddSchedule;
import com.ixtevo.android.controlers.medicine.FragmentScheduleDose;

public final class ScheduleDoseDetailsListener implements FragmentScheduleDose.IOnSetScheduleDetails {
    public final FragmentAddSchedule fragment;

    public ScheduleDoseDetailsListener(FragmentAddSchedule fragmentAddSchedule) {
        fragment = fragmentAddSchedule;
    }
}

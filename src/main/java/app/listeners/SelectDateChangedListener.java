/*
 * Holds the add-schedule fragment for the select-date fragment's date change callback; it declares
 * no methods beyond its constructor.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.FragmentAddSchedule;
import com.ixtevo.android.controlers.medicine.FragmentSelectDate;

public final class SelectDateChangedListener implements FragmentSelectDate.OnDateChanged {
    public final FragmentAddSchedule fragment;

    public SelectDateChangedListener(FragmentAddSchedule fragmentAddSchedule) {
        fragment = fragmentAddSchedule;
    }
}

/*
 * Keeps a reference to the date-selection fragment and serves as the calendar's date-change
 * listener, declaring no methods of its own.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.FragmentSelectDate;
import com.ixtevo.android.views.medicine.custom.M2CalendarView;

public final class CalendarDateChangedListener2 implements M2CalendarView.IDateChanged {
    public final FragmentSelectDate fragment;

    public CalendarDateChangedListener2(FragmentSelectDate fragment) {
        this.fragment = fragment;
    }
}

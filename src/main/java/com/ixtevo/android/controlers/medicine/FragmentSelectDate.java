/*
 * A fragment shows a calendar that starts on selectedDate, or on today when none is set, and
 * optionally allows picking the same day. Picks are forwarded through a listener that holds this
 * fragment. The fragment sets the host's title on creation and restores the schedule title on
 * teardown unless same-day mode is on.
 */
package com.ixtevo.android.controlers.medicine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixtevo.android.R;
import com.ixtevo.android.views.medicine.custom.M2CalendarView;

import app.listeners.CalendarDateChangedListener2;

import java.util.Calendar;
import java.util.Date;

public class FragmentSelectDate extends Fragment {

    public M2CalendarView calendarView;
    public OnDateChanged dateListener;
    public Date selectedDate;
    public boolean allowSameDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_date, container, false);

        // Starts at the current date and time; it is overwritten only when a date was supplied.
        Calendar selectedCalendar = Calendar.getInstance();

        if (selectedDate != null)
            selectedCalendar.setTime(selectedDate);

        calendarView = (M2CalendarView) view.findViewById(R.id.calendarView);
        calendarView.setCalendar(selectedCalendar);

        // Only switches same-day picking on; when the flag is false the calendar keeps its own
        // default.
        if(allowSameDay){
            calendarView.setSameDayAllowed(true);
        }

        // The calendar writes every pick into selectedDate through this listener.
        calendarView.setOnDateChangedListener(new CalendarDateChangedListener2(this));

        if(getActivity() != null) {
            ((MedicationScheduleActivity) getActivity()).setTitleText(getString(R.string.str_select_date));
            ((MedicationScheduleActivity) getActivity()).setShadowVisible(true);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // The schedule title is restored only when allowSameDay is false.
        if(!allowSameDay) {
            if (getActivity() != null)
                ((MedicationScheduleActivity) getActivity()).setTitleText(getString(R.string.str_schedule_and_dose));
        }

        super.onDestroyView();

    }

    public interface OnDateChanged {
    }

}

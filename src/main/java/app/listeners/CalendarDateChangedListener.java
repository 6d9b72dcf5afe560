/*
 * Refreshes the list of medications shown under the calendar whenever the selected date changes.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.MedicationCalendarViewActivity;
import com.ixtevo.android.controlers.medicine.adapters.CalendarMedicationAdapter;
import com.ixtevo.android.views.medicine.custom.M2MedCalendarView;

import java.util.ArrayList;
import java.util.Date;

public final class CalendarDateChangedListener implements M2MedCalendarView.IDateChanged {
    public final MedicationCalendarViewActivity activity;

    public final void onDateChanged(Date date, ArrayList arrayList) {
        // A new adapter is built on each change from the list and date passed in, replacing the
        // old one, so nothing from the previous adapter carries over.
        activity.selectedMedsView.setAdapter(new CalendarMedicationAdapter(activity, arrayList, date));
    }

    public CalendarDateChangedListener(MedicationCalendarViewActivity medicationCalendarViewActivity) {
        activity = medicationCalendarViewActivity;
    }
}

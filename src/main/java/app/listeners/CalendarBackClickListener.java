/*
 * Routes a click on the medication calendar's back control to the activity's onBackPressed; it
 * behaves exactly like CalendarBackPressListener.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.MedicationCalendarViewActivity;

public final class CalendarBackClickListener implements View.OnClickListener {
    public final MedicationCalendarViewActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public CalendarBackClickListener(MedicationCalendarViewActivity medicationCalendarViewActivity) {
        activity = medicationCalendarViewActivity;
    }
}

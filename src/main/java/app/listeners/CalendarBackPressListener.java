/*
 * Routes a click on the medication calendar's back control to the activity's onBackPressed; it
 * behaves exactly like CalendarBackClickListener.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.MedicationCalendarViewActivity;

public final class CalendarBackPressListener implements View.OnClickListener {
    public final MedicationCalendarViewActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public CalendarBackPressListener(MedicationCalendarViewActivity medicationCalendarViewActivity) {
        activity = medicationCalendarViewActivity;
    }
}

/*
 * Checks the date picked on the medication details screen and writes it into the given text view
 * as month, day and year, or shows a toast asking for another date.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.utilities.DateUtils;
import app.util.CommonHelper;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerTextListener implements DatePickerDialog.OnDateSetListener {
    public final MedicationDetailsMultipleActivity activity;
    public final TextView dateText;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Events from a picker that is no longer on screen are ignored.
        if (datePicker.isShown()) {
            Calendar calendar = Calendar.getInstance();
            // Month is zero-based, as in both DatePicker and Calendar, so March arrives as 2; the
            // hour, minute and second stay those of the moment getInstance ran.
            calendar.set(year, month, dayOfMonth);
            // The date is kept when isSelectableDate accepts it or when it equals the current Date
            // to the millisecond; any other date is rejected.
            if (!CommonHelper.isSelectableDate(calendar.getTime()) && !calendar.getTime().equals(new Date())) {
                // The text stays unchanged on rejection.
                Toast.makeText(activity, activity.getResources().getString(R.string.med_select_date), Toast.LENGTH_LONG).show();
            } else {
                dateText.setText(DateUtils.formatDate(calendar.getTime(), "Locale_MMM dd, yyyy"));
            }
        }
    }

    public DatePickerTextListener(MedicationDetailsMultipleActivity medicationDetailsMultipleActivity, TextView textView) {
        activity = medicationDetailsMultipleActivity;
        dateText = textView;
    }
}

/*
 * Applies a date picked in the birth-date dialog to the activity. Year, month and day are set on a
 * fresh Calendar, so the time of day stays at the moment of picking, and the month stays
 * zero-based as DatePicker supplies it. A date that is neither past nor equal to now gets a
 * warning toast and keeps the earlier choice. Otherwise birthCalendar, dateOfBirthText and the
 * visible field are updated together, and the save listener reads them later.
 */
package com.ixtevo.android.controlers.home;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.DateUtils;

import app.util.CommonHelper;

import java.util.Calendar;
import java.util.Date;

public class AddNewLocalProfileBirthDateSetListener
implements DatePickerDialog.OnDateSetListener {
    public final AddNewLocalProfileActivity activity;

    public AddNewLocalProfileBirthDateSetListener(AddNewLocalProfileActivity addNewLocalProfileActivity) {
        this.activity = addNewLocalProfileActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Callbacks from a picker that is no longer on screen are ignored.
        if (!view.isShown()) return;
        Calendar dateStampConverterCal = Calendar.getInstance();
        dateStampConverterCal.set(year, month, dayOfMonth);
        if (!CommonHelper.isPastDate(dateStampConverterCal.getTime()) && !dateStampConverterCal.getTime().equals(new Date())) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.date_selection_warning_for_birthday), Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.birthCalendar = dateStampConverterCal;
        this.activity.dateOfBirthText = DateUtils.formatDate(this.activity.birthCalendar.getTime(), "Locale_MMM dd, yyyy");
        this.activity.dateOfBirthEdit.setText(this.activity.dateOfBirthText);
    }
}

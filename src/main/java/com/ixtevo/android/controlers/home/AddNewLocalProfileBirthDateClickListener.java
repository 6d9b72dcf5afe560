/*
 * Opens the birth-date picker when the date field is tapped. Each tap resets the activity's
 * birthCalendar to the current time and starts the dialog at today's year, month and day, not at a
 * date picked earlier. The chosen date reaches the activity through the date-set listener.
 */
package com.ixtevo.android.controlers.home;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixtevo.android.utilities.DateUtils;

import java.util.Calendar;

public class AddNewLocalProfileBirthDateClickListener
implements View.OnClickListener {
    public final AddNewLocalProfileActivity activity;

    public AddNewLocalProfileBirthDateClickListener(AddNewLocalProfileActivity addNewLocalProfileActivity) {
        this.activity = addNewLocalProfileActivity;
    }

    @Override
    public void onClick(View view) {
        AddNewLocalProfileActivity addNewLocalProfileActivity = this.activity;
        addNewLocalProfileActivity.birthCalendar = Calendar.getInstance();
        addNewLocalProfileActivity.dateOfBirthText = DateUtils.formatDate(addNewLocalProfileActivity.birthCalendar.getTime(), "Default_yyyy-MM-dd HH:mm:ss");
        addNewLocalProfileActivity.datePickerDialog = new DatePickerDialog(addNewLocalProfileActivity, new AddNewLocalProfileBirthDateSetListener(addNewLocalProfileActivity), addNewLocalProfileActivity.birthCalendar.get(Calendar.YEAR), addNewLocalProfileActivity.birthCalendar.get(Calendar.MONTH), addNewLocalProfileActivity.birthCalendar.get(Calendar.DAY_OF_MONTH));
        this.activity.datePickerDialog.show();
    }
}

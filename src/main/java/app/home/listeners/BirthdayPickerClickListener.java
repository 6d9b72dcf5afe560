package app.home.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixtevo.android.controlers.home.EditProfileActivity;

public final class BirthdayPickerClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    @Override
    public final void onClick(View view) {
        // Opens on the current dobCalendar, which must be set; fields 1, 2 and 5 are Calendar
        // YEAR, MONTH and DAY_OF_MONTH.
        EditProfileActivity activity = this.activity;
        (activity.datePicker = new DatePickerDialog(activity, new BirthdayDateSetListener(activity), activity.dobCalendar.get(1), activity.dobCalendar.get(2), activity.dobCalendar.get(5))).show();
    }

    public BirthdayPickerClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}

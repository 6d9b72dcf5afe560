/*
 * Opens a birthday date picker from the edit-profile screen. A new dialog and a new
 * BirthdayDateSetListener are made on each click, and the dialog is kept on the activity as
 * datePicker.
 */
package app.home.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixtevo.android.controlers.home.EditProfileActivity;

import java.util.Calendar;

public final class BirthdayPickerClickListener implements View.OnClickListener {
    /**
     * The same activity supplies the dialog's context, its starting date and the target of the
     * chosen date.
     */
    public final EditProfileActivity activity;

    @Override
    public final void onClick(View view) {
        // Opens on the current dobCalendar, which must be set.
        EditProfileActivity activity = this.activity;
        (activity.datePicker = new DatePickerDialog(activity, new BirthdayDateSetListener(activity), activity.dobCalendar.get(Calendar.YEAR), activity.dobCalendar.get(Calendar.MONTH), activity.dobCalendar.get(Calendar.DAY_OF_MONTH))).show();
    }

    public BirthdayPickerClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}

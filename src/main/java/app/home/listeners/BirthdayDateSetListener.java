/*
 * Handles the date chosen in the birthday picker. A date the helper rejects shows a warning toast.
 * An accepted date is stored on the edit-profile activity, formatted into the birth date field and
 * logged as a profile edit.
 */
package app.home.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.EditProfileActivity;
import com.ixtevo.android.utilities.DateUtils;

import app.util.CommonHelper;

import java.util.Calendar;
import java.util.Date;

public final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditProfileActivity activity;

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        EditProfileActivity activity = this.activity;
        // Callbacks from a picker view that is not currently on screen are ignored, so nothing
        // changes.
        if (view.isShown()) {
            Calendar instance = Calendar.getInstance();
            // The month is zero-based, as Calendar and DatePicker both use. For example, year
            // 1990, month 4, day 12 gives May 12, 1990. The time of day stays the current one from
            // getInstance.
            instance.set(year, month, dayOfMonth);
            // A rejected date leaves dobCalendar, dobText and the text field unchanged.
            if (!CommonHelper.isPastDate(instance.getTime()) && !instance.getTime().equals(new Date())) {
                Toast.makeText(activity, activity.getResources().getString(R.string.date_selection_warning_for_birthday), Toast.LENGTH_SHORT)
                        .show();
            } else {
                activity.dobCalendar = instance;
                // dobText and the field's text get the same formatted string, so the two stay in
                // step.
                String s = activity.dobText = DateUtils.formatDate(instance.getTime(), "Locale_MMM dd, yyyy");
                activity.dobEt.setText(s);
                activity.logProfileEdit("PROFILE_INFO_DOB_EDITED");
            }
        }
    }

    public BirthdayDateSetListener(EditProfileActivity activity) {
        this.activity = activity;
    }

}

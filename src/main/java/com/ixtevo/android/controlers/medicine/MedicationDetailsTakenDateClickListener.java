/*
 * Asks the user to confirm before changing a taken date, and opens a date picker only after that.
 * A tap builds a CustomConfirmDialog with a confirm title, a concern message and yes and no
 * labels. Its button listener opens a DatePickerDialog on Yes and does nothing on No. The picker
 * starts at the shared Calendar's date and writes the picked date into the given text view through
 * DatePickerTextListener.
 */
package com.ixtevo.android.controlers.medicine;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.listeners.DatePickerTextListener;

import java.util.Calendar;

public class MedicationDetailsTakenDateClickListener extends SingleTapClickListener {
    /**
     * The Calendar is kept as the reference the caller passed, so any change the caller makes to
     * it before Yes is pressed decides the picker's starting date.
     */
    public final Calendar calendar;
    public final MedicationDetailsMultipleActivity activity;
    public final TextView textView;

    public MedicationDetailsTakenDateClickListener(MedicationDetailsMultipleActivity activity, TextView textView, Calendar calendar) {
        this.activity = activity;
        this.textView = textView;
        this.calendar = calendar;
    }

    @Override // com.ixtevo.android.views.common.listeners.SingleTapClickListener
    public void onTap(View v) {
        CustomBaseDialogNew.ButtonListener buttonListener = new CustomBaseDialogNew.ButtonListener() {
            @Override // com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew.ButtonListener
            public void onPositiveClick() {
                MedicationDetailsMultipleActivity activity = MedicationDetailsTakenDateClickListener.this.activity;
                TextView textView = MedicationDetailsTakenDateClickListener.this.textView;
                Calendar calendar = MedicationDetailsTakenDateClickListener.this.calendar;
                // YEAR, MONTH and DAY_OF_MONTH go in the order DatePickerDialog takes. MONTH is
                // zero-based on both sides, so 0 is January. They are read when Yes is pressed, not
                // when the tap happens.
                DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerTextListener(activity, textView), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }

            @Override // com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew.ButtonListener
            public void onNegativeClick() {
            }
        };
        String dialog_title = this.activity.getString(R.string.dialog_confirm);
        String strMessage = this.activity.getString(R.string.str_take_med_concern);
        String yes = this.activity.getString(R.string.str_yes);
        String no = this.activity.getString(R.string.str_no);
        CustomConfirmDialog confirmDialog = new CustomConfirmDialog();
        confirmDialog.buttonListener = buttonListener;
        confirmDialog.title = dialog_title;
        confirmDialog.description = strMessage;
        confirmDialog.yesText = yes;
        confirmDialog.noText = no;
        int buttonOrder = 2;
        confirmDialog.themeType = buttonOrder;
        // The dialog is cancelable, so back can close it without either button being pressed.
        confirmDialog.setCancelable(true);
        // The dialog is shown through the activity's support fragment manager with no tag, so it
        // can't be looked up by tag later.
        confirmDialog.show(this.activity.getSupportFragmentManager(), (String) null);
    }
}

package com.ixtevo.android.controlers.home.dialog;

import java.util.Date;

/**
 * Callbacks for the answers collected by DialogAskQuestion. Every method defaults to doing
 * nothing, so subclasses override only the ones they need.
 */
public abstract class DialogActionListener {

    public void onDateSelected(Date date) {
        //Override this method to process date data
    }

    public void onOptionSelected(int position) {
        //Override this method to process dropdown data
    }

    public void onHeightSelected(float height) {
        //Override this method to process height data
    }
}

/*
 * Handles the toolbar's up arrow by hiding the soft keyboard and then running the activity's
 * normal back handling, so it behaves like the system back key.
 */
package com.ixtevo.android.controlers.home;

import android.view.View;

import com.ixtevo.android.utilities.ViewUtilities;

public class AddNewLocalProfileBackClickListener
implements View.OnClickListener {
    public final AddNewLocalProfileActivity activity;

    public AddNewLocalProfileBackClickListener(AddNewLocalProfileActivity addNewLocalProfileActivity) {
        this.activity = addNewLocalProfileActivity;
    }

    @Override
    public void onClick(View view) {
        ViewUtilities.hideKeyboard(this.activity);
        this.activity.onBackPressed();
    }
}

package com.ixtevo.android.controlers.home;

import android.view.View;

import com.ixtevo.android.utilities.ViewUtilities;

public class AddNewLocalProfileActivity$1
implements View.OnClickListener {
    public final AddNewLocalProfileActivity activity;

    public AddNewLocalProfileActivity$1(AddNewLocalProfileActivity addNewLocalProfileActivity) {
        this.activity = addNewLocalProfileActivity;
    }

    @Override
    public void onClick(View view) {
        ViewUtilities.hideKeyboard(this.activity);
        this.activity.onBackPressed();
    }
}

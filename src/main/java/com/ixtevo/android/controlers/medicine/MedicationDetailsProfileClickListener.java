/*
 * Opens the profile of the person who owns the shown medication: the user's own profile screen, or
 * another account's info screen.
 */
package com.ixtevo.android.controlers.medicine;

import android.content.Intent;
import android.view.View;

import com.ixtevo.android.controlers.home.AccountInfoActivity;
import com.ixtevo.android.controlers.mycircle.MyProfileActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class MedicationDetailsProfileClickListener extends SingleTapClickListener {
    public final MedicationDetailsMultipleActivity activity;

    public MedicationDetailsProfileClickListener(MedicationDetailsMultipleActivity activity) {
        this.activity = activity;
    }

    @Override // com.ixtevo.android.views.common.listeners.SingleTapClickListener
    public void onTap(View v) {
        // Ownership is decided by comparing the current profile's ID with medication.userID, and
        // when they differ AccountInfoActivity.start gets the owner's ID and false. Both IDs are
        // read at tap time, so switching profiles changes the result.
        if (GlobalCache.getInstance(this.activity).getCurrentProfile().getProfileID().equals(this.activity.currentModel.medication.userID)) {
            Intent myProfile = new Intent(this.activity, MyProfileActivity.class);
            this.activity.startActivity(myProfile);
        } else {
            AccountInfoActivity.start(this.activity, this.activity.currentModel.medication.userID, false);
        }
    }
}

/*
 * Click listener that asks its owning SyncingViewMedication to show its status view, which then
 * hides itself after five seconds.
 */
package com.ixtevo.android.views.medicine.custom;

import android.view.View;

/**
 * Show status when clicked
 */
public class ShowStatusOnClickListener implements View.OnClickListener {

    public final SyncingViewMedication owner;

    public ShowStatusOnClickListener(SyncingViewMedication owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setStatusVisible(true);
    }
}

package com.ixtevo.android.views.medicine.custom;

import android.view.View;
import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.TallaVoSyncListener;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;

/**
 * Poll every second. If anything is left on the sync queue, delay another
 * second. Otherwise stop the animation and return to invisible
 */
public class SyncPollRunnable implements Runnable {

    public final SyncingViewMedication owner;

    public SyncPollRunnable(SyncingViewMedication owner) {
        this.owner = owner;
    }

    /**
     * While a medication sync is queued, this reposts itself every 1000 ms on owner.handler. Once
     * the queue has none left, it stops the indicator and notifies once.
     */
    @Override
    public void run() {
        if (owner.hasPendingSync()) {
            owner.handler.postDelayed(this, 1000L);
        } else {
            // Removes any other pending copy of this runnable, so polling ends after this pass.
            owner.handler.removeCallbacks(this);
            owner.syncIndicator.clearAnimation();
            owner.syncIndicator.setVisibility(View.GONE);
            owner.setStatusVisible(false);
            if (owner.syncFinishedListener != null && !owner.suppressNotification) {
                // The listener must be a TallaVoSyncListener; any other type throws
                // ClassCastException here.
                TallaVoSyncListener tallaVoSyncListener=(TallaVoSyncListener) owner.syncFinishedListener;

                Toast.makeText(tallaVoSyncListener.activity, tallaVoSyncListener.activity.
                        getString(R.string.medication_data_ready_for_serving), Toast.LENGTH_LONG).show();
                tallaVoSyncListener.activity.refresh();
                MedWidgetsConstants.updateWidgets(tallaVoSyncListener.activity);

            }
        }
    }
}

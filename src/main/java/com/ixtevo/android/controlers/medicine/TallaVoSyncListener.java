package com.ixtevo.android.controlers.medicine;

import com.ixtevo.android.views.medicine.custom.SyncingViewMedication;

/**
 * Listener the pill box hands to its sync view; the sync poll reaches the pill box through it.
 */
public class TallaVoSyncListener implements SyncingViewMedication.SyncFinshedListener {
    public final TallaVoActivity activity;

    public TallaVoSyncListener(TallaVoActivity activity) {
        this.activity = activity;
    }
}

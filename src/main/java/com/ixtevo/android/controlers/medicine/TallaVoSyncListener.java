package com.ixtevo.android.controlers.medicine;

import com.ixtevo.android.views.medicine.custom.SyncingViewMedication;

/**
 * Listener the pill box hands to its sync view; it declares no members.
 */
class TallaVoSyncListener implements SyncingViewMedication.SyncFinshedListener {
}

/*
 * Reacts to the refill reminder switch on the medication details screen. Turning it on shows the
 * refill layout and scrolls down to the anchor view. Turning it off hides the layout, shows an
 * undo snackbar and turns refill reminders off in the database with zero stock; if that write
 * succeeds, it saves the old stock in the activity's lastStock, zeroes the model and view and
 * syncs the medication. The in-memory list, the local broadcast and the widgets are then
 * refreshed, and RefillUndoSaveClickListener uses lastStock to undo.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.views.common.custom.CustomIncreaseDecreaseView;
import com.ixtevo.android.views.common.custom.CustomSwitch;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;
import com.google.android.material.snackbar.Snackbar;

public final class RefillSwitchChangeListener implements CustomSwitch.CheckedChangedListenerNew {
    public final MedicationDetailsMultipleActivity activity;
    public final View anchorView;
    public final CustomIncreaseDecreaseView increaseView;
    public final CustomSwitch refillSwitch;
    public final LinearLayout layout;

    @Override
    public final void onCheckedChanged2(View view, boolean isChecked) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        layout.setVisibility(isChecked ? 0 : 8);
        if (!isChecked) {
            // Switching refill off clears the stock; the snackbar offers to undo it.
            Snackbar snackbar = Snackbar.make(view, activity.getResources().getString(R.string.str_refill_zero), Snackbar.LENGTH_LONG);
            // The undo action reads activity.lastStock only when tapped; it is set further down in
            // this same call, before any tap can be handled.
            snackbar.setAction(activity.getString(R.string.undo), new RefillUndoSaveClickListener(activity, increaseView, refillSwitch));
            snackbar.show();
            // The model, view and sync change only if the database update reports success; the
            // snackbar shows either way.
            if (activity.tallaVoDb.updateRefillNotification(activity.medicationDetail.medication.medicationID, false, 0.0F)) {
                Medication medication = activity.medicationDetail.medication;
                medication.isRefillNotificationOn = false;
                // Saved before zeroing: with a stock of 12, lastStock becomes 12 and currentStalk
                // 0, so undo can restore 12.
                activity.lastStock = medication.currentStalk;
                medication.currentStalk = 0.0F;
                increaseView.setScoreNumber("0");
                Medication updatedMedication = activity.medicationDetail.medication;
                MedicineBoxAPIHelper.syncMedication(updatedMedication.userID, updatedMedication, true);
            }
            // Falls back to the current profile so the getProfileID call below has a profile to
            // read.
            if (GlobalCache.getInstance(activity).getSelectedProfile() == null) {
                GlobalCache.getInstance(activity).setSelectedProfile(GlobalCache.getInstance(activity).getCurrentProfile());
            }
            activity.tallaVoDb.loadMedicationsInMemory(GlobalCache.getInstance(activity).getSelectedProfile().getProfileID());
            // Sent through LocalBroadcastManager, so only receivers in this app process get the
            // "MedListUpdateFlag" action.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("MedListUpdateFlag"));
            MedWidgetsConstants.updateWidgets(activity);
        } else {
            // Posted to run after this callback returns, when the newly shown layout may have been
            // laid out, instead of scrolling straight away.
            activity.scrollView.post(new ScrollToViewRunnable(activity, anchorView));
        }
    }

    public RefillSwitchChangeListener(MedicationDetailsMultipleActivity medicationDetailsMultipleActivity, LinearLayout linearLayout, CustomIncreaseDecreaseView customIncreaseDecreaseView, CustomSwitch customSwitch, View view) {
        activity = medicationDetailsMultipleActivity;
        layout = linearLayout;
        increaseView = customIncreaseDecreaseView;
        refillSwitch = customSwitch;
        anchorView = view;
    }
}

/*
 * Undoes the refill-off action from the medication details snackbar: it restores the stock saved
 * in the activity's lastStock, turns refill reminders back on and refreshes the list and widgets.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.views.common.custom.CustomIncreaseDecreaseView;
import com.ixtevo.android.views.common.custom.CustomSwitch;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;
import app.util.CommonHelper;

public final class RefillUndoSaveClickListener implements View.OnClickListener {
    public final MedicationDetailsMultipleActivity activity;
    public final CustomIncreaseDecreaseView increaseView;
    public final CustomSwitch refillSwitch;

    @Override
    public final void onClick(View view) {
        // Restores the stock that was cleared when refill reminders were switched off.
        increaseView.setScoreNumber(activity.lastStock == 0.0F ? "0" : CommonHelper.newStringBuilder("").append(activity.lastStock).toString());
        // The database is written first, and the model and server sync change only if it reports
        // success.
        if (activity.tallaVoDb.updateRefillNotification(activity.medicationDetail.medication.medicationID, true, activity.lastStock)) {
            Medication medication = activity.medicationDetail.medication;
            medication.isRefillNotificationOn = true;
            medication.currentStalk = activity.lastStock;
            MedicineBoxAPIHelper.syncMedication(medication.userID, medication, true);
        }
        // The switch turns back on whether or not the database update succeeded.
        refillSwitch.setIsChecked(true);
        // Falls back to the current profile so the getProfileID call below has a profile to read.
        if (GlobalCache.getInstance(activity).getSelectedProfile() == null) {
            GlobalCache.getInstance(activity).setSelectedProfile(GlobalCache.getInstance(activity).getCurrentProfile());
        }
        activity.tallaVoDb.loadMedicationsInMemory(GlobalCache.getInstance(activity).getSelectedProfile().getProfileID());
        // Sent through LocalBroadcastManager, so only receivers in this app process get the
        // "MedListUpdateFlag" action.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("MedListUpdateFlag"));
        MedWidgetsConstants.updateWidgets(activity);
    }

    public RefillUndoSaveClickListener(MedicationDetailsMultipleActivity medicationDetailsMultipleActivity, CustomIncreaseDecreaseView customIncreaseDecreaseView, CustomSwitch customSwitch) {
        activity = medicationDetailsMultipleActivity;
        increaseView = customIncreaseDecreaseView;
        refillSwitch = customSwitch;
    }
}

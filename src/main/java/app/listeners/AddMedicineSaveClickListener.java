/*
 * Handles the add-medicine save button: it saves the medication, reloads the selected profile's
 * medications into memory, then refreshes the medicine widgets.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.AddMedicineActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;

public final class AddMedicineSaveClickListener implements View.OnClickListener {
    public final AddMedicineActivity activity;

    @Override
    public final void onClick(View view) {
        activity.saveMedication();
        // Runs after saveMedication, so the reload reads the stored data as it stands after the
        // save.
        activity.tallaVoDb.loadMedicationsInMemory(GlobalCache.getInstance(view.getContext()).getSelectedProfile().getProfileID());
        MedWidgetsConstants.updateWidgets(activity);
    }

    public AddMedicineSaveClickListener(AddMedicineActivity addMedicineActivity) {
        activity = addMedicineActivity;
    }
}

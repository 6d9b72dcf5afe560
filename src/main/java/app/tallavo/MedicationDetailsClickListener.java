package app.tallavo;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtevo.android.controlers.medicine.dialog.TallaVoMedDetailsDialog;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.views.medicine.custom.Tallavo;

/**
 * Any click opens the details dialog for the adapter's slot and selected date.
 */
public final class MedicationDetailsClickListener implements View.OnClickListener {

    //..Class variables.
    public final Tallavo.MedicationAdapter adapter;

    public MedicationDetailsClickListener(Tallavo.MedicationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The fields are set on the new dialog before it is shown.
        TallaVoMedDetailsDialog dialog = new TallaVoMedDetailsDialog();
        //...Pass the medication details to the dialog.
        dialog.medications = adapter.medications;
        dialog.dateString = adapter.selectedDate;
        // The label is computed now from slot; it does not follow later changes to adapter.slot.
        dialog.periodLabel = MedUtils.getTimeOfDayLabel(adapter.context, adapter.slot);
        dialog.selectedPosition = adapter.slot;
        //...Show the dialog with the activity's supportFragmentManager; the adapter's context is the pill box activity.
        dialog.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), null);
    }
}

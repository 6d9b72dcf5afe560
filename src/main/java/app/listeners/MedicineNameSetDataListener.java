/*
 * Keeps a reference to the medicine name fragment and serves as the autocomplete adapter's
 * set-data callback, declaring no methods of its own.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.MedicineNameFragment;
import com.ixtevo.android.controlers.medicine.adapters.MedicineCompleteAdapter;

public final class MedicineNameSetDataListener implements MedicineCompleteAdapter.OnSetMedicineData {
    public final MedicineNameFragment fragment;

    public MedicineNameSetDataListener(MedicineNameFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Keeps a reference to the add-schedule fragment and serves as the medication-type selection
 * listener, declaring no methods of its own.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.FragmentAddSchedule;
import com.ixtevo.android.controlers.medicine.MedicationTypeFragment;

public final class MedTypeListener implements MedicationTypeFragment.MedTypeSelectedListener {
    public final FragmentAddSchedule fragment;

    public MedTypeListener(FragmentAddSchedule fragment) {
        this.fragment = fragment;
    }
}

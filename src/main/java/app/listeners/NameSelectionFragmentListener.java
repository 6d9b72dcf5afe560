/*
 * Holds the add-schedule fragment for the medicine name fragment's selection callback; it declares
 * no methods beyond its constructor.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.FragmentAddSchedule;
import com.ixtevo.android.controlers.medicine.MedicineNameFragment;

public final class NameSelectionFragmentListener implements MedicineNameFragment.NameSelectionListener {
    public final FragmentAddSchedule fragment;

    public NameSelectionFragmentListener(FragmentAddSchedule fragmentAddSchedule) {
        fragment = fragmentAddSchedule;
    }
}

/*
 * Task that shows the soft keyboard for its fragment's medicine name field, passing the fragment's
 * current host activity to ViewUtilities.showKeyboard.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.MedicineNameFragment;
import com.ixtevo.android.utilities.ViewUtilities;

public final class MedicineNameFocusRunnable implements Runnable {
    public final MedicineNameFragment fragment;

    public MedicineNameFocusRunnable(MedicineNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MedicineNameFragment f = fragment;
        ViewUtilities.showKeyboard(f.getActivity(), f.binding.nameEditText);
    }
}

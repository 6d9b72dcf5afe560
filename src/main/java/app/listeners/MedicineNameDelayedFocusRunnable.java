package app.listeners;

import com.ixtevo.android.controlers.medicine.MedicineNameFragment$3;
import com.ixtevo.android.utilities.ViewUtilities;

/**
 * Shows the keyboard for the medicine name field of the fragment reached through the
 * MedicineNameFragment$3 holder.
 */
public final class MedicineNameDelayedFocusRunnable implements Runnable {
    public final MedicineNameFragment$3 holder;

    public MedicineNameDelayedFocusRunnable(MedicineNameFragment$3 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        MedicineNameFragment$3 f = holder;
        ViewUtilities.showKeyboard(f.fragment.getActivity(), f.fragment.binding.nameEditText);
    }
}

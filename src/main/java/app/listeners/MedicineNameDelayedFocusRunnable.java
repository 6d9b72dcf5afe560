package app.listeners;

import com.ixtevo.android.controlers.medicine.MedicineNameDBDownloadDialogListener;
import com.ixtevo.android.utilities.ViewUtilities;

/**
 * Shows the keyboard for the medicine name field of the fragment reached through the
 * MedicineNameDBDownloadDialogListener holder.
 */
public final class MedicineNameDelayedFocusRunnable implements Runnable {
    public final MedicineNameDBDownloadDialogListener holder;

    public MedicineNameDelayedFocusRunnable(MedicineNameDBDownloadDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ViewUtilities.showKeyboard(holder.fragment.getActivity(), holder.fragment.binding.nameEditText);
    }
}

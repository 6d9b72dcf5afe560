/*
 * Done-button handler for the name fragment. In add mode it hands control back through the
 * selection listener, otherwise it finishes the host activity, and then it hides the keyboard.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.MedicineNameFragment;
import com.ixtevo.android.utilities.ViewUtilities;

public final class MedicineNameDoneListener implements View.OnClickListener {
    public final MedicineNameFragment fragment;

    public MedicineNameDoneListener(MedicineNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MedicineNameFragment f = fragment;
        if (f.addMedicine) {
            MedicineNameFragment.NameSelectionListener listener = f.selectionListener;
            // The listener must be a NameSelectionFragmentListener; any other type makes the cast
            // throw ClassCastException.
            if (listener != null) {
                ((NameSelectionFragmentListener) listener).fragment.handleBackPress();
            }
        } else {
            // A detached fragment returns here, so the keyboard is not hidden in that case.
            if (!f.isAdded()) return;
            if (f.getActivity() != null) f.getActivity().finish();
        }

        ViewUtilities.hideKeyboard(f.getActivity());
    }
}

/*
 * Click handler that empties the medicine name field of its fragment.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.MedicineNameFragment;

public final class ClearNameListener implements View.OnClickListener {
    public final MedicineNameFragment fragment;

    public ClearNameListener(MedicineNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MedicineNameFragment f = fragment;
        // setText runs only when text is present, so a click on an empty field changes nothing and
        // fires no text-change callbacks.
        if (!f.binding.nameEditText.getText().toString().isEmpty()) {
            f.binding.nameEditText.setText("");
        }
    }
}

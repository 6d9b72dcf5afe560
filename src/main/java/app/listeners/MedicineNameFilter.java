/*
 * Input filter that drops any inserted text that the fragment's invalidCharacters contains as a
 * whole string.
 */
package app.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.ixtevo.android.controlers.medicine.MedicineNameFragment;

import java.util.Objects;

public final class MedicineNameFilter implements InputFilter {
    public final MedicineNameFragment fragment;


    public MedicineNameFilter(MedicineNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {
        MedicineNameFragment f = fragment;
        Objects.requireNonNull(f);
        // cs + "" turns the whole inserted sequence into one String; returning "" discards the
        // insertion, while null keeps it unchanged, per the InputFilter contract.
        if ( cs != null && f.invalidCharacters.contains(cs + "") ) {
            return "";
        }
        return null;
    }
}

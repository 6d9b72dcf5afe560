package com.ixtevo.android.utilities;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

public class InputFilterMinMax implements InputFilter {

    // The bounds passed here are not used; the range is fixed at 0..9999
    public InputFilterMinMax(Context mContext, float min, float max) {
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try
        {
            // The candidate appends source to the whole of dest, without using dstart or dend.
            // With dest "999", "9" gives 9999 and is accepted; another 9 gives 99999 and is
            // rejected.
            float input = Float.parseFloat(dest.toString() + source.toString());
            if (input >= 0.0f && input <= 9999.0f)
                return null;
        }
        catch (NumberFormatException nfe) {
            // Text that does not parse, such as empty, "-" or ".", is logged and rejected.
            BaseFragmentDagger_MembersInjector.logWarn("Error","InputFilterMinMax");
        }
        return "";
    }
}

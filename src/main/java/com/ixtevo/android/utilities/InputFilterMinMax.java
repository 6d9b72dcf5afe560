/*
 * Keeps an edit only when the text it would produce parses as a float between min and max, bounds
 * included.
 */
package com.ixtevo.android.utilities;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

public class InputFilterMinMax implements InputFilter {

    private final float min;
    private final float max;

    // The bounds passed here define the accepted range
    public InputFilterMinMax(Context mContext, float min, float max) {
        this.min = min;
        this.max = max;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try
        {
            // The candidate is dest with the range dstart..dend replaced by the new text.
            String candidate = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            // With min 0 and max 100, typing 5 after 9 gives 95 and is kept, but 950 is dropped.
            // Deletions always go through, because their source is already empty, so returning ""
            // replaces it with the same empty text.
            float input = Float.parseFloat(candidate);
            if (input >= min && input <= max)
                return null;
        }
        catch (NumberFormatException nfe) {
            // Text that does not parse, such as "" or "-", only logs a warning and then falls
            // through to return "", like an out-of-range value.
            BaseFragmentDagger_MembersInjector.logWarn("Error","InputFilterMinMax");
        }
        return "";
    }
}

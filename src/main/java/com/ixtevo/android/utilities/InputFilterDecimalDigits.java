/*
 * Keeps or drops each edit by matching the field's text before the edit against a pattern. The
 * pattern allows up to digitsBeforeZero - 1 digits, optionally followed by a dot and up to
 * digitsAfterZero - 1 digits, or an empty text, or a lone dot.
 */
package com.ixtevo.android.utilities;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterDecimalDigits implements InputFilter {

    public Pattern digitPattern;

    public InputFilterDecimalDigits(Context mContext, int digitsBeforeZero,int digitsAfterZero) {
        digitPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = digitPattern.matcher(dest);

        // Returning "" drops the typed text; returning null keeps it as typed.
        if (!matcher.matches())
            return "";
        return null;
    }
}

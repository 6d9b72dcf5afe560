/*
 * A button that, when inflated with attributes, reads an integer font family from the
 * CustomFontView styleable and sets the typeface TextHelper loads for it. Built from code alone,
 * it keeps its default typeface.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.TextHelper;

public class CustomRobotoButton extends androidx.emoji.widget.EmojiAppCompatButton {
    public CustomRobotoButton(Context context) {
        super(context);
    }

    public CustomRobotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CustomRobotoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs);
    }

    public final void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontView);
        // Index 0 is the styleable's first attribute; it reads -1 when absent, and any negative
        // value skips the font change. The value is read before recycle returns the array.
        int fontFamily = a.getInt(0, -1);
        a.recycle();
        if (fontFamily >= 0) {
            TextHelper textHelper = TextHelper.INSTANCE;
            TextHelper.loadTypeface(context, fontFamily) ;
            setTypeface(TextHelper.loadTypeface(context, fontFamily));
        }
    }



}

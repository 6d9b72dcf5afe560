/*
 * An emoji-capable edit text that applies the same CustomFontView font family as its sibling
 * widgets and can drop focus when back is pressed while the keyboard is up.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.TextHelper;

public class CustomRobotoEditText extends androidx.emoji.widget.EmojiAppCompatEditText {
    /**
     * False by default, so back keeps its usual behaviour until this is set.
     */
    public boolean clearFocusOnBack;
    public CustomRobotoEditText(Context context) {
        super(context);
    }

    public CustomRobotoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CustomRobotoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs);
    }

    public final void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontView);
        // Reads -1 when the attribute is absent, and a negative value leaves the typeface
        // unchanged.
        int fontFamily = a.getInt(0, -1);
        a.recycle();
        if (fontFamily >= 0) {
            TextHelper textHelper = TextHelper.INSTANCE;
            TextHelper.loadTypeface(context, fontFamily) ;
            setTypeface(TextHelper.loadTypeface(context, fontFamily));
        }
    }

    public void setClearFocusOnBack(boolean clearFocusOnBack) {
        this.clearFocusOnBack = clearFocusOnBack;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the key before the input method, so focus is cleared while the keyboard
        // is still open. The action is not checked, so this runs on both press and release, and
        // the event still goes on to super.
        if (clearFocusOnBack && (keyCode == KeyEvent.KEYCODE_BACK)) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}

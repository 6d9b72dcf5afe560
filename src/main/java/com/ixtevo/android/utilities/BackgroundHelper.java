/*
 * Resolves theme colors and builds tinted drawables and state-dependent background tints for
 * views. setBackgroundTint reads the fill color and a disabled color derived from the theme, packs
 * them into a ColorStateList in match order and applies it. Below API 21, where background tint
 * lists are unavailable, it sets a plain drawable resource instead. The state arrays at the bottom
 * are the selectors it uses.
 */
package com.ixtevo.android.utilities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.ixtevo.android.R;

public class BackgroundHelper {
    @ColorInt
    public static int getColorFromAttr(Context c, @AttrRes int attrId) {
        // With a null AttributeSet the attribute is resolved from the context's theme, and 0
        // (transparent) comes back when the theme does not define it. The TypedArray is recycled
        // in finally, after the value has been read.
        TypedArray ta = c.obtainStyledAttributes(null, new int[]{attrId});
        try {
            return ta.getColor(0, 0);
        } finally {
            ta.recycle();
        }
    }

    public static Drawable getTintedVectorDrawable(Context c, @DrawableRes int id, @ColorRes int colorId){
        Resources res = c.getResources();
        VectorDrawableCompat drawable = VectorDrawableCompat.create(res, id, c.getTheme());
        int tint = ResourcesCompat.getColor(res, colorId, null);
        // SRC_IN keeps the drawable's shapes and their alpha but replaces their color with the
        // tint.
        drawable.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        return drawable;
    }


    public static void setBackgroundTint(View v, @ColorRes int fillColor,@DrawableRes int backgroundDrawableId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Context ctx = v.getContext();

            int fill = ResourcesCompat.getColor(ctx.getResources(), fillColor, null);

            int disabled = BackgroundHelper.getColorFromAttr(ctx, R.attr.colorButtonNormal);
            TypedValue ta = new TypedValue();
            ctx.getTheme().resolveAttribute(android.R.attr.disabledAlpha, ta, true);
            float disabledAlpha = ta.getFloat();
            // The disabled color is colorButtonNormal with its alpha scaled by the theme's
            // disabledAlpha. For example, alpha 255 with disabledAlpha 0.5 gives round(127.5) =
            // 128.
            int disabledAlphaInt = Math.round(disabledAlpha * Color.alpha(disabled));
            int disabledColor = ColorUtils.setAlphaComponent(disabled, disabledAlphaInt);

            int[][] states;
            int[] colors;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                states = new int[4][];
                colors = new int[4];

                int highlight = BackgroundHelper.getColorFromAttr(ctx, R.attr.colorControlHighlight);

                int pressedColor = ColorUtils.compositeColors(highlight, fill);

                states[0] = disabledState;
                colors[0] = disabledColor;

                states[1] = unpressedState;
                colors[1] = pressedColor;

                states[2] = unfocusedState;
                colors[2] = pressedColor;

                states[3] = emptyState;
                colors[3] = fill;

            } else {
                states = new int[2][];
                colors = new int[2];

                states[0] = disabledState;
                colors[0] = disabledColor;

                states[1] = emptyState;
                colors[1] = fill;
            }

            // ColorStateList picks the first entry whose states match, so disabledState has to
            // come first and the catch-all emptyState last.
            ColorStateList colorStateList = new ColorStateList(states, colors);


            v.setBackgroundTintList(colorStateList);

        } else {
            v.setBackgroundResource(backgroundDrawableId);
        }
    }

    /**
     * A negative attribute ID matches when that state is absent; emptyState matches any state.
     */
    public static final int[] disabledState = { -android.R.attr.state_enabled };
    public static final int[] unpressedState = { -android.R.attr.state_pressed };
    public static final int[] unfocusedState = { -android.R.attr.state_focused };
    public static final int[] emptyState = { };

    public static void applyBackground(View v, @ColorRes int fillColor, @DrawableRes int backgroundDrawableId) {
        setBackgroundTint(v, fillColor, backgroundDrawableId);
    }
}

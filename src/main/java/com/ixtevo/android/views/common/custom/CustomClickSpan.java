/*
 * Clickable text span drawn in a chosen typeface, colour and underline style, which switches to a
 * pressed look after its first click.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class CustomClickSpan extends ClickableSpan {

    public Context context;

    public boolean clicked;
    public int normalColor;
    public int pressedColor;
    public int fontStyle;
    public boolean underlined;


    public CustomClickSpan(Context context, int normalColor, int pressedColor, int fontStyle, boolean underlined) {
        this.context = context;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.fontStyle = fontStyle;
        this.underlined = underlined;
    }

    @Override
    public void onClick(View view) {
        // Subclasses that override onClick need to call super for the pressed look to appear.
        clicked = true;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setTypeface(CustomRobotoTextView.createTypeface(context, fontStyle));
        ds.setColor(clicked ? pressedColor : normalColor);
        // The pressed background is pressedColor at alpha 100 of 255, about 39% opaque; an
        // unclicked span has a transparent background.
        ds.bgColor = clicked ? Color.argb(100, Color.red(pressedColor), Color.green(pressedColor), Color.blue(pressedColor)) : Color.TRANSPARENT;
        ds.setUnderlineText(underlined);
    }
}

/*
 * View that starts fully transparent and serves as a shade: show makes it visible and fades it to
 * 0.95 alpha over 300 ms. hide makes it invisible and animates its alpha back to 0.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShadeView extends View {

    public ShadeView(Context context) {
        super(context);
        initAlpha();
    }

    public ShadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAlpha();
    }

    public ShadeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAlpha();
    }

    public final void initAlpha() {
        setAlpha(0);
    }

    public void show() {
        setVisibility(VISIBLE);
        // setListener(null) clears any listener left on the view's shared animator.
        animate().alpha(0.95f).setListener(null).setDuration(300).start();
    }

    public void hide() {
        // The view is invisible before the fade runs, so the animation only returns alpha to 0,
        // ready for the next show.
        setVisibility(INVISIBLE);
        animate().alpha(0f).setListener(null).setDuration(300).start();
    }

}

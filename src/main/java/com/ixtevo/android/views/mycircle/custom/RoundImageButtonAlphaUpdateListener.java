/*
 * Copies each animated value into the button's alpha field and invalidates the button so it
 * redraws at that alpha.
 */
package com.ixtevo.android.views.mycircle.custom;

import android.animation.ValueAnimator;

public class RoundImageButtonAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator value) {
        // The cast needs an Integer-valued animator, such as one from ValueAnimator.ofInt; a Float
        // value would throw.
        this.button.alpha = (int)value.getAnimatedValue();
        this.button.invalidate();
    }

    public final RoundImageButton button;

    public RoundImageButtonAlphaUpdateListener(RoundImageButton button) {
        this.button = button;
    }
}

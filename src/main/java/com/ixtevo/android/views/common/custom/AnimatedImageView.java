/*
 * Image view that plays a short pulse, scaling up and back, each time its window gains focus. The
 * animator set is built once by every constructor and started from onWindowFocusChanged.
 */
package com.ixtevo.android.views.common.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimatedImageView extends AppCompatImageView {

    public AnimatorSet pulseAnimator;

    public AnimatedImageView(Context context) {
        super(context);

        initAnimators();
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAnimators();
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAnimators();
    }

    /**
     * Both scales repeat once in reverse, so each runs from 1.0 to its peak and back to 1.0: X
     * peaks at 1.2 and Y at 1.1. The set's 300 ms duration applies to each pass of each child, so
     * a pulse takes 600 ms and begins 400 ms after start.
     */
    public final void initAnimators() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.2f);
        scaleX.setRepeatCount(1);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.1f);
        scaleY.setRepeatCount(1);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);

        pulseAnimator = new AnimatorSet();
        pulseAnimator.play(scaleX).with(scaleY);
        pulseAnimator.setDuration(300);
        pulseAnimator.setStartDelay(400);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Play pulse animation when the window gains focus
            pulseAnimator.start();
        }
    }

}

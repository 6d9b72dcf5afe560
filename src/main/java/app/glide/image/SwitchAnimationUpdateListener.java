/*
 * Moves the custom switch's thumb from an animator: each frame stores the animated value as
 * thumbOffset and invalidates the view so it redraws at the new offset.
 */
package app.glide.image;

import android.animation.ValueAnimator;

import com.ixtevo.android.views.common.custom.CustomSwitch;

import java.util.Objects;

public final class SwitchAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CustomSwitch switchView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CustomSwitch customSwitch = this.switchView;
        Objects.requireNonNull(customSwitch);
        // The animator must produce Float values, as one built with ValueAnimator.ofFloat does;
        // Integer values would throw ClassCastException.
        customSwitch.thumbOffset = (Float)valueAnimator.getAnimatedValue();
        customSwitch.invalidate();
    }

    public SwitchAnimationUpdateListener(CustomSwitch customSwitch) {
        this.switchView = customSwitch;
    }
}

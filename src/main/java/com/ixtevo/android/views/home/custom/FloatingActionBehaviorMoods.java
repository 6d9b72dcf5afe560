package com.ixtevo.android.views.home.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Same hide/show scheme as FloatingActionBehavior, but it overrides the nested-scroll signatures
 * without a type argument and hides with INVISIBLE.
 */
public class FloatingActionBehaviorMoods extends FloatingActionButton.Behavior {
    /**
     * Changed only by the listener callbacks, so it blocks a new hide only while a
     * listener-attached animation runs.
     */
    public boolean isAnimating = false;
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();

    public FloatingActionBehaviorMoods(Context context, AttributeSet attrs) {}

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyConsumed > 0 && !isAnimating && child.getVisibility() == View.VISIBLE) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(child).translationY(292f).setInterpolator(interpolator).withLayer();
            ViewPropertyAnimatorListener listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationCancel(View view) {
                    isAnimating = false;
                }

                @Override
                public void onAnimationEnd(View view) {
                    isAnimating = false;
                    // INVISIBLE keeps the button in layout so nested scrolls still reach it; the
                    // show branch treats it like any other non-VISIBLE state.
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationStart(View view) {
                    isAnimating = true;
                }
            };
            // the listener is only attached while the animated view is still alive
            View animatedView = child;
            if (animatedView != null) {
                animator.setListener(listener);
            }
            animator.start();
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // Becomes VISIBLE first so the returning animation is on screen. This branch does not
            // check isAnimating.
            child.setVisibility(View.VISIBLE);
            ViewCompat.animate(child).translationY(0f).setInterpolator(interpolator).withLayer().setListener(null).start();
        }

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes) {
        // Only a mask exactly equal to SCROLL_AXIS_VERTICAL starts tracking. Combined-axis and
        // horizontal scrolls are refused, with no superclass fallback.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

}

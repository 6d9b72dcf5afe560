/*
 * Hides a floating action button when nested content scrolls down and brings it back when content
 * scrolls up, as a CoordinatorLayout behavior. onStartNestedScroll opts into vertical scrolls so
 * that onNestedScroll receives consumed scroll deltas. A downward delta slides the button 250 px
 * down and marks it INVISIBLE when the slide ends, and an upward delta makes it VISIBLE and slides
 * it back to zero. isAnimating, written by the hide listener, keeps hide slides from stacking up.
 */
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

import app.util.CommonHelper;

public class FloatingActionBehavior extends FloatingActionButton.Behavior{
    /**
     * True from the start of a hide slide until it ends or is cancelled; the show branch ignores
     * it.
     */
    public boolean isAnimating = false;
    public static final Interpolator interpolator= new FastOutSlowInInterpolator();

    public FloatingActionBehavior() {}

    public FloatingActionBehavior(Context context, AttributeSet attrs) {}

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        CommonHelper.logConcatStringInt("onNestedScroll called @",dyConsumed,"FloatingActionBehavior");
        // Example: a downward scroll consuming 12 px on a visible, idle button starts the slide;
        // further downward deltas during that slide are ignored.
        if(dyConsumed>0&&!isAnimating&&child.getVisibility()==View.VISIBLE){
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(child).translationY(250f).setInterpolator(interpolator).withLayer();
            ViewPropertyAnimatorListener listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationCancel(View view) {
                    isAnimating=false;
                }

                @Override
                public void onAnimationEnd(View view) {
                    isAnimating=false;
                    // INVISIBLE keeps the button's layout space.
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationStart(View view) {
                    isAnimating=true;
                }
            };
            // the listener is only attached while the animated view is still alive
            View animatedView = child;
            if (animatedView != null) {
                animator.setListener(listener);
            }
            animator.start();
        }else if(dyConsumed<0&&child.getVisibility()!=View.VISIBLE){
            child.setVisibility(View.VISIBLE);
            // Clearing the listener keeps the hide listener, still held by the view's animator,
            // from firing when this slide ends and hiding the button again.
            ViewCompat.animate(child).translationY(0f).setInterpolator(interpolator).withLayer().setListener(null).start();
        }

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes, int type) {
        // Returning true is what makes onNestedScroll get called; an axes value that combines
        // horizontal and vertical flags falls through to the superclass.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}

/*
 * A GestureDetector is fed every event from onTouch, and its inner listener turns the recognised
 * gestures into calls to the three hooks. Subclasses override only the hooks they need. The
 * defaults return false, so those gestures stay unconsumed.
 */
package com.ixtevo.android.views.common.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns horizontal flings into onSwipeLeft / onSwipeRight and single taps into onTap. A gesture is
 * consumed only when the called method returns true.
 */
public abstract class OnSwipeLeftRightTouchListener implements View.OnTouchListener {
    /**
     * Both thresholds are raw values with no density scaling: pixels of travel and pixels per
     * second of speed. A fling must exceed each one strictly.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeLeftRightTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public boolean onSwipeLeft() {
        return false;
    }

    public boolean onSwipeRight() {
        return false;
    }

    public boolean onTap() {
        return false;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return onTap();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Either event of a fling can be null, and such a fling is ignored.
            if (e1 == null || e2 == null) {
                return false;
            }
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // The move must be mostly horizontal, long enough and fast enough. Example: dx -150,
            // dy 40 at velocityX -900 passes all three tests and calls onSwipeLeft. dx 90 fails
            // the distance test at any speed.
            if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_DISTANCE
                    && Math.abs(velocityX) > SWIPE_VELOCITY) {
                return diffX > 0 ? onSwipeRight() : onSwipeLeft();
            }
            return false;
        }
    }
}

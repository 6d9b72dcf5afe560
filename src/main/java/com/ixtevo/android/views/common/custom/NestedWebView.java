/*
 * Turns a WebView into a nested-scrolling child, so that vertical drags are shared with a
 * nested-scrolling parent. On ACTION_DOWN it resets its offset and starts a nested scroll. On each
 * ACTION_MOVE it offers the delta to the parent first, lets the WebView scroll, and then reports
 * the consumed and unconsumed parts. UP or CANCEL ends the nested scroll. Every
 * NestedScrollingChild method delegates to one NestedScrollingChildHelper.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebView extends WebView implements NestedScrollingChild {
    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper's dispatch methods return false while nested scrolling is disabled, so this
        // must be on for the parent to take part.
        setNestedScrollingEnabled(true);
    }

    /**
     * Last raw finger y, kept in this view's coordinates and corrected whenever the view itself
     * moves on screen.
     */
    public int lastY;

    /**
     * Reused output arrays for the helper; index 1 holds the y component.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    /**
     * Total distance the parent has moved this view during the current gesture. It is added back
     * to each event so the WebView sees a steady coordinate frame.
     */
    public int nestedYOffset;


    public NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Works on a copy so that offsetLocation does not change the event the caller still holds.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        final int action = trackedEvent.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }

        // y is read before the offset is applied, so lastY follows raw positions in view
        // coordinates.
        int y = (int) trackedEvent.getY();
        trackedEvent.offsetLocation(0, nestedYOffset);

        boolean retValue = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                retValue = super.onTouchEvent(trackedEvent);
                lastY = y;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: the finger goes from y=500 to y=480, giving dy=20 (content moves up).
                // If the parent pre-consumes 15, dy drops to 5 for the WebView.
                int dy = lastY - y;
                lastY = y;
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    dy -= scrollConsumed[1];
                    // The view moved by scrollOffset[1] on screen. Without this correction, the
                    // next move would count that movement as finger motion.
                    lastY = y - scrollOffset[1];
                    trackedEvent.offsetLocation(0, -scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                int oldScrollY = getScrollY();
                retValue = super.onTouchEvent(trackedEvent);
                // Only the top is clamped. Example: with oldScrollY=3 and dy=-10, max(0,-7)-3
                // gives -3 consumed, so -7 is passed on as unconsumed. A positive dy always counts
                // as fully consumed.
                int consumedY = Math.max(0, oldScrollY + dy) - oldScrollY;
                // The part of dy that the WebView could not take is then offered to the parent
                // as unconsumed scroll, and any resulting movement is added to the offset.
                if (dispatchNestedScroll(0, consumedY, 0, dy - consumedY, scrollOffset)) {
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                retValue = super.onTouchEvent(trackedEvent);
                stopNestedScroll();
                break;
        }

        return retValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Always reports touch-type nested scrolling, matching the non-typed stopNestedScroll
        // below.
        return childHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {

        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}

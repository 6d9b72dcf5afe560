package com.ixtevo.android.views.common.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.home.listeners.CommentsSwipeBackListener;

/**
 * Lets the user drag its first child out toward the drag edge to go back. Released past the finish
 * anchor (a fraction of the width or height), or flung that way when fling-back is on, the child
 * slides out and the screen closes: the comments panel of a CommentsSwipeBackListener, otherwise
 * the activity. Released before the anchor it slides back. While the scroll child can still scroll
 * toward the drag edge, the touch is left to it.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Edge the child is dragged out toward.
     */
    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * EDGE drags only toward the drag edge; VERTICAL and HORIZONTAL drag either way along that axis.
     */
    public enum DragDirectMode {
        EDGE, VERTICAL, HORIZONTAL
    }

    /**
     * Set with setOnSwipeBackListener; a CommentsSwipeBackListener names the comments panel the
     * swipe closes.
     */
    public interface SwipeBackListener {
    }

    public DragEdge dragEdge = DragEdge.TOP;
    public DragDirectMode dragDirectMode = DragDirectMode.EDGE;
    public boolean enablePullToBack = true;
    public boolean enableFlingBack = true;
    public float finishAnchor = 0.25f;
    public View target;
    public View scrollChild;
    public SwipeBackListener swipeBackListener;
    public final ViewDragHelper dragHelper;
    public int draggingOffset;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setDragDirectMode(DragDirectMode dragDirectMode) {
        this.dragDirectMode = dragDirectMode;
    }

    public void setScrollChild(View view) {
        scrollChild = view;
    }

    public void setEnablePullToBack(boolean enable) {
        enablePullToBack = enable;
    }

    public void setEnableFlingBack(boolean enable) {
        enableFlingBack = enable;
    }

    public void setFinishAnchor(float anchor) {
        finishAnchor = anchor;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        swipeBackListener = listener;
    }

    public boolean isHorizontal() {
        return dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT;
    }

    /**
     * +1 when dragging out moves the child right or down, -1 when left or up.
     */
    public int outSign() {
        return dragEdge == DragEdge.RIGHT || dragEdge == DragEdge.BOTTOM ? 1 : -1;
    }

    public int dragRange() {
        return isHorizontal() ? getWidth() : getHeight();
    }

    public boolean bothWays() {
        return dragDirectMode == (isHorizontal() ? DragDirectMode.HORIZONTAL : DragDirectMode.VERTICAL);
    }

    public int clamp(int position) {
        final int range = dragRange();
        final int min = bothWays() || outSign() < 0 ? -range : 0;
        final int max = bothWays() || outSign() > 0 ? range : 0;
        return Math.max(min, Math.min(position, max));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enablePullToBack || getChildCount() == 0) {
            return false;
        }
        target = getChildAt(0);
        // The scroll child keeps the gesture while it can still scroll toward the drag edge.
        if (scrollChild != null) {
            final int direction = -outSign();
            final boolean canScroll = isHorizontal() ? scrollChild.canScrollHorizontally(direction)
                    : scrollChild.canScrollVertically(direction);
            if (canScroll) {
                return false;
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enablePullToBack || target == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Closes what the swipe leads back from.
     */
    public void finish() {
        if (swipeBackListener instanceof CommentsSwipeBackListener) {
            final CommentsSwipeBackListener listener = (CommentsSwipeBackListener) swipeBackListener;
            listener.dialog.closeFragment(listener.dialog.fragmentManager, listener.dialog);
        } else if (getContext() instanceof Activity) {
            final Activity activity = (Activity) getContext();
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    public class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == target && enablePullToBack;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return isHorizontal() ? dragRange() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return isHorizontal() ? 0 : dragRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return isHorizontal() ? clamp(left) : 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return isHorizontal() ? 0 : clamp(top);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            draggingOffset = Math.abs(isHorizontal() ? left : top);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            final int position = isHorizontal() ? releasedChild.getLeft() : releasedChild.getTop();
            final float velocity = isHorizontal() ? xvel : yvel;
            final int range = dragRange();
            boolean back = draggingOffset >= finishAnchor * range;
            if (!back && enableFlingBack && position != 0 && Math.signum(velocity) == Math.signum(position)) {
                back = Math.abs(velocity) > dragHelper.getMinVelocity();
            }
            final int end = back ? (position < 0 ? -range : range) : 0;
            final boolean settling = isHorizontal()
                    ? dragHelper.settleCapturedViewAt(end, 0)
                    : dragHelper.settleCapturedViewAt(0, end);
            if (settling) {
                ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && draggingOffset > 0 && draggingOffset >= dragRange()) {
                finish();
            }
        }
    }
}

/*
 * Stand-in for Android-ObservableScrollView (com.github.ksoichiro:android-observablescrollview):
 * the served 1.6.0 extends the old support RecyclerView, not androidx. An androidx RecyclerView
 * that reports its vertical scroll offset to the callbacks after each scroll.
 */
package com.github.ksoichiro.android.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports computeVerticalScrollOffset after each scroll and resets firstScroll when scrolling goes
 * idle, whereas the library resets it when a touch goes down.
 */
public class ObservableRecyclerView extends RecyclerView {

    private ObservableScrollViewCallbacks callbacks;
    private boolean firstScroll = true;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (callbacks != null) {
            boolean dragging = getScrollState() == SCROLL_STATE_DRAGGING;
            callbacks.onScrollChanged(computeVerticalScrollOffset(), firstScroll, dragging);
            firstScroll = false;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            firstScroll = true;
        }
    }
}

/*
 * Stand-in for Android-ObservableScrollView (com.github.ksoichiro:android-observablescrollview):
 * the served 1.6.0 is built on the old support RecyclerView, not androidx. Only the callback
 * this project implements.
 */
package com.github.ksoichiro.android.observablescrollview;

public interface ObservableScrollViewCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);
}

/*
 * Scroller that ignores any requested duration and always animates for its duration field, 600 ms
 * unless changed.
 */
package com.ixtevo.android.views.common.custom.imageslider;

import android.content.Context;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {
    /**
     * Read at each scroll start, so changing it affects later page animations.
     */
    public int duration = 600;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}

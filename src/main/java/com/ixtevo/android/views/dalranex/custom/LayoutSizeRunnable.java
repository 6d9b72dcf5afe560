/*
 * Resizes the owner's innerLayout to the square that fits inside a circle, using the edges
 * computed by BloodPressureCalcViewer.postLayoutUpdate. It runs later through post, outside the
 * draw pass. Each side is right minus left, less a margin of the centerCircleSize value divided by
 * 80. With centerCircleSize 100 the span is about 141.42, minus 1.25, truncated to 140 pixels.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.widget.LinearLayout;

public class LayoutSizeRunnable implements Runnable {

    public final BloodPressureCalcViewer owner;

    public final float left;
    public final float top;
    public final float bottom;
    public final float right;
    public final float diameter;


    public LayoutSizeRunnable(BloodPressureCalcViewer owner, float rightX, float leftX, float centerCircleSize, float bottomY, float topY) {
        this.owner = owner;
        this.right = rightX;
        this.left = leftX;
        this.diameter = centerCircleSize;
        this.bottom = bottomY;
        this.top = topY;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) owner.innerLayout.getLayoutParams();

        // Change the layout params to fit within our inner circle visually
        params.width = (int)(right - left - (diameter / 80));
        params.height = (int)(bottom - top - (diameter / 80));

        owner.innerLayout.setLayoutParams(params);
    }
}

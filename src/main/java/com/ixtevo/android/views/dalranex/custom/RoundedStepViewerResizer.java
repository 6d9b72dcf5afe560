/*
 * Carries the corners of a box computed by RoundedStepViewer.resizeInnerLayout and, when run
 * through post, sets the owner's innerLayout width and height to that box's size, truncated to
 * whole pixels. Only the size is applied; the box's position is not.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.widget.LinearLayout;

public class RoundedStepViewerResizer implements Runnable {
    public final RoundedStepViewer owner;
    public final float left;
    public final float right;
    public final float top;
    public final float bottom;

    public RoundedStepViewerResizer(final RoundedStepViewer owner ,final float left, final float right,
                                    final float top, final float bottom) {
        this.owner = owner;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        // The cast holds because innerLayout is added to a LinearLayout with plain addView, which
        // gives it LinearLayout params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) owner.innerLayout.getLayoutParams();
        params.width = (int) (right - left);
        params.height = (int) (bottom - top);
        owner.innerLayout.setLayoutParams(params);
    }
}

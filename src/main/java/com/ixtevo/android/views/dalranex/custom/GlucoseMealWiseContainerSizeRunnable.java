/*
 * Resizes the container of a GlucoseMealWiseCircleView to a square inside its inner circle. It
 * uses the bounds that postLayoutUpdate computes during onDraw and posts to the view's queue.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.widget.LinearLayout;

    public class GlucoseMealWiseContainerSizeRunnable implements  Runnable {
        public final GlucoseMealWiseCircleView view;
        public final float rightX, leftX, radius, bottomY, topY;

        public GlucoseMealWiseContainerSizeRunnable(GlucoseMealWiseCircleView view, float rightX, float leftX, float radius, float bottomY,  float topY) {
            this.view = view;
            this.rightX = rightX;
            this.leftX = leftX;
            this.radius = radius;
            this.bottomY = bottomY;
            this.topY = topY;
        }

        @Override
        public void run() {
            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) view.container.getLayoutParams();
            // The side is the width of the bounds minus a tenth of the radius: a radius of 90
            // gives 127.3 minus 9, truncated to 118 pixels.
            containerParams.width = (int) (rightX - leftX  - (radius / 10));
            containerParams.height = (int) (bottomY - topY - (radius / 10));
            view.container.setLayoutParams(containerParams);
        }
    }

/*
 * ScrollView whose height is capped at maxHeight; -1 means no cap. onMeasure clamps the incoming
 * height size, rebuilds the spec as AT_MOST and writes the height into the layout params. Super
 * then always measures with the result.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class ScrollViewWithMaxHeight extends ScrollView {
    public int maxHeight = -1;

    public ScrollViewWithMaxHeight(Context context) {
        super(context);
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Example: a spec size of 800 with maxHeight 500 becomes 500. A spec of 300 stays 300.
            if (maxHeight != -1 && desiredHeight > maxHeight) {
                desiredHeight = maxHeight;
            }
            // Convert the adjusted/desired measureSpec to a "real" height param that's an int
            int actualHeight = desiredHeight;
            // The spec is rebuilt only for a positive height; a zero size keeps the original spec.
            if (actualHeight > 0) {
                // Whatever the original mode, EXACTLY included, the new spec is AT_MOST, so short
                // content can measure smaller.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.AT_MOST);
            }
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // getLayoutParams is null before the view has layout params. The catch then logs, and
            // measurement still goes on.
            layoutParams.height = actualHeight;
        } catch (Exception e) {
            Log.e("onMesure", "Error forcing height " + e.getMessage());
        } finally {
            // In finally, so that super.onMeasure, which sets the measured dimensions, runs even
            // after an exception.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

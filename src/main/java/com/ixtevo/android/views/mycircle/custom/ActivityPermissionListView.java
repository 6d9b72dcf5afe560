/*
 * A ListView that measures itself at the full height of all its rows and writes that height into
 * its own layout params.
 */
package com.ixtevo.android.views.mycircle.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ActivityPermissionListView extends ListView {
    public ActivityPermissionListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an effectively unbounded height so every row is laid out
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        // Copying the measured height into the params makes the parent lay the list out at its
        // full content height; with no params yet, only the measured size changes.
        if (getLayoutParams() != null) {
            getLayoutParams().height = this.getMeasuredHeight();
        }
    }

    public ActivityPermissionListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

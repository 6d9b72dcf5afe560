/*
 * Subclass of MultiTypeChartBody whose only member overrides onDraw to run the parent's drawing
 * first.
 */
package com.ixtevo.android.views.common.chartlibrary.component;

import android.graphics.Canvas;

import com.ixtevo.android.views.common.chartlibrary.base.MultiTypeChartBody;

public class ComplexChartBody extends MultiTypeChartBody {
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // always fails with a NullPointerException
        throw null;
    }
}

/*
 * ChartBody subclass that, after the base frame is drawn, computes x and y scale values from the
 * plot bounds and sets a blue, five-pixel stroke paint; its only constructor passes a null context
 * and labels and turns off both axes.
 */
package com.ixtevo.android.views.common.chartlibrary.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class MultiTypeChartBody extends ChartBody
{
    public float xScale;
    public float yScale;

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        //Scale the grid coordinates
        xScale = ((right - left) / (0.0F));
        yScale = ((bottom - top) / (0.0F));
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        Rect bounds = new Rect();
    }

    protected MultiTypeChartBody() {
        super(null, null, null, false, false);
    }

}

/*
 * Draws the shared frame of a chart: a centred x label along the bottom, a rotated y label on the
 * left, and axis lines around a plot area. onDraw measures the x label first because computeBounds
 * reserves that label height on the left and bottom before the axes are drawn. Subclasses can then
 * use the left, right, top and bottom fields set during that call.
 */
package com.ixtevo.android.views.common.chartlibrary.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

public class ChartBody extends View
{
    public Paint paint;
    public TextPaint textPaint;
    public float top;
    public float right;
    public float bottom;
    public float left;
    public String xLabel;
    public String yLabel;
    public int labelHeight = 0;
    public int padding = 10;
    public boolean drawXAxis = true;
    public boolean drawYAxis = true;

    public ChartBody(Context context, String xLabel, String yLabel, boolean drawXAxis, boolean drawYAxis) {
        super(context);
        // Clears the will-not-draw flag so onDraw is called for this view.
        setWillNotDraw(false);
        this.xLabel = xLabel;
        this.yLabel = yLabel;
        this.drawXAxis = drawXAxis;
        this.drawYAxis = drawYAxis;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //text paint
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(30);
        textPaint.setStrokeWidth(1);
    }

    public final void drawYLabel(Canvas canvas, int height, Rect bounds) {
        canvas.save();
        textPaint.getTextBounds(yLabel, 0, yLabel.length(), bounds);
        float textY = bounds.height() / 2 + padding;
        // Rotating -90 degrees about (textY, textX) makes the text read bottom to top; textX is
        // half the height minus the label's vertical centre, which places it near the vertical
        // middle.
        float textX = height / 2 - bounds.centerY();
        canvas.rotate(-90,textY,textX);
        canvas.drawText(yLabel,textY,textX,textPaint);
        canvas.restore();
    }

    public final void computeBounds(int width, int height) {
        // With padding 10 and a 30-pixel label, left = 10+30+10+10 = 60 and top = 10; for a height
        // of 500, bottom = 500-10-10-30 = 450.
        left = (padding * 1) + labelHeight + padding + 10;
        right = width - padding;
        top = padding ;
        bottom = height - (padding * 1) - padding - labelHeight;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Approximate label extents
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect bounds = new Rect();
        textPaint.getTextBounds(xLabel, 0, xLabel.length(), bounds);
        // labelHeight comes from the x label only and is reused for the left margin as well.
        labelHeight = bounds.height();
        //Draw labels
        textPaint.getTextBounds(xLabel, 0, xLabel.length(), bounds);
        canvas.drawText(xLabel,
               (width / 2f) - (bounds.width() / 2),
               height - labelHeight / 2,
                textPaint
        );
        drawYLabel(canvas, height, bounds);
        // Get drawable bounds
        computeBounds(width, height);
        //Paint basic line axis
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        if(drawYAxis)
        {
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if(drawXAxis)
        {
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }
}

/*
 * Draws a square 24-hour dial behind the layout's children: an outer ring, a coloured band, tick
 * marks every 2.5 degrees and the labels 24, 6, 12 and 18. onMeasure derives every size and
 * position from the square side and stores them in fields. onDraw only reads those fields, so
 * measurement must run before drawing. Paints and colours are set once in init, and onDraw
 * reconfigures the shared circlePaint for each ring in turn.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.UtilCommon;

public class WatchViewer extends LinearLayout {
    /**
     * Side length in pixels of the square the view measures itself to, which is also the dial's
     * diameter.
     */
    public int viewSize;

    /**
     * Text origins of the four labels, computed in onMeasure and passed straight to drawText.
     */
    public float eighteenX;
    public float eighteenY;
    public float sixX;
    public float sixY;
    public float twentyFourX;
    public float twentyFourY;
    public float twelveX;
    public float twelveY;

    public int outerCircleColor;
    public float outerStrokeWidth;        // width of outer circle stroke
    public float arcStrokeWidth;        // width of arc stroke
    public float tickStrokeWidth;        // width of tick stroke
    public int backgroundColor;
    public int arcsColor;

    /**
     * Arc lengths in degrees: short ticks use shortTickSweep, and the ticks every 15 degrees use
     * longTickSweep.
     */
    public float shortTickSweep = 0.3f;
    public float longTickSweep = 0.8f;
    /**
     * Reset to 0 at the start of each onDraw and stepped by 2.5 there, so it only has meaning
     * during drawing.
     */
    public float currentAngle = 0f;

    public RectF outerBounds;
    public RectF arcBounds;
    public RectF tickBounds;

    public Paint circlePaint;
    public Paint tickPaint;
    public Paint labelPaint;

    public float radius;

    public float labelWidth;
    public float labelHeight;
    public int labelTextSize;
    /**
     * Lower bound in pixels for viewSize, applied even when the parent offers less space.
     */
    public int minSize = 240;

    public WatchViewer(Context context) {
        super(context);
        init();

        // A LinearLayout skips onDraw by default, and clearing this flag lets the dial paint.
        setWillNotDraw(false);
    }

    public WatchViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        setWillNotDraw(false);
    }

    public final void init() {
        ContextCompat.getColor(getContext(), R.color.watchStepViewerOuterStroke);
        backgroundColor = ContextCompat.getColor(getContext(), R.color.item_med_watch_bg);
        arcsColor = ContextCompat.getColor(getContext(), R.color.watchStepViewerArcs);
        outerCircleColor = ContextCompat.getColor(getContext(), R.color.item_med_watch_outer_circle);

        arcBounds = new RectF();
        tickBounds = new RectF();
        outerBounds = new RectF();

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(arcsColor);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(arcsColor);
        labelTextSize = UtilCommon.toPixels(getContext(), 12.0f);
        labelPaint.setTextSize(labelTextSize);
        // 0.6 of full opacity, which is 153 out of 255.
        labelPaint.setAlpha((int) (255*0.6));

        // Width and height are both measured on "24", so every label is centred as if it were two
        // digits wide.
        labelWidth = labelPaint.measureText("24");
        Rect bounds = new Rect();
        labelPaint.getTextBounds("24", 0, 2, bounds);
        labelHeight = bounds.height();

        setGravity(Gravity.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        circlePaint.setColor(outerCircleColor);
        circlePaint.setStrokeWidth(outerStrokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        // The centre is (radius, radius) because the view is square. Shrinking by half the stroke
        // keeps the whole stroke inside the view.
        canvas.drawCircle(radius, radius, radius - outerStrokeWidth / 2, circlePaint);

        circlePaint.setStrokeWidth(arcStrokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(backgroundColor);
        // A full circle in the background colour, which the ticks are then painted over.
        canvas.drawArc(arcBounds, 0, 360, false, circlePaint);

        circlePaint.setColor(arcsColor);
        circlePaint.setStrokeWidth(arcStrokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        // Ticks every 2.5 degrees: long ones every 15 degrees, full-width ones every 90 degrees
        currentAngle = 0f;
        // 145 steps of 2.5 degrees cover 0 through 360, so the tick at 0 is drawn twice. Angle 0
        // is the 3 o'clock position and angles grow clockwise. Every step value is exact in float,
        // so the remainder tests are exact. Angle 15 takes the long narrow branch, 90 the
        // full-width one and 2.5 the short one.
        for (int i = 0; i <= 144; i++) {
            if (currentAngle % 15 == 0) {
                if (currentAngle % 90 == 0) {
                    // Multiples of 90 use the band's own bounds and stroke, so these ticks span
                    // the whole band width.
                    canvas.drawArc(arcBounds, currentAngle, longTickSweep, false, circlePaint);
                } else {
                    canvas.drawArc(tickBounds, currentAngle, longTickSweep, false, tickPaint);
                }
            } else {
                canvas.drawArc(tickBounds, currentAngle, shortTickSweep, false, tickPaint);
            }
            currentAngle += 2.5f;
        }

        // Angle 0 is on the right, so 6 sits at 3 o'clock, 12 at the bottom, 18 on the left and 24
        // at the top.
        canvas.drawText("18", eighteenX, eighteenY, labelPaint);
        canvas.drawText("6", sixX, sixY, labelPaint);
        canvas.drawText("24", twentyFourX, twentyFourY, labelPaint);
        canvas.drawText("12", twelveX, twelveY, labelPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredW = getMeasuredWidth();
        int measuredH = getMeasuredHeight();

        // viewSize takes the smaller measured side.
        if (measuredW > measuredH) {
            viewSize = measuredH;
        } else {
            viewSize = measuredW;
        }

        // minimum size of the view
        if (viewSize < minSize) {
            viewSize = minSize;
        }

        // Integer division, so a side of 241 gives a radius of 120. For viewSize 240: radius 120,
        // outer stroke 12, band stroke 20.4, tick stroke about 12.24, and arcBounds runs from 22.2
        // to 217.8 on both axes.
        radius = viewSize / 2;
        outerStrokeWidth = radius - radius * 0.9f;
        arcStrokeWidth = radius - radius * 0.83f;
        outerBounds.set(outerStrokeWidth / 2, outerStrokeWidth / 2, viewSize - outerStrokeWidth / 2, viewSize - outerStrokeWidth / 2);
        // The band starts right after the outer ring. Insetting by half its stroke keeps the
        // stroke between outerStrokeWidth and outerStrokeWidth plus arcStrokeWidth from each edge.
        arcBounds.set(outerStrokeWidth + (arcStrokeWidth / 2), outerStrokeWidth + (arcStrokeWidth / 2), 2 * radius - outerStrokeWidth - (arcStrokeWidth / 2), 2 * radius - outerStrokeWidth - (arcStrokeWidth / 2));

        tickStrokeWidth = arcStrokeWidth * 0.6f;
        // Ticks are inset by half their own narrower stroke, so they share the band's outer edge
        // but reach only 0.6 of its depth inward.
        tickBounds.set(outerStrokeWidth + (tickStrokeWidth / 2), outerStrokeWidth + (tickStrokeWidth / 2), 2 * radius - outerStrokeWidth - (tickStrokeWidth / 2), 2 * radius - outerStrokeWidth - (tickStrokeWidth / 2));
        tickPaint.setStrokeWidth(tickStrokeWidth);

        // Side labels sit inside the band, measured in from the left and right edges. A baseline
        // at radius plus half the label height centres them on the horizontal axis.
        eighteenX = outerStrokeWidth + 1.3f * arcStrokeWidth;
        eighteenY = radius + labelHeight / 2;
        sixX = viewSize - (outerStrokeWidth + 1.7f * arcStrokeWidth);
        sixY = radius + labelHeight / 2;
        twentyFourX = radius - labelWidth / 2;
        twentyFourY = outerStrokeWidth + 1.7f * arcStrokeWidth;
        twelveX = radius - labelWidth / 2;
        // The bottom label mirrors the top one, and adding labelHeight back moves its baseline
        // down, because text extends above its baseline.
        twelveY = viewSize - (outerStrokeWidth + 1.7f * arcStrokeWidth - labelHeight);


        // Forces a square result whatever specs the parent passed.
        setMeasuredDimension(viewSize, viewSize);
    }
}

package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Circular 24-hour step dial. Layers are painted in order: face, ring, today's arc, step arcs,
 * ticks, white centre, hour labels. Each layer covers the one before it, so the order matters.
 */
public class WatchStepViewer extends LinearLayout {

    public boolean isToday;
    public int dayColor; // color of the watch face
    public int outerStrokeColor;
    public int dayReverseColor;
    public int arcsColor; // color of the small lines on the out of watch
    public int stepsColor; // color of the steps indicator when you walk

    public float center;
    public float outerRadius;
    public float ringStrokeWidth; // the stroke width of the outer ring
    public float arcStrokeWidth;  // the stroke width of the steps arcs
    public float innerArcStrokeWidth;
    public int size; // size of the viewer

    public Paint paint;// main paint used to draw
    public Paint tickPaint;

    public float shortTickSweep = 0.3f; // the angle that will sweep each of the short tick lines
    public float longTickSweep = 0.8f; // the angle that will sweep each of the long tick lines
    public float tickAngle = 0.0f; // the angle of the current tick line, advanced by 2.5 degrees per tick
    public float startAngle;
    public float sweepAngle;

    public RectF outerArcRect; // the rect on which the step arcs will be drawn
    public RectF innerArcRect; // the rect on which the ticks arcs will be drawn
    public RectF ringRect;

    public List<StepInformation.StepAngles> stepAngles; // reference for the angles on the watch face
    public int textSize;
    public Paint textPaint;
    public String sixText;
    public String twelveText;
    public String eighteenText;
    public String twentyFourText;
    public float sixLabelX,
            sixLabelY,
            twelveLabelX,
            twelveLabelY,
            eighteenLabelX,
            eighteenLabelY,
            twentyFourLabelX,
            twentyFourLabelY,
            textHeight,
            twentyFourTextWidth;

    public WatchStepViewer(Context context) {
        super(context);
        loadAttributes(null);
        // A LinearLayout skips onDraw by default, so without this nothing of the dial is painted.
        setWillNotDraw(false);
    }

    public WatchStepViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        setWillNotDraw(false);
    }

    public final void loadAttributes(AttributeSet attrs) {

        if (attrs != null) {
            Resources.Theme theme = getContext().getTheme();
            TypedArray typedArray =
                    theme.obtainStyledAttributes(attrs, R.styleable.WatchStepViewer, 0, 0);

            try {
                // Index 0 is the first attribute declared in R.styleable.WatchStepViewer. The
                // array is recycled in finally so it is released even if the read throws.
                isToday = typedArray.getBoolean(0, false);
            } finally {
                typedArray.recycle();
            }
        }
        stepAngles = new ArrayList<>();
        outerStrokeColor = ContextCompat.getColor(getContext(), R.color.watchStepViewerOuterStroke);
        // dayColor is first chosen here from the XML flag. setStepInformation updates it together
        // with isToday.
        if (isToday) {
            dayColor = ContextCompat.getColor(getContext(), R.color.step_day);
        } else {
            dayColor = ContextCompat.getColor(getContext(), R.color.step_another_day);
        }
        arcsColor = ContextCompat.getColor(getContext(), R.color.watchStepViewerArcs);
        stepsColor = ContextCompat.getColor(getContext(), R.color.steps);
        dayReverseColor = ContextCompat.getColor(getContext(), R.color.step_day_reverse);
        outerArcRect = new RectF();
        innerArcRect = new RectF();
        ringRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(arcsColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(arcsColor);

        textSize = UtilCommon.toPixels(getContext(), 12f);
        textPaint.setTextSize(textSize);
        // 153 of 255 is 60% opacity for the hour labels.
        textPaint.setAlpha(153);
        textPaint.measureText("6");
        twentyFourTextWidth = textPaint.measureText("24");
        Rect bounds = new Rect();
        // The height of "24" is used as textHeight for every label, so all four share one vertical
        // offset.
        textPaint.getTextBounds("24", 0, 2, bounds);
        int height = bounds.height();
        textHeight = height;

        sixText = getResources().getString(R.string.number_format, 6);
        twelveText = getResources().getString(R.string.number_format, 12);
        eighteenText = getResources().getString(R.string.number_format, 18);
        twentyFourText = getResources().getString(R.string.number_format, 24);

        setGravity(Gravity.CENTER);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // First we draw the face of the watch

        // First the surface circle
        outerRadius = center;
        paint.setColor(dayColor);
        paint.setStyle(Paint.Style.FILL);
        // The full disk in dayColor is drawn first. The smaller disk below leaves a ring of width
        // ringStrokeWidth showing at the edge.
        canvas.drawCircle(center, center, outerRadius, paint);

        // then the outer stroke circle
        outerRadius -= ringStrokeWidth;
        paint.setColor(outerStrokeColor);
        canvas.drawCircle(center, center, outerRadius, paint);

        if (isToday) {

            paint.setColor(dayReverseColor);
            paint.setStrokeWidth(ringStrokeWidth);
            paint.setStyle(Paint.Style.STROKE);


            // ringRect is inset by half the stroke width, so this stroke covers exactly the ring
            // band and nothing inside it.
            canvas.drawArc(ringRect, startAngle, sweepAngle, false, paint);

            paint.setColor(dayColor);
        }

        paint.setColor(stepsColor);
        paint.setStrokeWidth(arcStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Step arcs are drawn before the ticks so the ticks stay visible on top of them.
        for (int i = 0; i < stepAngles.size(); i++) {
            canvas.drawArc(outerArcRect, stepAngles.get(i).startAngle,
                    stepAngles.get(i).arcAngle, false, paint);
        }


        paint.setColor(arcsColor);
        paint.setStrokeWidth(arcStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // 145 steps of 2.5° cover 0° to 360° inclusive. 2.5 is exact in binary float, so the % 15
        // and % 90 tests hit exactly. Multiples of 90° get long ticks across the full step band;
        // other multiples of 15° get long thin ticks; the rest get short ones.
        tickAngle = 0.0f;
        for (int i = 0; i <= 144; i++) {
            if (tickAngle % 15 == 0) {
                if (tickAngle % 90 == 0) {
                    canvas.drawArc(outerArcRect, tickAngle, longTickSweep, false, paint);
                } else {
                    canvas.drawArc(innerArcRect, tickAngle, longTickSweep, false, tickPaint);
                }
            } else {
                canvas.drawArc(innerArcRect, tickAngle, shortTickSweep, false, tickPaint);
            }

            tickAngle += 2.5f;

        }

        // The white disk's edge meets the inner edge of the step band exactly. It hides everything
        // inside the band, and the labels are then drawn on top of it.
        outerRadius -= arcStrokeWidth;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(center, center, outerRadius, paint);

        canvas.drawText(eighteenText, eighteenLabelX, eighteenLabelY, textPaint);
        canvas.drawText(sixText, sixLabelX, sixLabelY, textPaint);
        canvas.drawText(twentyFourText, twentyFourLabelX, twentyFourLabelY, textPaint);
        canvas.drawText(twelveText, twelveLabelX, twelveLabelY, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // size is always at least 240 and is forced as both dimensions. It can exceed what the
        // parent offered.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /*
         size variable is to determine the diameter of the watch. It is the smaller of the measured width
         and height, so that the circle is not drawn partly out of the layout, and it never goes lower
         than 240px.
        */
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (width > height) {
            size = height;
        } else {
            size = width;
        }

        if (size < 240) {
            size = 240;
        }

        // we specify the percentage/ratio of the radius to here which we want to be used as
        // the stroke width
        center = size / 2;
        // Ring is 10% and step band 17% of the radius. For size 240: center 120, ring 12, band
        // 20.4, inner ticks 12.24.
        ringStrokeWidth = center - (0.90f * center);
        arcStrokeWidth = center - (0.83f * center);


        // Stroke rects are inset by half their stroke width so the stroke's outer edge lands on
        // the intended radius. For size 240, outerArcRect is inset 22.2.
        ringRect.set(ringStrokeWidth / 2, ringStrokeWidth / 2, size - ringStrokeWidth / 2,
                size - ringStrokeWidth / 2);
        outerArcRect.set(ringStrokeWidth + arcStrokeWidth / 2, ringStrokeWidth + arcStrokeWidth / 2,
                center * 2f - ringStrokeWidth - arcStrokeWidth / 2,
                center * 2f - ringStrokeWidth - arcStrokeWidth / 2);

        // Inner ticks are 60% of the band width and start at the ring's inner edge, so they fill
        // only the outer part of the band.
        innerArcStrokeWidth = arcStrokeWidth * 0.6f;
        innerArcRect.set(ringStrokeWidth + innerArcStrokeWidth / 2,
                ringStrokeWidth + innerArcStrokeWidth / 2,
                center * 2f - ringStrokeWidth - innerArcStrokeWidth / 2,
                center * 2f - ringStrokeWidth - innerArcStrokeWidth / 2);
        tickPaint.setStrokeWidth(innerArcStrokeWidth);


        // Canvas angles start at the right and run clockwise. 6 therefore sits right, 12 bottom,
        // 18 left and 24 top.
        eighteenLabelX = ringStrokeWidth + 1.3f * arcStrokeWidth;
        eighteenLabelY = center + textHeight / 2f;

        sixLabelX = size - (ringStrokeWidth + arcStrokeWidth * 1.7f);
        sixLabelY = eighteenLabelY;

        twentyFourLabelX = center - twentyFourTextWidth / 2f;
        twentyFourLabelY = ringStrokeWidth + arcStrokeWidth * 1.7f;

        // Both labels have two digits, so the centring done for "24" also serves "12".
        twelveLabelX = twentyFourLabelX;
        // drawText positions the baseline, so the bottom label adds textHeight to stay inside the
        // band.
        twelveLabelY = size - (ringStrokeWidth + arcStrokeWidth * 1.7f - textHeight);

        setMeasuredDimension(size, size);
    }

    public void setStepInformation(StepInformation stepInformation) {
        stepAngles = stepInformation.getStepAnglesOfStepMetaData();
        // A null list becomes empty so the draw loop never has to check for null.
        if (stepAngles == null) {
            stepAngles = new ArrayList<>();
        }
        if (DateUtils.isToday(stepInformation.getDateTime())) {

            isToday = true;
            dayColor = ContextCompat.getColor(getContext(), R.color.step_day);
            Date date = Calendar.getInstance().getTime();
            startAngle = stepInformation.getStartAngle(date);

            Calendar.getInstance().add(Calendar.DAY_OF_YEAR, 1);

            // The arc runs from the current-time angle up to 270°, the top where "24" is drawn.
            // For a startAngle of 90, the sweep is 180.
            sweepAngle = 270f - startAngle;
        } else {
            isToday = false;
            dayColor = ContextCompat.getColor(getContext(), R.color.step_another_day);
        }
    }
}

package com.ixtevo.android.views.dalranex.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

/**
 * Draws two concentric arc bands, systolic outside and diastolic inside, plus a hand dot rotated
 * to the selected arc. Both arcs start at 90 degrees, which is straight down because canvas angles
 * run clockwise from the positive x axis. innerLayout is kept inside the centre circle.
 */
public class BloodPressureCalcViewer extends LinearLayout {

    public Paint paint ;
    public int outerCircleColor, middleCircleColor,
            centerColor, arcDiaColor, arcSysColor;
    public RectF sysArcBounds, diaArcBounds;
    public ValueAnimator sysAnimator, diaAnimator;
    public float handAngle = 0f;
    public boolean sysSelected;
    public LinearLayout innerLayout;

    /**
     * LinearLayout skips onDraw when it has no background, so setWillNotDraw(false) is needed for
     * the arcs to appear.
     */
    public BloodPressureCalcViewer(Context context) {
        super(context);
        this.initView();
        //Allow this view to draw
        setWillNotDraw(false);

    }

    public BloodPressureCalcViewer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView();
        //Allow this view to draw
        setWillNotDraw(false);
    }

    public int getArcDiaColor() {
        return arcDiaColor;
    }

    public void setArcDiaColor(int arcDiaColor) {
        this.arcDiaColor = arcDiaColor;
    }

    public int getArcSysColor() {
        return arcSysColor;
    }

    public void setArcSysColor(int arcSysColor) {
        this.arcSysColor = arcSysColor;
    }

    /**
     * These initializers run after super() and before the constructor calls initView. The
     * animators started there therefore run from 0 to 0.
     */
    public float sysMax = 0;
    public float diaMax = 0;

    public float sysValue = 0;
    public float diaValue = 0;

    public float sysSweep = 0;
    public float diaSweep = 0;

    /**
     * Called from the constructors. Real ranges come later from setSystolicReading and
     * setDiastolicReading, which restart the animators.
     */
    public final void initView() {

        // Create our outer circle color
        outerCircleColor = ContextCompat.getColor(getContext(), R.color.glucose_outer_circleCalc);

        // Create our middle circle color
        middleCircleColor = ContextCompat.getColor(getContext(), R.color.glucose_middle_circleCalc);

        // Create our center circle color
        centerColor = ContextCompat.getColor(getContext(), R.color.white_no_transparent);

        // Start both arcs with the middle circle color
        setArcDiaColor(ContextCompat.getColor(getContext(), R.color.glucose_middle_circleCalc));
        setArcSysColor(ContextCompat.getColor(getContext(), R.color.glucose_middle_circleCalc));

        // Start with the systolic arc selected
        sysSelected = true;

        // Create out arc bounds
        sysArcBounds = new RectF();
        diaArcBounds = new RectF();

        // Create our paint object, always specify ANTI aliasing.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Create our systolic animation with min and max values
        sysAnimator = ValueAnimator.ofFloat(0, Math.min(sysMax, sysValue));
        sysAnimator.setDuration(1500);
        sysAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Sweep is 360 / max * value; e.g. max 200 and value 120 give 216 degrees. A max
                // of 0 gives 0 instead of an infinite or NaN sweep. The Math.min cap keeps the
                // sweep at or below 360.
                float floatValue = (float) valueAnimator.getAnimatedValue();
                if (sysMax == 0)
                    sysSweep = 0;
                else sysSweep = 360 / sysMax * floatValue;
                invalidate(); // Well, now we redraw with new values.
            }
        });

        sysAnimator.start();

        // Create our diastolic animation with min and max values
        diaAnimator = ValueAnimator.ofFloat(0, Math.min(diaMax, diaValue));
        diaAnimator.setDuration(1500);
        diaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Same mapping as the systolic arc; e.g. max 120 and value 80 give 240 degrees.
                float val = (float) valueAnimator.getAnimatedValue();
                if (diaMax == 0)
                    diaSweep = 0;
                else diaSweep = 360 / diaMax * val;
                invalidate(); // Well, now we redraw with new values.
            }
        });

        diaAnimator.start();

        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Add a linear layout to this view
        innerLayout = new LinearLayout(getContext());
        innerLayout.setBackgroundColor(Color.TRANSPARENT);
        addView(innerLayout);

        // Posted so it runs once width and height are known. It makes the view a square of the
        // smaller side, e.g. 400x300 becomes 300x300.
        post(new Runnable() {
            @Override
            public void run() {
                int w = getWidth();
                int h = getHeight();

                ViewGroup.LayoutParams params = getLayoutParams();
                if (params == null)
                    params = new LayoutParams(w, h);
                int side = w < h ? w : h;
                params.width = side;
                params.height = side;
                setLayoutParams(params);
            }
        });
    }

    /**
     * Selects the diastolic arc for the hand. onDraw then recomputes handAngle from diaSweep on
     * every frame.
     */
    public void setDiastolicReading(float diastolicMax, float diastolicValue) {
        // Switch the hand to the diastolic arc
        setSysSelected(false);

        // Set up our max and values for the diastolic arc
        this.diaMax = diastolicMax;
        this.diaValue = diastolicValue;

        BaseFragmentDagger_MembersInjector.logDebug("val", new StringBuilder("sys - ").append(sysValue).append(", dia - ").append(diaValue).toString());

        // Readings of 0 or below keep the neutral colour. The cast truncates, e.g. 79.9 is banded
        // as 79.
        if(this.diaValue > 0) {
            // Change the color of the arc depending on the reading
            setArcDiaColor(colorForReading((int)this.diaValue, false));
        } else {
            // Reset the arc if there is no reading
            setArcDiaColor(ContextCompat.getColor(getContext(), R.color.glucose_middle_circleCalc));
        }

        //Cancel any current diastolic animations
        if (diaAnimator.isRunning()) {
            // Cancelled first so the arc regrows from 0 to the new value rather than continuing
            // the old run.
            diaAnimator.cancel();
        }

        // Animate from 0 to the smaller of max and value
        diaAnimator.setFloatValues(0, Math.min(this.diaMax, this.diaValue));
        diaAnimator.start();
    }

    public void setSystolicReading(float systolicMax, float systolicValue) {
        // Switch the hand to the systolic arc
        setSysSelected(true);

        // Set up our max and values for the systolic arc
        this.sysMax = systolicMax;
        this.sysValue = systolicValue;

        if(this.sysValue > 0) {
            // Change the color of the arc depending on the reading
            setArcSysColor(colorForReading((int)this.sysValue, true));
        } else {
            // Reset the arc if there is no reading
            setArcSysColor(ContextCompat.getColor(getContext(), R.color.glucose_middle_circleCalc));
        }

        //Cancel any current systolic animations
        if (sysAnimator.isRunning()) {
            sysAnimator.cancel();
        }

        // Animate from 0 to the smaller of max and value
        sysAnimator.setFloatValues(0, Math.min(this.sysMax, this.sysValue));
        sysAnimator.start();
    }

    /**
     * Systolic bands: below 90, 90 to 119, 120 to 139, and 140 and up. Diastolic bands: below 60,
     * 60 to 79, 80 to 89, and 90 and up. Lower bounds are inclusive.
     */
    public final int colorForReading(int value, boolean isSys) {
        if(isSys) {
            if(value < 90)
                return ContextCompat.getColor(getContext(), R.color.glucose_low);
            else if(value >= 90 && value < 120)
                return ContextCompat.getColor(getContext(), R.color.glucose_normal);
            else if(value >= 120 && value < 140)
                return ContextCompat.getColor(getContext(), R.color.glucose_high);
            else
                return ContextCompat.getColor(getContext(), R.color.glucose_very_high);
        } else {
            if(value < 60)
                return ContextCompat.getColor(getContext(), R.color.glucose_low);
            else if(value >= 60 && value < 80)
                return ContextCompat.getColor(getContext(), R.color.glucose_normal);
            else if(value >= 80 && value < 90)
                return ContextCompat.getColor(getContext(), R.color.glucose_high);
            else
                return ContextCompat.getColor(getContext(), R.color.glucose_very_high);
        }
    }

    /**
     * onDraw also recomputes handAngle, so this value only holds until the next draw.
     */
    public void setSysSelected(boolean sysSelected) {
        this.sysSelected = sysSelected;
        if(sysSelected) {
            handAngle = sysSweep;
        } else {
            handAngle = diaSweep;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The radius is half the smaller side, using integer division; e.g. width 301 gives 150.
        float radius = width / 2;
        if(width > height)
            radius = height / 2;

        float x = width / 2;
        float y = height / 2;

        //Draw outer circle
        float outerRadius = radius;
        paint.setColor(outerCircleColor);
        paint.setStyle(Paint.Style.FILL);
        // Draw order matters. Each later circle covers the middle of the earlier wedge. The
        // systolic arc is left as a band from 0.7r to 0.85r, and the diastolic arc as a band from
        // 0.54r to 0.69r.
        canvas.drawCircle(x, y, outerRadius, paint);

        //Draw outer-ish color
        float middleCircleRadius = 0.85f * radius;
        paint.setColor(middleCircleColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, middleCircleRadius, paint);

        // Draw the systolic arc
        sysArcBounds.set(x - middleCircleRadius, y - middleCircleRadius,
                x + middleCircleRadius, y + middleCircleRadius);
        paint.setColor(getArcSysColor());
        paint.setStyle(Paint.Style.FILL);
        // useCenter true draws a filled wedge; the white circle drawn next hides its inner part.
        canvas.drawArc(sysArcBounds, 90, sysSweep, true, paint);

        // Draw white circle on top of systolic arc
        float circleUnderDiastolic = 0.7f * radius;
        paint.setColor(centerColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, circleUnderDiastolic, paint);

        // Draw diastolic graycircle
        float secondMiddleCircle = 0.69f * radius;
        paint.setColor(middleCircleColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, secondMiddleCircle, paint);

        // Draw the diastolic arc
        diaArcBounds.set(x - secondMiddleCircle, y - secondMiddleCircle,
                x + secondMiddleCircle, y + secondMiddleCircle);
        paint.setColor(getArcDiaColor());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(diaArcBounds, 90, diaSweep, true, paint);

        // Draw circle on top of diastolic arc
        float centerCirclePart1 = 0.54f * radius;
        paint.setColor(centerColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, centerCirclePart1, paint);

        // Rotate hand dot and draw it
        // Save the canvas for resetting later
        canvas.save();
        if(sysSelected) {
            handAngle = sysSweep;
        } else {
            handAngle = diaSweep;
        }
        // Rotating about the centre moves the dot by handAngle. The dot is drawn below the centre,
        // so at angle 0 it sits where both arcs start.
        canvas.rotate(handAngle, x, y);

        // Draw the hand dot
        float handOuterSize = radius * 0.04f;
        // e.g. radius 100 gives an outer size of 4 and an inner size of 3.72.
        float handInnerSize = handOuterSize - (handOuterSize * 0.07f);

        // Draw the hand dot
        canvas.save();
        paint.setColor(centerColor);
        paint.setStyle(Paint.Style.FILL);
        // With a square canvas, y equals the radius, so this dot sits about 0.53r below the centre
        // and the coloured one about 0.46r below it.
        canvas.drawCircle(width / 2.0f, centerCirclePart1 + radius - (0.02f * centerCirclePart1), handInnerSize, paint);

        if(sysSelected) {
            paint.setColor(getArcSysColor());
        } else {
            paint.setColor(getArcDiaColor());
        }

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2.0f, centerCirclePart1 + radius - (0.15f * centerCirclePart1), handInnerSize, paint);
        // This restore matches the save just above. The earlier save is undone next, which removes
        // the rotation.
        canvas.restore();

        // Reset the canvas to it's original rotation
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

        // Each draw posts a resize of innerLayout to the square that fits inside the centre
        // circle.
        postLayoutUpdate(x, y, centerCirclePart1);
    }

    /**
     * What this does it move the innerLayout value to fit within our circle
     *
     * The X is left and right, Y is up and down
     */
    public final void postLayoutUpdate(float x, float y, float centerCircleSize) {
        // Half the side of a square inside a circle of radius r is r/√2; e.g. r 100 gives about
        // 70.7, so a square about 141.4 wide. centerCircleSize is a radius here.
        float leftX = x - (float) (Math.sqrt(2) * centerCircleSize) * 0.5f;
        float rightX = x + (float) (Math.sqrt(2) * centerCircleSize) * 0.5f;
        float topY = y - (float) (Math.sqrt(2) * centerCircleSize) * 0.5f;
        float bottomY = y + (float) (Math.sqrt(2) * centerCircleSize) * 0.5f;

        post(new LayoutSizeRunnable(this, rightX, leftX, centerCircleSize, bottomY, topY));
    }

}

/*
 * Draws a progress ring made of an outer band, a background disc, a round-capped arc whose length
 * is value out of goal, an inner band and a white centre. onMeasure forces a square of the shorter
 * measured side and derives radius and both band widths, which onDraw then uses. setValue either
 * animates the arc from 0 up to the value capped at goal or jumps straight to it, and both paths
 * can write a whole-number percentage into a TextView handed in through
 * setCurrentPercentTextViewToAnimate. setGoal only stores the goal, so the arc reflects a new goal
 * from the next setValue or animation frame.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.UtilCommon;

public class RoundedStepViewerNew extends LinearLayout {
    /**
     * Used as the end of the animator built in applyAttributes; setValue replaces both this and
     * the animator's range.
     */
    public float value = 80;
    public float goal = 100;
    public int outerCircleColor;
    public int arcBgColor;
    public int arcColor;
    public float sweepAngle = 0;
    public Paint paint;
    public ValueAnimator animator;
    public float currentRadius;
    public float radius;
    public float ringWidth;
    public float arcWidth;
    public float animatedValue;
    public RectF arcBounds;
    public int size;
    public TextView percentTextView;


    public RoundedStepViewerNew(Context context) {
        super(context);
        applyAttributes(null);
        setWillNotDraw(false);
    }

    public RoundedStepViewerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
        setWillNotDraw(false);
    }

    public final void applyAttributes(AttributeSet attrs) {
        UtilCommon.toPixels(getContext(), 48f);
        // In edit mode it returns with a plain background, leaving paint, animator and arcBounds
        // null; onDraw also returns early in edit mode, so it never reads them there.
        if (isInEditMode()) {
            setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
            return;
        }

        final int defaultOuterCircleColor = R.color.roundStepViewerOuterCircle;
        final int defaultInnerCircleColor = R.color.roundStepViewerInnerCircle;
        final int defaultArcBgColor = R.color.roundStepViewerArcBG;
        final int defaultArcColor = R.color.roundStepViewerArc;

        // Without attrs the colour resources are read directly; with attrs, styleable values win
        // and AppHelper.getThemeColor supplies the defaults.
        if (attrs == null) {
            outerCircleColor = ContextCompat.getColor(getContext(), defaultOuterCircleColor);
            ContextCompat.getColor(getContext(), defaultInnerCircleColor);
            arcBgColor = ContextCompat.getColor(getContext(), defaultArcBgColor);
            arcColor = ContextCompat.getColor(getContext(), defaultArcColor);
        } else {
            TypedArray input = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.attributeIdsP,
                    0,
                    0
            );

            try {
                // Styleable index 3 is the outer circle colour, 0 the arc background and 1 the
                // arc.
                outerCircleColor = input.getColor(3, AppHelper.getThemeColor(getContext(), defaultOuterCircleColor));
                input.getColor(2, AppHelper.getThemeColor(getContext(), defaultInnerCircleColor));
                arcBgColor = input.getColor(0, AppHelper.getThemeColor(getContext(), defaultArcBgColor));
                arcColor = input.getColor(1, AppHelper.getThemeColor(getContext(), defaultArcColor));
            } finally {
                input.recycle();
            }
        }

        arcBounds = new RectF();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator = ValueAnimator.ofFloat(0, value);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (float) animation.getAnimatedValue();
                // A goal of 0 gives no arc instead of an infinite angle from dividing by zero.
                if (goal == 0) {
                    sweepAngle = 0;
                } else {
                    // With goal 100 and an animated value of 25 the arc sweeps 360 / 100 * 25 = 90
                    // degrees, and the percentage below is 25, truncated by the int cast.
                    sweepAngle = 360 / goal * animatedValue;
                }
                if (percentTextView != null) {
                    int percentValue = (int) (100 / goal * animatedValue);
                    percentTextView.setText(getResources().getString(R.string.number_format, percentValue));
                }
                invalidate();
            }
        });

        setGravity(Gravity.CENTER);
    }

    public void setValue(long value, boolean withAnimation) {
        BaseFragmentDagger_MembersInjector.debugE("EngagedCare", "with animation" + withAnimation);
        this.value = value;
        // A running animation is cancelled first, then restarted from 0 up to the smaller of goal
        // and value, so value 150 with goal 100 animates to a full circle.
        if (withAnimation) {
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator.setFloatValues(0, Math.min(goal, this.value));
            animator.start();
        } else {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            // This sets the angle directly and redraws the arc.
            if (goal == 0) {
                sweepAngle = 0;
            } else {
                // This path does not cap at goal, so value 150 with goal 100 gives 540 degrees,
                // which drawArc shows as a full circle, and a percentage of 150.
                sweepAngle = 360 / goal * value;
            }
            if (percentTextView != null) {
                int percentValue = goal == 0 ? 0 : (int) (100 / goal * value);
                percentTextView.setText(getResources().getString(R.string.number_format, percentValue));
            }
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }

        //Outer ring of whole component
        currentRadius = radius;

        paint.setColor(outerCircleColor);
        paint.setStyle(Paint.Style.FILL);
        // The centre is (radius, radius) because onMeasure makes the view a square of side about
        // 2·radius.
        canvas.drawCircle(radius, radius, currentRadius, paint);

        currentRadius -= ringWidth;
        paint.setColor(arcBgColor);
        canvas.drawCircle(radius, radius, currentRadius, paint);

        //Arc
        arcBounds.set(arcWidth / 2 + ringWidth, arcWidth / 2 + ringWidth, 2 * radius - ringWidth - arcWidth / 2, 2 * radius - ringWidth - arcWidth / 2);
        paint.setColor(arcColor);
        paint.setStrokeWidth(arcWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // With useCenter false and STROKE style only the curved band is drawn, starting at the
        // top; the round cap extends each end by half the stroke width.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);

        //Draw Inner Ring, whole component will looks like a ring with a fixed width
        currentRadius -= arcWidth;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(outerCircleColor);
        canvas.drawCircle(radius, radius, currentRadius, paint);


        currentRadius -= ringWidth;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, currentRadius, paint);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //It makes layout become square shape, the smaller axis will the shorter side of square
        {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();

            if (measuredWidth > measuredHeight) {
                size = measuredHeight;
            } else {
                size = measuredWidth;
            }

            // Keeps size from going negative.
            if (size < 0) {
                size = 0;
            }
        }

        // Int division, so an odd size such as 101 gives a radius of 50.
        radius = size / 2;
        ringWidth = radius - radius * 0.93f;
        arcWidth = radius - radius * 0.90f;

        // Overrides the size the superclass just measured; the band widths above are fixed
        // fractions of the radius, 7% and 10%.
        setMeasuredDimension(size, size);
    }

    public void setCurrentPercentTextViewToAnimate(TextView percentTextView) {
        // Read by both the animator callback and the non-animated path of setValue; passing null
        // stops the percentage updates.
        this.percentTextView = percentTextView;
    }

    public void setGoal(long goal) {
        // Does not redraw or restart the animator; the arc changes only on the next setValue call
        // or animation frame.
        this.goal = goal;
    }
}

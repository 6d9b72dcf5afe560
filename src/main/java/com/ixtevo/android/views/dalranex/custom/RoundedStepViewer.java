/*
 * Draws a round badge: a filled outer circle, a pie-shaped arc that starts at the top and sweeps
 * by sweepAngle, an inner circle over a shifted shadow copy, and a small knob near the top edge. A
 * child LinearLayout with a border background sits centred in the view, and every draw posts a
 * RoundedStepViewerResizer that sizes it to the square that fits inside the inner circle. A task
 * posted from init sets the view's own width and height to its shorter side.
 */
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

import com.ixtevo.android.R;

public class RoundedStepViewer extends LinearLayout {
    public Paint paint;
    public int fillColor = Color.parseColor("#26c281");
    public int outerColor =Color.parseColor("#4d4d4d");
    public int shadowColor = Color.parseColor("#1a9260");
    public int arcColor =  Color.parseColor("#32d893");
    /**
     * Degrees clockwise from the top, read by onDraw for both the arc and the knob rotation.
     */
    public float sweepAngle = 0;
    public ValueAnimator animator;
    public LinearLayout innerLayout;

    public RoundedStepViewer(Context context) {
        super(context);
        init();
        setWillNotDraw(false);
    }

    public RoundedStepViewer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
        setWillNotDraw(false);
    }

    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        animator = ValueAnimator.ofFloat(0, Math.min(0,0));
        animator.setDuration(1500);
        animator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            sweepAngle = 0;
            invalidate();
        });
        animator.start();

        // Centre gravity keeps innerLayout in the middle, so sizing it around the view's centre
        // lines it up with the inner circle.
        setGravity(Gravity.CENTER);
        innerLayout = new LinearLayout(getContext());
        innerLayout.setBackgroundResource(R.drawable.border);

        addView(innerLayout);
        // Make the view square, using the shorter side
        post(new Runnable() {
            @Override
            public void run() {
                final int w = getWidth();
                final int h = getHeight();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // If no params exist yet, new ones are made at the current size; then both sides
                // are set to the shorter one, so 300x200 becomes 200x200.
                if(layoutParams == null){
                    layoutParams = new LinearLayout.LayoutParams(w, h);
                }
                layoutParams.width = w < h ? w : h;
                layoutParams.height = w < h ? w : h;
                setLayoutParams(layoutParams);
            }
        });
    }

    // Fits the inner layout into the square inscribed in the inner circle
    public final void resizeInnerLayout(float centerX, float centerY, float radius) {
        // A square inscribed in a circle of radius r has side r·sqrt(2), so each edge lies
        // r·sqrt(2)/2 from the centre; with r = 80 that is about 56.6, giving a box about 113px
        // wide.
        float left = centerX - (float) (Math.sqrt(2) * radius) * 0.5f;
        float right = (float) (Math.sqrt(2) * radius) * 0.5f + centerX;
        float top = centerY - (float) (Math.sqrt(2) * radius) * 0.5f;
        float bottom = (float) (Math.sqrt(2) * radius) * 0.5f + centerY;
        RoundedStepViewerResizer resizer =
                new RoundedStepViewerResizer(this, left, right, top, bottom);
        // Posted, so the layout change runs after this draw finishes rather than during it.
        post(resizer);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The halves are int divisions before the float conversion, so a width of 301 gives a
        // centre of 150.
        float centerX = width / 2;
        float centerY = height / 2;
        // The outer radius is half the shorter side, so the circle always fits inside the canvas.
        float outerRadius = (width > height ) ? height / 2 : width / 2;

        // outer
        paint.setColor(outerColor); // fill darker grey color
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, outerRadius, paint);

        // arc oval
        RectF oval = new RectF(centerX - outerRadius, centerY - outerRadius,
                centerX + outerRadius, centerY + outerRadius);
        paint.setColor(arcColor);
        paint.setStyle(Paint.Style.FILL);
        // With useCenter true the arc is a pie wedge from the centre; -90 degrees is the top.
        canvas.drawArc(oval, -90, sweepAngle, true, paint);

        // inner
        float outerValue = 0.80f;
        // The inner circle covers 80% of the radius, leaving an outer band of 20% where the arc
        // shows: an outer radius of 100 gives 80.
        float innerRadius = outerRadius * outerValue;
        paint.setColor(shadowColor); // fill darker green color
        paint.setStyle(Paint.Style.FILL);
        // The shadow copy is drawn first and 7.5px lower, so the fill circle drawn next leaves
        // only its lower edge visible.
        canvas.drawCircle(centerX, centerY + 7.5f, innerRadius, paint);

        paint.setColor(fillColor); // fill green color
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);

        canvas.save(); // save the current state of canvas
        canvas.rotate(sweepAngle, centerX, centerY); // rotate based on position of sweep angle

        // From here on outerRadius is reused as the knob's radius, 10% of the outer one, and as
        // the knob's distance from the top.
        outerRadius = outerRadius * 0.1f;
        canvas.save(); // save canvas state after rotate
        canvas.rotate(-sweepAngle, width / 2f, outerRadius); // rotate again
        paint.setColor(shadowColor); // set darker green
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2f, outerRadius + 3.5f, outerRadius - outerRadius * 0.07f, paint);

        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2f,outerRadius, outerRadius - outerRadius * 0.07f, paint);
        // The two restores match the two saves, so the rotations do not reach the drawing that
        // follows.
        canvas.restore();
        canvas.restore(); // restore to the old canvas state
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

        resizeInnerLayout(centerX, centerY, innerRadius);
    }
}

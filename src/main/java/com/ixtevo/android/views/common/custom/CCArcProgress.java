/*
 * Draws a 250-degree open arc starting at 145 degrees, fills part of it in proportion to a 0–100
 * progress, and draws a flag bitmap at the arc's end. readAttributes sets the style values from
 * defaults and XML attributes, then initPaints turns them into paints and loads the flag bitmap;
 * every constructor calls the two in that order. animateProgress moves animatedProgress, the value
 * onDraw actually draws, toward the target progress and tells the arc listener when it arrives.
 * Style values and progress are saved to and restored from a Bundle across instance state changes.
 */
package com.ixtevo.android.views.common.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.ixtevo.android.R;
import com.ixtevo.android.views.dalranex.custom.StepProgressView;

/**
 * An arc-shaped progress view with a goal flag drawn at the end of the arc.
 */
public class CCArcProgress extends View {

    /**
     * Angles are in degrees, measured clockwise from the positive x axis as Canvas.drawArc uses
     * them. The arc therefore ends at 145 + 250 = 395, that is, 35 degrees.
     */
    private final static float _startAngle = 145f;

    private final static float _sweep = 250f;

    public Paint backgroundPaint;

    public Paint progressPaint;

    public float arcInset;

    public float arcMargin;

    @Nullable
    public RectF arcRect = null;

    public float strokeWidth = 4f;

    public float progressStrokeWidth = 4f;

    @ColorInt
    public int strokeColor = Color.parseColor("#a4a4a3");

    @ColorInt
    public int progressColor = Color.parseColor("#55f277");

    public int progress;

    /**
     * This is the value onDraw uses; it lags behind progress while an animation runs.
     */
    public int animatedProgress = 0;

    public Bitmap flagBitmap;

    @Nullable
    public ValueAnimator progressAnimator = null;

    @Nullable
    public CCArcInterface arcListener;

    /**
     * Any listener set here must be a StepProgressView, because animateProgress casts it to that
     * type.
     */
    public interface CCArcInterface {

    }

    public CCArcProgress(Context context) {
        super(context);
        readAttributes(context, null);
        initPaints();
    }

    public CCArcProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    public CCArcProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * Clamps the target through setProgress and cancels any running animation so that two never
     * write animatedProgress at once. It then animates from the currently drawn value to the
     * target over 500 ms, redrawing on every frame. On the frame where the drawn value equals the
     * target, the listener's updateIcon is called with that view's own progressPercent.
     */
    public void animateProgress(int endvalue) {
        setProgress(endvalue);
        int progress = getProgress();

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(animatedProgress, progress);
        progressAnimator.setDuration(500);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                animatedProgress = (Integer) animation.getAnimatedValue();

                if (progress == 100) {
                    if (animatedProgress == 100 && getArcListener() != null) {
                        StepProgressView view = (StepProgressView) getArcListener();
                        view.updateIcon(view.progressPercent);
                    }
                } else if (animatedProgress == progress && getArcListener() != null) {
                    StepProgressView view = (StepProgressView) getArcListener();
                    view.updateIcon(view.progressPercent);
                }
                invalidate();
            }
        });
        progressAnimator.setInterpolator(new FastOutLinearInInterpolator());
        progressAnimator.start();
    }

    public final void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(strokeColor);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);

        // Both values are derived from the stroke width: a width of 4 gives an inset of 8 and a
        // margin of 16.
        arcInset = strokeWidth * 2f;
        arcMargin = strokeWidth * 4f;

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        flagBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flag_goal, opt);
    }

    /**
     * Defaults are applied first so they hold when there are no attributes. With attributes, each
     * styleable index is read into the setter it is passed to, falling back to the current value.
     * This must run before initPaints, which copies these fields into the paints.
     */
    public final void readAttributes(final Context context, @Nullable final AttributeSet attrs) {
        setStrokeColor(Color.parseColor("#a4a4a3"));
        setProgressColor(Color.parseColor("#55f277"));
        setStrokeWidth(4);
        setProgressStrokeWidth(8);

        if (attrs == null) {
            return;
        }

        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.CCArcProgress);
            setStrokeWidth(array.getDimension(4, strokeWidth));
            // The progress stroke defaults to twice the stroke width just read, so 6 px becomes 12
            // px.
            setProgressStrokeWidth(array.getDimension(2, strokeWidth + strokeWidth));
            setStrokeColor(array.getColor(3, strokeColor));
            setProgressColor(array.getColor(1, progressColor));
            setProgress(array.getInt(0, progress));
            // Starting the drawn value at the XML progress shows it on the first draw without
            // animating.
            animatedProgress = getProgress();
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    @Nullable
    public CCArcInterface getArcListener() {
        return arcListener;
    }

    public int getProgress() {
        return progress;
    }

    @ColorInt
    public int getProgressColor() {
        return progressColor;
    }

    public float getProgressStrokeWidth() {
        return progressStrokeWidth;
    }

    @ColorInt
    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The arc's square is sized from the canvas width alone. For a width of 300 and a stroke
        // of 4, the rect is (8, 8, 284, 284).
        float limit = (float) canvas.getWidth();

        float rightArcBound = (limit - arcMargin);
        float bottomArcBound = (limit - arcMargin);

        // The rect is built on the first draw and resized in place afterwards.
        if (arcRect == null) {
            arcRect = new RectF(arcInset, arcInset, rightArcBound, bottomArcBound);
        } else {
            arcRect.set(arcInset, arcInset, rightArcBound, bottomArcBound);
        }

        canvas.drawArc(arcRect, _startAngle, _sweep, false, backgroundPaint);

        if (animatedProgress > 0) {
            // The sweep is proportional to animatedProgress: a value of 40 gives 0.4 × 250 = 100
            // degrees.
            canvas.drawArc(arcRect, _startAngle, (((float) animatedProgress) / 100f) * _sweep, false,
                    progressPaint);
        }

        //region "Draw flag at end of the arc"
        canvas.save();
        canvas.translate(limit / 2f, limit / 2f); //Put the arc's center at 0,0

        canvas.save(); //save point 0,0

        // In the 300 px example the radius is (284 - 8) / 2 = 138. The arc's end at 35 degrees
        // then lies about (113, 79) from the center, with y pointing down.
        float radius = (rightArcBound - arcInset) / 2f; //get radius
        float angle = (float) Math.toRadians(_startAngle + _sweep);

        float x = (float) (Math.cos(angle) * radius);
        float y = (float) (Math.sin(angle) * radius);

        x -= flagBitmap.getWidth(); //Reposition base of the flag by width
        y -= flagBitmap.getHeight() / 2f; //and center it by height

        canvas.translate(x, y);

        canvas.drawBitmap(flagBitmap, 0, 0, null);
        canvas.restore(); //restore 0,0
        //endregion

        canvas.restore(); //restore full canvas
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restores the fields written by onSaveInstanceState under the same keys. It then animates
        // from the current drawn value to the restored progress instead of jumping to it.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            setStrokeWidth(bundle.getFloat("KEY_STROKE_WIDTH"));
            setProgressStrokeWidth(bundle.getFloat("KEY_PROGRESS_STROKE_WIDTH"));
            setStrokeColor(bundle.getInt("KEY_STROKE_COLOR"));
            setProgressColor(bundle.getInt("KEY_PROGRESS_STROKE_COLOR"));
            setProgress(bundle.getInt("KEY_PROGRESS"));
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
            animateProgress(progress);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The Bundle keys here must match those read in onRestoreInstanceState; the base view's
        // own state is nested under "saved_instance".
        super.onSaveInstanceState();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putFloat("KEY_STROKE_WIDTH", strokeWidth);
        bundle.putFloat("KEY_PROGRESS_STROKE_WIDTH", progressStrokeWidth);
        bundle.putInt("KEY_STROKE_COLOR", strokeColor);
        bundle.putInt("KEY_PROGRESS_STROKE_COLOR", progressColor);
        bundle.putInt("KEY_PROGRESS", progress);
        return bundle;
    }

    public void setArcListener(CCArcInterface arcListener) {
        this.arcListener = arcListener;
    }

    /**
     * Only values above 100 are clamped. Zero or negative progress is stored as is, and onDraw
     * then skips the progress arc.
     */
    public void setProgress(int progress) {
        this.progress = progress > 100 ? 100 : progress;
    }

    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressStrokeWidth(float progressStrokeWidth) {
        this.progressStrokeWidth = progressStrokeWidth;
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Setters only store values and the paints take them only in initPaints, so a change made
     * after construction appears in drawing only if initPaints runs again.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}

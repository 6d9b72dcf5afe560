/*
 * Shows an image through drawMatrix, which applyMatrix rebuilds as fitMatrix (the fit to the view)
 * followed by zoomMatrix (pinch and pan) and then shifts back onto the view. fitImage recomputes
 * the fit and drops the zoom whenever the drawable or the view size changes. onTouchEvent passes
 * every event to the scale detector, which updates scale and zoomMatrix, and pans zoomMatrix
 * itself with one finger.
 */
package com.ixtevo.android.views.medicalrecords.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for full-screen previews: the image is fitted to the view, can be pinched to zoom
 * between 1x and 4x and, while zoomed, dragged; it never moves off the view's edges.
 */
public class TouchImageView extends AppCompatImageView {
    public static final float MAX_SCALE = 4f;

    public final Matrix fitMatrix = new Matrix();
    /**
     * Pinch and pan in view coordinates; applyMatrix adds its edge corrections here too, so the
     * next gesture starts from the corrected position.
     */
    public final Matrix zoomMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final RectF bounds = new RectF();
    public final PointF last = new PointF();
    public final ScaleGestureDetector scaleDetector;
    /**
     * Current zoom, kept between 1 and MAX_SCALE; onScale clamps against it and panning is allowed
     * only while it is above 1.
     */
    public float scale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the zoom and scales only by what is left; e.g. scale 3.5 with a gesture
                // factor of 1.5 gives 5.25, capped to 4, so the matrix is scaled by 4 / 3.5, about
                // 1.14.
                final float target = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                final float factor = target / scale;
                scale = target;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set an image before this class's fields exist.
        if (fitMatrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Fits the image inside the view, centred, and drops any zoom.
     */
    public void fitImage() {
        final Drawable drawable = getDrawable();
        // setRectToRect needs non-empty rects, so the fit is skipped until the view is laid out
        // and the drawable reports a positive size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        fitMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        scale = 1f;
        applyMatrix();
    }

    public void applyMatrix() {
        final Drawable drawable = getDrawable();
        drawMatrix.set(fitMatrix);
        drawMatrix.postConcat(zoomMatrix);
        if (drawable != null) {
            // Keeps the image over the view: centred when smaller, edge to edge when larger.
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            final float dx = offset(bounds.left, bounds.right, getWidth());
            final float dy = offset(bounds.top, bounds.bottom, getHeight());
            // Adding the shift to zoomMatrix as well keeps the correction; without it, the next
            // drag would start from the position before the correction.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    /**
     * Returns the shift that keeps the span [start, end] over [0, size]; e.g. with size 100, a
     * span of 0..60 gets 20 (centred), 20..220 gets -20 (left edge flush), -150..50 gets 50 (right
     * edge flush), and -10..150 gets 0.
     */
    public static float offset(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs zoom, no pinch in progress and one finger, so a pinch does not
                // also drag the image.
                if (!scaleDetector.isInProgress() && scale > 1f && event.getPointerCount() == 1) {
                    zoomMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    applyMatrix();
                }
                // last is updated even without a pan, so a drag that starts after a pinch does not
                // jump.
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pan goes on from the finger that stays down.
                final int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                break;
            default:
                break;
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }
}

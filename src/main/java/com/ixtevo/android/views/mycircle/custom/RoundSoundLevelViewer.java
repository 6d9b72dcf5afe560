package com.ixtevo.android.views.mycircle.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.utilities.SoundManager;

import java.util.ArrayList;

/**
 * Round recorder of the voice dialog. While recording, levelUpdater samples the recorder's level
 * every 100 ms and the latest levels are drawn as rays around a circle of the given radius, the
 * owner's pulseAnimator sizes a soft disc behind it, and timerAnimator draws an arc that closes
 * when the recording time is up. At that point a dialog listening for it is dismissed, which ends
 * the recording. The view is square unless its height is fixed.
 */
public class RoundSoundLevelViewer extends AppCompatImageView {

    /**
     * Implemented by the dialog that hosts the viewer; it is dismissed when the time is up.
     */
    public interface TimeUpListener {
    }

    public static final int MAX_LEVELS = 60;
    public static final float MAX_AMPLITUDE = 32767f;

    public SoundManager soundManager;
    public TimeUpListener timeUpListener;
    public ValueAnimator pulseAnimator;
    public ValueAnimator timerAnimator;
    public final ArrayList<Integer> soundLevels = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public float radius;
    public int recorderColor = Color.RED;

    public final Runnable levelUpdater = new Runnable() {
        @Override
        public void run() {
            if (soundManager != null && soundManager.recording && soundManager.recorder != null) {
                soundLevels.add(soundManager.recorder.getMaxAmplitude());
                while (soundLevels.size() > MAX_LEVELS) {
                    soundLevels.remove(0);
                }
                invalidate();
            }
            handler.postDelayed(this, 100);
        }
    };

    public RoundSoundLevelViewer(Context context) {
        this(context, null);
    }

    public RoundSoundLevelViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        setRecordDuration(60 * 1000);
    }

    /**
     * Length of a recording in ms; the timer arc runs for this long.
     */
    public void setRecordDuration(long durationMs) {
        timerAnimator = ValueAnimator.ofFloat(0f, 360f);
        timerAnimator.setDuration(durationMs);
        timerAnimator.setInterpolator(new LinearInterpolator());
        timerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        timerAnimator.addListener(new AnimatorListenerAdapter() {
            public boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && timeUpListener instanceof DialogFragment) {
                    ((DialogFragment) timeUpListener).dismiss();
                }
                cancelled = false;
            }
        });
    }

    public void setRecorderColor(int color) {
        recorderColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pulse reaches 1.5 x radius + 20, which stays inside the view.
        radius = Math.min(w, h) / 4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        paint.setColor(recorderColor);

        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(60);
            canvas.drawCircle(cx, cy, (Float) pulseAnimator.getAnimatedValue(), paint);
        }

        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 20f);
        for (int i = 0; i < soundLevels.size(); i++) {
            final double angle = Math.toRadians(i * 360.0 / MAX_LEVELS - 90);
            final float length = radius / 2f * Math.min(1f, soundLevels.get(i) / MAX_AMPLITUDE);
            final float cos = (float) Math.cos(angle);
            final float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + radius * cos, cy + radius * sin,
                    cx + (radius + length) * cos, cy + (radius + length) * sin, paint);
        }

        if (timerAnimator != null && timerAnimator.isStarted()) {
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(arcBounds, -90f, (Float) timerAnimator.getAnimatedValue(), false, paint);
        }
        super.onDraw(canvas);
    }
}

/*
 * Draws an outlined or filled pill track with a thumb bitmap, plus the current state's label
 * beside the resting thumb, and toggles on a finger lift. initPaints builds paints from the field
 * colours, and onSizeChanged scales the thumb to the view height. fitTextSize then picks one label
 * size and stores textBounds, which onDraw uses to place the text. A tap animates thumbOffset
 * across travelDistance in 100 ms, and only at the end do checked flip and both change listeners
 * fire. setIsChecked flips the state directly and notifies only the view-taking listener.
 */
package com.ixtevo.android.views.common.custom;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtevo.android.R;

@Deprecated
public class CustomSwitchButton extends View {
    public boolean animating = false;
    public ValueAnimator animator;
    public int checkedColor = Color.parseColor("#0CB528");
    public int uncheckedColor = Color.GRAY;
    public int textColor = Color.WHITE;
    public float thumbOffset;
    public float travelDistance = 0;
    public float scale;
    public Bitmap thumbBitmap;
    public Paint checkedTrackPaint;
    public Paint uncheckedTrackPaint;
    public TextPaint onTextPaint;
    public TextPaint offTextPaint;
    public float textSize = 0;
    /**
     * Null until fitTextSize first runs. setOnText and setOffText use it to tell whether a fitted
     * size already exists.
     */
    public Rect textBounds;
    public boolean checked = false;
    public boolean toggling = false;
    public String onText = "Allow";
    public String offText = "Disallow";
    public BeforeCheckChangedListener beforeCheckListener;
    /**
     * A finished tap animation notifies both listener kinds; setIsChecked notifies only
     * checkedChangeListenerNew.
     */
    public CheckedChangedListener checkedChangeListener;
    public CheckedChangedListenerNew checkedChangeListenerNew;

    public CustomSwitchButton(Context context) {
        super(context);
        initPaints();
    }

    public interface CheckedChangedListener {
        void onCheckedChanged(boolean isChecked);
    }

    public interface BeforeCheckChangedListener {
        boolean onBeforeCheckChanged(View compoundButton, boolean isChecked);
    }

    public interface CheckedChangedListenerNew {
        void onCheckedChanged(View compoundButton, boolean isChecked);
    }

    public float computeScale(int viewHeight) {
        float switchWidth = viewHeight;

        scale = switchWidth / thumbBitmap.getWidth();
        return scale;
    }

    public final void initPaints() {
        if (isInEditMode()) {
            return;
        }
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.toggle_switch);

        checkedTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkedTrackPaint.setColor(checkedColor);
        uncheckedTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        uncheckedTrackPaint.setColor(uncheckedColor);
        // The unchecked track is a 1 px outline, while the checked track is filled.
        uncheckedTrackPaint.setStyle(Paint.Style.STROKE);
        uncheckedTrackPaint.setStrokeWidth(1);
        onTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        onTextPaint.setColor(textColor);
        offTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        offTextPaint.setColor(uncheckedColor);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = canvas.getWidth();
        float height = canvas.getHeight();
        float r = height / 2;

        // The end ovals are height-by-height boxes, pulled in 3 px at the outer sides. For a
        // 100x40 view they are (3,0,40,40) and (60,0,97,40).
        RectF leftCircle = new RectF(3, 0, height, height);
        RectF rightCircle = new RectF(width - height, 0, width - 3, height);

        if (checked) {
            // The filled body spans r to width - r, and the ends are filled wedges (useCenter
            // true). A 360-degree sweep on the right oval fills it completely.
            canvas.drawRect(r, 0, width - r, height, checkedTrackPaint);
            canvas.drawArc(leftCircle, 90, 180, true, checkedTrackPaint);
            canvas.drawArc(rightCircle, 180, 360, true, checkedTrackPaint);
        } else {
            // Two edge lines plus two open half arcs outline the pill.
            canvas.drawLine(r, 0, width - r, 0, uncheckedTrackPaint);
            canvas.drawLine(r, height, width - r, height, uncheckedTrackPaint);
            canvas.drawArc(leftCircle, 90, 180, false, uncheckedTrackPaint);
            canvas.drawArc(rightCircle, 270, 180, false, uncheckedTrackPaint);
        }
        // Labels are drawn only at rest: the on label starts at x = r, left of a right-hand thumb,
        // and the off label ends at width - r, right of a left-hand thumb. The baseline is (height
        // + bounds height) / 2, so a 40 px view with 20 px text bounds puts it at 30.
        if (toggling) {
            canvas.drawBitmap(thumbBitmap, thumbOffset, 0, new Paint());
        } else {
            if (checked) {
                canvas.drawBitmap(thumbBitmap, width - height, 0, new Paint());
                canvas.drawText(onText, r, (height + textBounds.height()) / 2, onTextPaint);

            } else {
                canvas.drawBitmap(thumbBitmap, 0, 0, new Paint());
                canvas.drawText(offText, width - r - textBounds.width(), (height + textBounds.height()) / 2, offTextPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (isInEditMode()) {
            return;
        }

        int width = w;
        int height = h;
        float r = height / 2f;
        travelDistance = width - height;

        float scale = computeScale(height);

        Bitmap originalImage = thumbBitmap;
        int newWidth = (int) (originalImage.getWidth() * scale);
        int newHeight = (int) (originalImage.getHeight() * scale);

        Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        originalImage.getWidth();
        float originalHeight = originalImage.getHeight();
        Canvas canvas = new Canvas(output);

        Matrix transformation = new Matrix();
        transformation.postTranslate(0, (newHeight - (originalHeight * scale)) / 2f);
        transformation.preScale(scale, scale);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(originalImage, transformation, paint);

        thumbBitmap = output;
        fitTextSize(width, height);
    }

    /**
     * Fits the longer label into width minus 2.9 radii, times 0.9, and into 65% of the height. It
     * starts at size 30 and steps down by 1 to a minimum of 1. For a 100x40 view, the limits are
     * 37.8 by 26 px.
     */
    private void fitTextSize(int width, int height) {
        float r = height / 2f;
        final int textSize = 30;

        String fullText = onText.length() > offText.length() ? onText : offText;

        final float maxTextWidth = width - 2.9f * r;
        final float maxWidth = maxTextWidth * 0.90f;
        final float maxHeight = height * 0.65f;
        TextPaint calcFullWidth = this.onTextPaint;
        final Rect textBounds = new Rect();

        calcFullWidth.setTextSize(textSize);
        calcFullWidth.getTextBounds(fullText, 0, fullText.length(), textBounds);
        float i = textSize;

        // Shrink the text until the longer label fits inside the track
        while ((textBounds.width() > maxWidth || textBounds.height() > maxHeight) && i > 0) {
            calcFullWidth.setTextSize(i);
            calcFullWidth.getTextBounds(fullText, 0, fullText.length(), textBounds);
            i--;
        }
        // Holds the bounds of the longer label at the chosen size; onDraw uses them to position
        // whichever label is shown.
        this.textBounds = textBounds;
        this.textSize = onTextPaint.getTextSize();
        this.offTextPaint.setTextSize(this.textSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (beforeCheckListener != null) {
                // A false answer for the proposed state ends the tap without animating.
                if (!beforeCheckListener.onBeforeCheckChanged(this, !checked)) {
                    return false;
                }
            }
            toggling = true;
            if (!animating) {
                animating = true;
                if (checked) {
                    animator = new ValueAnimator();
                    animator.setFloatValues(travelDistance, 0);
                } else {
                    animator = new ValueAnimator();
                    animator.setFloatValues(0, travelDistance);
                }

                animator.setDuration(100);
                // Each frame writes the animated x into thumbOffset and redraws.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        thumbOffset = (Float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // checked still holds the old state, so the filled track paint switches to
                        // the target colour when the motion starts.
                        if (checked) {
                            checkedTrackPaint.setColor(uncheckedColor);
                        } else {
                            checkedTrackPaint.setColor(checkedColor);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The state flips only here, so both listeners get the final value.
                        toggling = !toggling;
                        checked = !checked;
                        animating = false;
                        if (checkedChangeListener != null)
                            checkedChangeListener.onCheckedChanged(checked);
                        if (checkedChangeListenerNew != null)
                            checkedChangeListenerNew.onCheckedChanged(CustomSwitchButton.this, checked);
                        invalidate();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.start();
            }
        }
        return true;
    }

    /**
     * The paint is updated at once, when it exists, and the view redraws.
     */
    public void setBackgroundCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
        if (checkedTrackPaint != null) {
            checkedTrackPaint.setColor(checkedColor);
        }
        invalidate();
    }

    public void setBackgroundUncheckedColor(int uncheckedColor) {
        this.uncheckedColor = uncheckedColor;
        if (uncheckedTrackPaint != null) {
            uncheckedTrackPaint.setColor(uncheckedColor);
            // Inside the same null check, because initPaints creates this paint together with
            // uncheckedTrackPaint.
            offTextPaint.setColor(uncheckedColor);
        }
        invalidate();
    }

    public void setBeforeCheckChangedListener(BeforeCheckChangedListener listener) {
        this.beforeCheckListener = listener;
    }

    public void setCheckedChangeListener(CheckedChangedListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setCheckedChangeListenerNew(CheckedChangedListenerNew listener) {
        this.checkedChangeListenerNew = listener;
    }

    /**
     * The view-taking listener fires only on a real change, before the field updates. The filled
     * paint is restored only when turning on, because an earlier animation toward unchecked may
     * have left it in uncheckedColor.
     */
    public void setIsChecked(boolean checked) {
        if (this.checked != checked) {
            if (checkedChangeListenerNew != null)
                checkedChangeListenerNew.onCheckedChanged(CustomSwitchButton.this, checked);
            if (checked) {
                checkedTrackPaint.setColor(checkedColor);
            }
        }
        this.checked = checked;
        invalidate();
    }

    public void setOffText(String text) {
        offText = text;
        // The text is refitted only after a first size change has set textBounds. Before that,
        // onSizeChanged does the fitting when the view is laid out.
        if (textBounds != null) {
            fitTextSize(getWidth(), getHeight());
        }
        invalidate();
    }

    public void setOnText(String text) {
        onText = text;
        if (textBounds != null) {
            fitTextSize(getWidth(), getHeight());
        }
        invalidate();
    }
}

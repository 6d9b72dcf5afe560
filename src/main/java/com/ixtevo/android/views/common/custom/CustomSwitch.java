/*
 * Draws a pill-shaped on/off track with a tinted thumb bitmap, and flips its checked state with a
 * short animation when a finger lifts. A style number, read from XML or defaulted to 1, picks four
 * colours in setStyle. initPaints then copies them into track paints and thumb colour filters, so
 * the style must be set before the paints are built. onSizeChanged rescales the thumb to the view
 * height and sizes the label text, and onDraw builds the track path on its first call. A tap first
 * asks an optional listener for approval, then animates across travelDistance; checked flips and
 * the change listener fires only when the animation ends, while setIsChecked changes state and
 * notifies at once.
 */
package com.ixtevo.android.views.common.custom;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;

import app.glide.image.SwitchAnimationUpdateListener;

public class CustomSwitch extends View {
    public float textSize = 0;
    public boolean animating = false;
    public ValueAnimator animator;
    public int checkedColor;
    public int uncheckedColor;
    public int textColor = Color.WHITE;
    /**
     * Thumb x position in pixels; onDraw reads it only while toggling is true, instead of the
     * fixed end positions.
     */
    public float thumbOffset;
    /**
     * Set in onSizeChanged to width minus height, the gap between the thumb's off position (x = 0)
     * and on position (x = width - height). It stays 0 before the first layout, so a tap then
     * animates from 0 to 0.
     */
    public float travelDistance = 0;
    public Paint checkedTrackPaint;
    public Paint uncheckedTrackPaint;
    public TextPaint textPaint;
    public TextPaint offTextPaint;
    public Bitmap thumbBitmap;
    public Paint thumbPaint;
    public Paint checkedThumbPaint;
    public boolean checked = false;
    /**
     * True from an accepted tap until its animation ends; during that time onDraw places the thumb
     * at thumbOffset.
     */
    public boolean toggling = false;
    public float imageScale;
    public String onText = "Allow";
    public String offText = "Disallow";
    public int checkedThumbColor;
    public int uncheckedThumbColor;
    public BeforeCheckChangedListener beforeCheckListener;
    public CheckedChangedListenerNew checkedChangeListener;
    /**
     * Built from the canvas size on the first onDraw and reused on every later draw.
     */
    public Path trackPath;

    public CustomSwitch(Context context) {
        super(context);
        setStyle(1);
        initPaints();
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch);

        // Reads index 0 of the CustomSwitch styleable as the style number, with 1 when the
        // attribute is absent.
        int style = a.getInt(0,1);
        // The value is read before recycle, because a TypedArray must not be used after it is
        // returned.
        a.recycle();

        // setStyle must run before initPaints, which copies the colour fields into paints and
        // filters once. The one-argument constructor applies the default style 1 the same way.
        setStyle(style);

        initPaints();
    }

    /**
     * Fills the four colour fields for styles 1 to 7. Any other number leaves them at 0, which
     * initPaints then uses unchanged. All seven styles share the same unchecked thumb and track
     * colours.
     */
    private void setStyle(int style) {
        if (style == 2) {
            checkedColor = ContextCompat.getColor(getContext(), R.color.bookmarked);
            checkedThumbColor = ContextCompat.getColor(getContext(), R.color.primary_med);
            uncheckedThumbColor = ContextCompat.getColor(getContext(), R.color.fam_status_bg);
            uncheckedColor = ContextCompat.getColor(getContext(), R.color.circle_care_default_text_30);
        } else if (style == 3) {
            checkedColor = ContextCompat.getColor(getContext(), R.color.mic_status_sv);
            checkedThumbColor = ContextCompat.getColor(getContext(), R.color.my_family_color);
            uncheckedThumbColor = ContextCompat.getColor(getContext(), R.color.fam_status_bg);
            uncheckedColor = ContextCompat.getColor(getContext(), R.color.circle_care_default_text_30);
        } else if (style == 1) {
            checkedColor = ContextCompat.getColor(getContext(), R.color.switch_permission);
            checkedThumbColor = ContextCompat.getColor(getContext(), R.color.my_family_color);
            uncheckedThumbColor = ContextCompat.getColor(getContext(), R.color.fam_status_bg);
            uncheckedColor = ContextCompat.getColor(getContext(), R.color.circle_care_default_text_30);
        } else if (style == 6) {
            checkedColor = ContextCompat.getColor(getContext(), R.color.med_col_7);
            checkedThumbColor = ContextCompat.getColor(getContext(), R.color.my_wall_primary_dark);
            uncheckedThumbColor = ContextCompat.getColor(getContext(), R.color.fam_status_bg);
            uncheckedColor = ContextCompat.getColor(getContext(), R.color.circle_care_default_text_30);
        } else if (style == 4) {
            checkedColor = ContextCompat.getColor(getContext(), R.color.activities_alpha);
            checkedThumbColor = ContextCompat.getColor(getContext(), R.color.moods_vital_main);
            uncheckedThumbColor = ContextCompat.getColor(getContext(), R.color.fam_status_bg);
            uncheckedColor = ContextCompat.getColor(getContext(), R.color.circle_care_default_text_30);
        } else if (style == 5) {
            checkedColor = ContextCompat.getColor(getContext(), R.color.feedback_primary);
            checkedThumbColor = ContextCompat.getColor(getContext(), R.color.colorNotificationPrimary);
            uncheckedThumbColor = ContextCompat.getColor(getContext(), R.color.fam_status_bg);
            uncheckedColor = ContextCompat.getColor(getContext(), R.color.circle_care_default_text_30);
        } else if (style == 7) {
            checkedColor = ContextCompat.getColor(getContext(), R.color.colorHomePrimary_60);
            checkedThumbColor = ContextCompat.getColor(getContext(), R.color.colorHomePrimaryDark);
            uncheckedThumbColor = ContextCompat.getColor(getContext(), R.color.fam_status_bg);
            uncheckedColor = ContextCompat.getColor(getContext(), R.color.circle_care_default_text_30);
        }
    }

    /**
     * Returns the factor that makes the thumb bitmap's width equal to the view height and also
     * stores it in imageScale. For example, a 120 px wide image in a 48 px tall view gives 0.4.
     * thumbBitmap must already be loaded by initPaints.
     */
    public float computeScale(int viewHeight) {
        float switchWidth = viewHeight;

        this.imageScale = switchWidth / thumbBitmap.getWidth();
        return imageScale;
    }

    public final void initPaints() {
        // In the layout editor this returns before anything is built, so the bitmap and all paints
        // stay null; onSizeChanged also returns early in edit mode.
        if (isInEditMode()) {
            return;
        }
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.toggle_switch);
        checkedThumbPaint = new Paint();
        // MULTIPLY tints the thumb: each colour channel is multiplied by the thumb colour, so
        // white areas take that colour and dark areas stay dark.
        checkedThumbPaint.setColorFilter(new PorterDuffColorFilter(checkedThumbColor, PorterDuff.Mode.MULTIPLY));
        thumbPaint = new Paint();
        thumbPaint.setColorFilter(new PorterDuffColorFilter(uncheckedThumbColor, PorterDuff.Mode.MULTIPLY));

        checkedTrackPaint = new Paint();
        checkedTrackPaint.setColor(checkedColor);
        uncheckedTrackPaint = new Paint();
        uncheckedTrackPaint.setColor(uncheckedColor);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        offTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        offTextPaint.setColor(uncheckedColor);
        // Without this, a View can skip onDraw.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = canvas.getWidth();
        float height = canvas.getHeight();

        // The track is inset by 30% of the width on each side and 25% of the height at top and
        // bottom, and its ends have radius padLeft / 3. For a 100x40 canvas, padLeft is 30, padTop
        // 10, rightX 70, botY 30 and arcRadius 10, so each end oval is 20 by 20.
        if (trackPath == null) {
            float padLeft = width * 0.30f;
            float padTop = height * 0.25f;

            float rightX = width - padLeft;
            float botY = height - padTop;

            float arcRadius = padLeft / 3f;

            trackPath = new Path();

            trackPath.moveTo(padLeft, padTop);
            trackPath.lineTo(rightX, padTop);

            RectF rightCircle = new RectF(rightX - arcRadius, padTop, rightX + arcRadius, botY);
            // The arc starts at 270 degrees (the top point) and sweeps 180 degrees clockwise,
            // tracing the right end down to its bottom point.
            trackPath.arcTo(rightCircle, 270, 180);

            trackPath.lineTo(padLeft, botY);


            RectF leftCircle = new RectF(padLeft - arcRadius, padTop, padLeft + arcRadius, botY);
            // Here 90 degrees is the bottom point, and the sweep runs up the left end to the top;
            // close then joins it to the start.
            trackPath.arcTo(leftCircle, 90, 180);

            trackPath.close();
        }

        // checkedTrackPaint is recoloured to the target state when an animation starts. While the
        // switch animates from checked to unchecked, the track therefore already shows
        // uncheckedColor even though checked is still true.
        if (checked) {
            canvas.drawPath(trackPath, checkedTrackPaint);
        } else {
            canvas.drawPath(trackPath, uncheckedTrackPaint);
        }
        // While toggling, every frame uses the unchecked tint; at rest the thumb sits at x = 0
        // when off, or at x = width - height (travelDistance) when on.
        if (toggling) {
            canvas.drawBitmap(thumbBitmap, thumbOffset, 0, thumbPaint);
        } else if (checked) {
            canvas.drawBitmap(thumbBitmap, width - height, 0, checkedThumbPaint);
        } else {
            canvas.drawBitmap(thumbBitmap, 0, 0, thumbPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the size always comes from the two dimension
        // resources, truncated to whole pixels.
        int width = (int) getResources().getDimension(R.dimen.CustomSwitch_width);
        int height = (int) getResources().getDimension(R.dimen.CustomSwitch_height);

        setMeasuredDimension(width, height);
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

        // The output has the scaled size. newHeight is originalHeight * scale truncated, so the
        // translate is between -0.5 and 0 px and the image lands at the top left. For example, a
        // 120x120 image scaled by 0.4 gives 48x48 with no offset.
        Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        originalImage.getWidth();
        float originalHeight = originalImage.getHeight();
        Canvas canvas = new Canvas(output);

        Matrix transformation = new Matrix();
        transformation.postTranslate(0, (newHeight - (originalHeight * scale)) / 2f);
        // preScale applies the scale before the earlier translate, so the translate is measured in
        // output pixels.
        transformation.preScale(scale, scale);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(originalImage, transformation, paint);

        // The scaled copy replaces the original, so the next size change computes its scale from
        // this copy's width, which equals the old height.
        thumbBitmap = output;
        final int textSize = 30;

        // Picks the label with more characters; when both have the same count, offText is used.
        String fullText = onText.length() > offText.length() ? onText : offText;

        // For a 100x40 view, r is 20, maxTextWidth 42, maxWidth 37.8 and maxHeight 26.
        final float maxTextWidth = width - 2.9f * r;
        final float maxWidth = maxTextWidth * 0.90f;
        final float maxHeight = height * 0.65f;
        TextPaint calcFullWidth = this.textPaint;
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
        // The fitted size is read back from textPaint and copied to offTextPaint, so both labels
        // share it.
        this.textSize = textPaint.getTextSize();
        this.offTextPaint.setTextSize(this.textSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch returns false and so does not consume the touch.
        if (!isEnabled()) {
            return false;
        }
        // Only ACTION_UP toggles. Every other action still returns true, so the view keeps getting
        // the gesture through to the finger lift.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (beforeCheckListener != null) {
                // The listener is given the proposed new state. A false answer ends the tap
                // without animating or changing anything.
                if (!beforeCheckListener.onBeforeCheckChanged(this, !checked)) {
                    return false;
                }
            }
            toggling = true;
            // A tap during a running animation starts no second animation.
            if (!animating) {
                animating = true;
                if (checked) {
                    animator = new ValueAnimator();
                    // An animation from the checked state runs the thumb from the right end back
                    // to x = 0.
                    animator.setFloatValues(travelDistance, 0);
                } else {
                    animator = new ValueAnimator();
                    animator.setFloatValues(0, travelDistance);
                }

                animator.setDuration(100);
                // The update listener receives this view.
                animator.addUpdateListener(new SwitchAnimationUpdateListener(this));
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // checked still holds the old state here, so the track takes the new
                        // state's colour as soon as the thumb starts moving.
                        if (checked) {
                            checkedTrackPaint.setColor(uncheckedColor);
                        } else {
                            checkedTrackPaint.setColor(checkedColor);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Both toggling and checked are flipped only here, about 100 ms after the
                        // tap. The listener below therefore sees the final state.
                        toggling = !toggling;
                        checked = !checked;
                        animating = false;
                        if (checkedChangeListener != null) {
                            checkedChangeListener.onCheckedChanged2(CustomSwitch.this, checked);
                        }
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
     * Only stores the colour; checkedTrackPaint takes it on the next setIsChecked or animation
     * start, while setBackgroundUncheckedColor updates uncheckedTrackPaint at once.
     */
    public void setBackgroundCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
    }

    /**
     * The paint is updated only after initPaints has built it; until then, only the field changes.
     */
    public void setBackgroundUncheckedColor(int uncheckedColor) {
        this.uncheckedColor = uncheckedColor;
        if (uncheckedTrackPaint != null) {
            uncheckedTrackPaint.setColor(uncheckedColor);
        }
    }

    public void setBeforeCheckChangedListener(BeforeCheckChangedListener listener) {
        this.beforeCheckListener = listener;
    }

    public void setCheckedChangeListenerNew(CheckedChangedListenerNew listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * The listener is called only on a real change, and before this.checked is assigned, so the
     * field still holds the old value during the callback. checkedTrackPaint must already exist,
     * so initPaints has to have run.
     */
    public void setIsChecked(boolean checked) {
        if (this.checked != checked) {
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged2(CustomSwitch.this, checked);
            }
        }
        if (checked) {
            checkedTrackPaint.setColor(checkedColor);
        } else {
            checkedTrackPaint.setColor(uncheckedColor);
        }

        this.checked = checked;
        invalidate();
    }

    /**
     * Only the string changes; the text size fitted in onSizeChanged is not recomputed for the new
     * text.
     */
    public void setOffText(String text) {
        offText = text;
        invalidate();
    }

    public void setOnText(String text) {
        onText = text;
        invalidate();
    }

    /**
     * Receives the new state after a finished tap animation or a changing setIsChecked call.
     */
    public interface CheckedChangedListenerNew {
        void onCheckedChanged2(View compoundButton, boolean isChecked);
    }

    /**
     * Receives the proposed state before a tap animates; returning false cancels that tap.
     */
    public interface BeforeCheckChangedListener {
        boolean onBeforeCheckChanged(View compoundButton, boolean isChecked);
    }
}

/*
 * Draws a toggle switch: a thin track across the middle and a thumb bitmap that rests at the left
 * when unchecked and at the right when checked. initialize loads the bitmap and the tinting
 * paints. onSizeChanged then scales the thumb to the view height, sets travelDistance and sizes
 * the label paints, so a layout pass must happen before a tap can slide anything. On touch release
 * the optional veto listener is asked, then a 100 ms animator moves the thumb through thumbOffset
 * while toggling is true, and the animation's end flips checked and notifies listeners.
 * setIsChecked changes the state directly, without a slide.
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
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;

/*
 * A custom switch button that slides a toggle bitmap along a track
 */
public class CustomMedSwitchButton extends View {
    /**
     * Replaced in onSizeChanged by a copy scaled so its width equals the view height; before the
     * first size change it is the raw decoded resource.
     */
    public Bitmap toggleBitmap; // Switch button for toggle
    /**
     * Set to w - h in onSizeChanged, which is also the x of the resting checked thumb, so a slide
     * ends exactly where the thumb then rests.
     */
    public float travelDistance; // Distance to animate switch

    /**
     * Blocks a second slide while one runs; set on touch release and cleared in onAnimationEnd.
     */
    public boolean animating=false;

    public Paint statusPaint; // Status Color
    public Paint primaryPaint; // primary Color
    public int backgroundCheckedColor; // Background color for CheckedChange
    public int statusColor;
    public int primaryColor;
    /**
     * Track paint whenever checked is true. During a slide away from checked it is recoloured with
     * the unchecked colour, and setIsChecked puts the checked colour back.
     */
    public Paint checkedPaint; // Checked visual state paint
    public int backgroundUncheckedColor=Color.GRAY; // Background color for UnCheckedChange
    public Paint uncheckedPaint; // UnChecked visual state paint
    public int textColor=Color.WHITE; // Color for text
    public float textSize=0;
    /**
     * Thumb x while toggling is true, written by the slide animator with values between 0 and
     * travelDistance.
     */
    public float thumbOffset; // Variable to animate thumb by Value Animator


    public boolean checked=false; // Current checked state
    public boolean toggling=false; // True while the thumb is drawn at thumbOffset
    public String onText="Allow", offText="Disallow"; // Labels used to size the text paints
    public TextPaint onTextPaint, offTextPaint; // for different text colors
    public ValueAnimator slideAnimator;
    public float scale;
    /**
     * checkedChangedListener only hears about changes from a finished slide, while
     * checkedChangedListenerNew also hears setIsChecked changes; beforeCheckChangedListener can
     * refuse a tap.
     */
    public CheckedChangedListener checkedChangedListener;
    public CheckedChangedListenerNew checkedChangedListenerNew;
    public BeforeCheckChangedListener beforeCheckChangedListener;

    // Contract for Interface comm
    public interface CheckedChangedListener{
        void onCheckedChanged(boolean checked);
    }

    public interface CheckedChangedListenerNew {
        void onCheckedChangedView(View view, boolean checked);
    }

    public interface BeforeCheckChangedListener{
        boolean allowChange(View view, boolean desiredChange);
    }


    public CustomMedSwitchButton(Context context) {
        super(context);
        initialize();
    }

    public CustomMedSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    // Scale that fits the toggle bitmap's width to the given height
    public float computeScale(int height){
        // Also stores the result in scale. Example: a 40px-wide bitmap and a 50px height give
        // 1.25.
        return scale=(float)height/toggleBitmap.getWidth();
    }

    // Initialize basic structure
    public final void initialize() {
        // In the layout editor nothing is loaded, and onSizeChanged returns early to match,
        // because toggleBitmap stays null.
        if(isInEditMode()) return;


        toggleBitmap = BitmapFactory.decodeResource(
                this.getResources(),
                R.drawable.toggle_switch
        );

        backgroundCheckedColor =ContextCompat.getColor(getContext(),R.color.bookmarked);
        primaryColor =ContextCompat.getColor(getContext(),R.color.primary_med);
        statusColor =ContextCompat.getColor(getContext(),R.color.fam_status_bg);
        primaryPaint=new Paint();
        // MULTIPLY tints the thumb bitmap: primaryPaint is used for the resting checked thumb,
        // statusPaint for the unchecked and the sliding thumb.
        primaryPaint.setColorFilter(new PorterDuffColorFilter(primaryColor, PorterDuff.Mode.MULTIPLY));

        statusPaint=new Paint();
        statusPaint.setColorFilter(new PorterDuffColorFilter(statusColor, PorterDuff.Mode.MULTIPLY));

        checkedPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        checkedPaint.setColor(backgroundCheckedColor);

        backgroundUncheckedColor=ContextCompat.getColor(getContext(),R.color.phr_comment_text);
        uncheckedPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        uncheckedPaint.setColor(backgroundUncheckedColor);

        onTextPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        onTextPaint.setColor(textColor);

        offTextPaint =new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // The off paint takes the unchecked track colour rather than textColor.
        offTextPaint.setColor(backgroundUncheckedColor);

        // Clears the will-not-draw flag so onDraw is called.
        setWillNotDraw(false);
    }

    public void setBackgroundCheckedColor(int backgroundCheckedColor) {
        this.backgroundCheckedColor = backgroundCheckedColor;
        // The paint is null in edit mode, where initialize returns before creating it, so only the
        // field is updated there.
        if(checkedPaint!=null){
            checkedPaint.setColor(backgroundCheckedColor);
            invalidate();
        }
    }

    public void setBackgroundUncheckedColor(int backgroundUncheckedColor) {
        this.backgroundUncheckedColor = backgroundUncheckedColor;
        if(uncheckedPaint!=null){
            uncheckedPaint.setColor(backgroundUncheckedColor);
            invalidate();
        }
    }

    public void setBeforeCheckChangedListener(BeforeCheckChangedListener beforeCheckChangedListener) {
        this.beforeCheckChangedListener = beforeCheckChangedListener;
    }

    public void setCheckedChangeListener(CheckedChangedListener checkedChangeListener) {
        this.checkedChangedListener = checkedChangeListener;
    }

    public void setCheckedChangeListenerNew(CheckedChangedListenerNew checkedChangedListenerNew) {
        this.checkedChangedListenerNew = checkedChangedListenerNew;
    }


    public void setIsChecked(boolean checked) {
        // Only a real change notifies checkedChangedListenerNew, and it fires before the field is
        // assigned, so checked still holds the old value during the callback.
        if(this.checked!=checked){
            if(checkedChangedListenerNew!=null)
                checkedChangedListenerNew.onCheckedChangedView(this,checked);

            if(checked){
                // Restores the checked colour that a slide away from checked leaves in
                // checkedPaint.
                checkedPaint.setColor(backgroundCheckedColor);
            }
        }
        // Assigned without animation, so the thumb jumps straight to its resting position on the
        // next draw.
        this.checked = checked;

        invalidate();
    }

    public void setOffText(String offText) {
        this.offText = offText;
        invalidate();
    }

    public void setOnText(String onText) {
        this.onText = onText;
        invalidate();
    }


    // Draws the View
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track runs from half the height in from each side and is 12px thick around the
        // vertical centre. Example: a 200x50 view gives a rect from (25, 19) to (175, 31).
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        float padding=height/2;
        canvas.drawRect(padding, padding-6f, width-padding, padding+6f, checked?checkedPaint:uncheckedPaint);

        // toggling is tested first so a slide wins over the resting state. At rest the thumb sits
        // at 0 or at width - height, which for 200x50 is 150, the same as travelDistance.
        if(toggling){
            canvas.drawBitmap(toggleBitmap, thumbOffset, 0, statusPaint);
        } else if(checked){
            canvas.drawBitmap(toggleBitmap, width-height, 0, primaryPaint);
        } else{
            canvas.drawBitmap(toggleBitmap, 0, 0, statusPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(isInEditMode()) return;
        // Text limits are 90% of w minus 1.45h wide and 65% of h tall. Example: 200x50 gives
        // 114.75 by 32.5.
        float maxTextWidth=(w-((float)h/2*2.9f))*0.9f;
        float maxTextHeight=h*0.65f;

        travelDistance = w - h;

        // The scale is taken against the current toggleBitmap, which after an earlier resize is
        // already scaled, so each resize refits it to the new height.
        scale= computeScale(h);
        Bitmap scaledToggleImage=Bitmap.createBitmap((int)(toggleBitmap.getWidth()*scale),(int)(toggleBitmap.getHeight()*scale),Bitmap.Config.ARGB_8888);
        float originalWidth=toggleBitmap.getWidth();
        float originalHeight=toggleBitmap.getHeight();
        Canvas scaledCanvas =  new Canvas(scaledToggleImage);

        Matrix transformMatrix=new Matrix();
        // preScale runs before this translation, so the bitmap is scaled first and then shifted
        // vertically by the fraction under one pixel lost when the scaled height was cast to int.
        transformMatrix.postTranslate(0,((scaledToggleImage.getHeight()-originalHeight*scale)/2));
        transformMatrix.preScale(scale,scale);
        Paint scaledPaint = new Paint();
        // Filtering smooths the resampled pixels.
        scaledPaint.setFilterBitmap(true);
        scaledCanvas.drawBitmap(toggleBitmap, transformMatrix, scaledPaint);
        toggleBitmap=scaledToggleImage;

        // Shrink the text size until the longer label fits
        String longerText = onText.length() > offText.length() ? onText : offText;
        // The loop applies a size and then lowers fontSize, so textSize ends at the first size
        // from 30 down whose bounds fit, or at 1 if none does. Example: bounds too large at 30 and
        // 29 but fitting at 28 leave textSize at 28.
        float fontSize=30f;
        Rect rect = new Rect();
        onTextPaint.setTextSize(30f);
        onTextPaint.getTextBounds(longerText, 0, longerText.length(), rect);
        while((rect.width()>maxTextWidth || rect.height()>maxTextHeight) && fontSize>0){
            onTextPaint.setTextSize(fontSize);
            onTextPaint.getTextBounds(longerText, 0, longerText.length(), rect);
            fontSize-=1f;
        }
        textSize=onTextPaint.getTextSize();
        // Both labels share one size, so the text does not change size between states.
        offTextPaint.setTextSize(textSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other actions fall through to return true, which keeps the gesture coming to this view
        // so that ACTION_UP arrives.
        if (event.getAction () == MotionEvent.ACTION_UP){
            // The veto is asked with the state a tap would produce; a refusal leaves every field
            // untouched.
            if(beforeCheckChangedListener!=null && !beforeCheckChangedListener.allowChange(this,!checked))
                return false;
            // Set before the animating check, so a release during a slide keeps toggling true and
            // starts nothing new.
            toggling=true;
            if(!animating){
                animating=true;
                if(checked){
                    slideAnimator = new ValueAnimator();
                    // From checked the thumb slides right to left, from travelDistance to 0; from
                    // unchecked it slides the other way.
                    slideAnimator.setFloatValues(travelDistance, 0);
                }
                else{
                    slideAnimator = new ValueAnimator();
                    slideAnimator.setFloatValues(0, travelDistance);
                }

                slideAnimator.setDuration(100);
                slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        thumbOffset = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                slideAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // checked still holds the old state here. Leaving checked, the track keeps
                        // drawing with checkedPaint, now in the unchecked colour, for the whole
                        // slide; entering checked, checkedPaint is set up before checked flips at
                        // the end.
                        if(checked){
                            checkedPaint.setColor(backgroundUncheckedColor);
                        }
                        else{
                            checkedPaint.setColor(backgroundCheckedColor);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // toggling was set true on release, so this returns it to false and the
                        // thumb goes back to its resting position for the new state, which matches
                        // the last animated offset. State is updated before the listeners run, so
                        // they see the new value.
                        toggling=!toggling;
                        checked=!checked;
                        animating=false;
                        if(checkedChangedListener !=null)
                            checkedChangedListener.onCheckedChanged(checked);
                        if(checkedChangedListenerNew!=null)
                            checkedChangedListenerNew.onCheckedChangedView(CustomMedSwitchButton.this,checked);
                        invalidate();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                slideAnimator.start();
            }

        }
        return true;
    }

}

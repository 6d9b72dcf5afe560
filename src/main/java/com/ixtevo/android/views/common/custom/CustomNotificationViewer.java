/*
 * Draws an icon centred in the view, rotated by shakeAngle around a pivot, and, when
 * notificationCount is above 0, a filled badge circle with the count near the icon's top-right,
 * both faded by alpha. playAnimations builds, but does not start, an AnimatorSet that shakes the
 * icon and then fades the badge in, or only fades it. setNotificationCount cancels any running
 * set, resets alpha and angle, rebuilds the set and starts it. onSizeChanged rescales the icon to
 * 40% of the view from a kept unscaled source.
 */
package com.ixtevo.android.views.common.custom;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;

public class CustomNotificationViewer extends View {
    public Bitmap icon;
    public AnimatorSet animatorSet;
    public float shakeAngle=0;
    public int alpha=255, rotationPosition=1, notificationPosition=2 ; // rotationPosition: 1 pivots the icon at its top centre, 0 at its centre
    public int shakeDuration=200,fadeDuration=300;
    public int notificationCount=0;
    public Paint badgePaint;
    public TextPaint countTextPaint;
    public boolean imageShakable=true;
    /**
     * sourceIcon is the unscaled bitmap each resize scales from; scaledIcon is the last result,
     * kept to tell whether icon has been replaced since.
     */
    private Bitmap sourceIcon, scaledIcon;

    public CustomNotificationViewer(Context context) {
        super(context);
        initialize();
    }

    public CustomNotificationViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public int shakeRepeatCount=4;
    public final void playAnimations(){
        // Integer arithmetic: with the defaults 200/4 is 50, times 2 is 100, minus 1 gives 99 ms
        // per swing.
        int initialDuration=shakeDuration/shakeRepeatCount*2-1;
        ValueAnimator animator1 = ValueAnimator.ofFloat(-20,20); // Animate rotation from -20 to 20 degree
        animator1.setDuration(initialDuration);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shakeAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        // Four repeats in REVERSE mode make five swings between -20 and 20 degrees, ending at 20.
        animator1.setRepeatCount(shakeRepeatCount);
        animator1.setRepeatMode(ValueAnimator.REVERSE);
        // Swings from -20 back to 0 in half a swing, 49 ms with the defaults, so the icon ends
        // upright.
        ValueAnimator animator2 = ValueAnimator.ofFloat(-20,0); // Animate rotation from -20 to 0 degree
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.setDuration(initialDuration/2);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shakeAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        // Drives the badge and count alpha from invisible to opaque.
        ValueAnimator animator3 = ValueAnimator.ofInt(0,255); // Animate alpha Channel
        animator3.setDuration(fadeDuration);
        animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });

        animatorSet=new AnimatorSet();
        // The delay keeps alpha at 0 and the icon still for 400 ms after start.
        animatorSet.setStartDelay(400);

        // The choice is fixed when the set is built, so it reflects notificationCount at that
        // moment; with no count or a non-shakable image only the fade runs.
        if(imageShakable && notificationCount>0)
            animatorSet.playSequentially(animator1,animator2,animator3); // shake, then fade in the badge
        else
            animatorSet.play(animator3);
    }



    public final void initialize(){
        icon = BitmapFactory.decodeResource(
                this.getResources(),
                R.drawable.alerts
        );

        // Builds a set here so animatorSet is not null when setNotificationCount checks it; the
        // count is still 0, so it holds only the fade, and it is not started.
        playAnimations();
        badgePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(ContextCompat.getColor(getContext(), R.color.alerts_color));
        badgePaint.setStyle(Paint.Style.FILL);

        countTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        countTextPaint.setTypeface(Typeface.SANS_SERIF);

        countTextPaint.setColor(Color.WHITE);
        countTextPaint.setStyle(Paint.Style.STROKE);

        setWillNotDraw(false);
    }

    // Getters setters
    public int getNotificationPosition() {
        return notificationPosition;
    }

    // Automatically start Shaking and fade in
    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
        // A running set is cancelled so its update listeners stop writing alpha and shakeAngle
        // before the reset below.
        if(animatorSet.isStarted()){
            animatorSet.cancel();
        }
        alpha=0;
        shakeAngle=0;
        // Rebuilt after the count is stored, so the shake decision uses the new count.
        playAnimations();
        animatorSet.start();

    }

    public void setNotificationPosition(int notificationPosition) {
        this.notificationPosition = notificationPosition;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = canvas.getWidth();
        float height = canvas.getHeight();

        canvas.save();
        float centerX, centerY, iconX, iconY;
        // Draw upper Image here
        iconX=(width/2 - (float)icon.getWidth()/2);
        iconY=height/2 - (float)icon.getHeight()/2;
        float []pivotXY=new float[2];
        // Pivot for the shake rotation; a rotationPosition other than 0 or 1 leaves the pivot at
        // the canvas origin.
        if(rotationPosition ==1){
            pivotXY[0]=iconX+icon.getWidth()/2;
            pivotXY[1]=iconY;
        }
        else if (rotationPosition ==0){
            pivotXY[0]=iconX+icon.getWidth()/2;
            pivotXY[1]=iconY+icon.getHeight()/2;
        }
        // save and restore confine the rotation to the icon, so the badge is drawn upright.
        canvas.rotate(shakeAngle,pivotXY[0],pivotXY[1]);
        canvas.drawBitmap(icon, iconX,iconY, null);
        canvas.restore();
        if(notificationCount>0){

            float xPos, yPos;
            // m = width/2 - iconWidth/2 equals iconX, the gap left of the icon. rightOffset is
            // 0.5m + iconWidth, the padding is 0.25m and badgeDia is 0.5m, used as the circle
            // radius. Example: width 100 and a 40px icon give m 30, a centre at x 62.5 and y iconY
            // + 7.5, and radius 15.
            float rightOffset=iconX-((width/2-(float)icon.getWidth()/2)*.50f)+icon.getWidth();
            float badgePaddingX=(width/2-(float)icon.getWidth()/2)*.50f*0.50f;
            float badgePaddingY=badgePaddingX;
            float badgeDia=(width/2-(float)icon.getWidth()/2)*.50f;

            int count = notificationCount;
            xPos=rightOffset+badgePaddingX;
            yPos= iconY+badgePaddingY;

            badgePaint.setAlpha(alpha);
            canvas.drawCircle(xPos,yPos,
                    badgeDia,badgePaint);

            String text =count==0?"0": String.valueOf(count);

            // Shrinks from 50 one step at a time until the count's bounds fit within the radius in
            // both directions; if it reaches 0 it falls back to 25.
            float dynamicFontSize=50.0f;

            Rect rect = new Rect();
            countTextPaint.setTextSize(dynamicFontSize);
            countTextPaint.getTextBounds(text, 0, text.length(), rect);

            while(rect.width()>badgeDia || rect.height()>badgeDia){
                dynamicFontSize -=1.0f;
                countTextPaint.setTextSize(dynamicFontSize);
                countTextPaint.getTextBounds(text, 0, text.length(), rect);
                if(dynamicFontSize<=0){
                    dynamicFontSize=25.0f;
                    break;
                }
            }


            countTextPaint.setTextSize(dynamicFontSize);
            float textWidth=rect.width();
            float textHeight=rect.height();
            // The measured bounds centre the text on the badge: x moves left by half the width and
            // the baseline moves down by half the height.
            centerX=xPos-textWidth/2;
            centerY= yPos+(textHeight)/2;

            // Both paints take the animated alpha, so badge and number fade in together.
            countTextPaint.setAlpha(alpha);
            canvas.drawText(text, centerX, centerY,countTextPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Matrix scaleMatrix = new Matrix();
        float originalWidth, originalHeight;

        float heightScale=0.4f;
        float widthScale=0.4f;

        // icon differs from scaledIcon on the first resize or after setImageBitmap, and then
        // becomes the new source; otherwise the unscaled source is reused.
        if(this.icon!=scaledIcon){
            sourceIcon=this.icon;
        }
        originalWidth = sourceIcon.getWidth();
        originalHeight = sourceIcon.getHeight();
        // Each axis becomes 40% of the View, using w for width and h for height. For example, an
        // 80px icon in a 100x100 View scales by 0.5 to 40px. The factor is relative to the original
        // icon, so repeated resizes still land on 40%.
        scaleMatrix.postScale((w * widthScale) / originalWidth, (h * heightScale) / originalHeight);
        Bitmap newIcon=Bitmap.createBitmap(sourceIcon,0,0,(int)originalWidth,(int)originalHeight,scaleMatrix,false);
        this.icon=newIcon;
        scaledIcon=newIcon;

        super.onSizeChanged(w, h, oldw, oldh);

    }

    // Setters
    public void setImageBitmap(Bitmap icon) {
        // The new bitmap is drawn at its own size until the next size change rescales it.
        this.icon = icon;
        invalidate();
    }

    // Image shakable functions
    public void setImageShakable(boolean shakable){
        this.imageShakable=shakable;
    }

    public void setTextBackgroundColor(int color){
        this.badgePaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color){
        this.countTextPaint.setColor(color);
        invalidate();
    }


    public void setRotationPosition(int rotationPosition) {
        this.rotationPosition=rotationPosition;
    }

    public void setImageBitmap(int drawableId) {
        this.icon= BitmapFactory.decodeResource(
                this.getResources(),
                drawableId
        );
        invalidate();
    }
}

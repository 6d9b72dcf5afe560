package com.ixtevo.android.views.mycircle.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.ImageUtils;

/**
 * Draws a circular profile picture inside a stroke-colour disc and a white ring. An optional
 * unread badge fades in and out.
 */
public class RoundImageButton extends FrameLayout {

    public boolean hasUnreadMessage;
    public  Bitmap unreadBadge;

    public  Bitmap profileBitmap;

    public  int strokeColor;
    public  Context context;
    public  Paint paint;
    public  float badgeScale = 0.18f;

    public static final String TAG = RoundImageButton.class.getSimpleName();


    public RoundImageButton(Context context , AttributeSet attrs) {


        super(context, attrs);

        this.context = context;


        strokeColor = Color.BLUE;

        profileBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.default_profilepic);

        // The default picture is cropped at construction, so there is something to draw before
        // setBmp is called.
        profileBitmap = toCircleBitmap(profileBitmap);


        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        paint.setColor(strokeColor);
        // FrameLayout skips onDraw by default, so nothing here would be drawn without this call.
        setWillNotDraw(false);
    }


    /**
     * Crops the centred square of bmp to a circle. Example: a 300x200 bitmap gives a 200x200
     * output taken from source x 50..250. Any exception, including a null bmp, is logged and
     * returns null.
     */
    public final Bitmap toCircleBitmap(Bitmap bmp) {
        Bitmap output = null;
        Paint paint;
        try {
            if (bmp.getWidth() > bmp.getHeight()) {
                //landscape
                output = Bitmap.createBitmap(bmp.getHeight(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            } else {
                //portrait
                output = Bitmap.createBitmap(bmp.getWidth(), bmp.getWidth(), Bitmap.Config.ARGB_8888);

            }
            final Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            paint = new Paint();
            final Rect rect;
            if (bmp.getHeight() > bmp.getWidth()) {
                //portrait
                int dif = (bmp.getHeight() - bmp.getWidth()) / 2;
                rect = new Rect(0, dif, bmp.getWidth(), bmp.getHeight() - dif);
            } else {
                //landscape
                int dif = (bmp.getWidth() - bmp.getHeight()) / 2;
                rect = new Rect(dif, 0, bmp.getWidth() - dif, bmp.getHeight());
            }



            int radius = 0;
            if (bmp.getWidth() > bmp.getHeight())
                radius = bmp.getHeight() / 2;
            else
                radius = bmp.getWidth() / 2;

            paint.setAntiAlias(true);
            // The canvas is cleared to transparent. SRC_IN then keeps bitmap pixels only where the
            // grey circle was drawn.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawCircle(canvas.getWidth() / 2,

                    canvas.getHeight() / 2, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            final RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(bmp, rect, rectF, paint);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, e);
        }
        return output;
    }


    /**
     * Example for a 100x100 view and a square bitmap: the picture is 70x70 at (15,15), the gap is
     * 50-35=15, the stroke disc has radius 15*0.3+35=39.5 and the white disc 15*0.1+35=36.5.
     */
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        float xScale, yScale;

        float xScaled, yScaled;

        float PROFILE_SCALE = 0.7f;
        float SPACE_OUTER_SCALE = 0.3f;
        float SPACE_INNER_SCALE = 0.1f;

        float imageWidth = canvas.getWidth();
        float imageHeight = canvas.getHeight();

        // Without a profile bitmap nothing is drawn, not even the discs.
        if (profileBitmap == null)
            return;

        // Width-to-height ratio of the picture. It keeps the aspect when the picture is fitted to
        // 70% of the shorter view side.
        xScale = (float) profileBitmap.getWidth() / profileBitmap.getHeight();


        if (imageWidth <= imageHeight) {
            xScaled = PROFILE_SCALE * imageWidth;
            yScaled = xScaled / xScale;

        } else {
            yScaled = imageHeight * PROFILE_SCALE;
            xScaled = yScaled * xScale;

        }


        float x = imageWidth / 2;
        float y = imageHeight / 2;
        float cornerRadius = xScaled / 2;

        // draw blue circle
        paint.setAlpha(255);
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.FILL);

        float rOuter;

        // The gap from the picture's edge to the nearer view edge. The stroke disc extends 30%
        // into it, and the white disc below 10%.
        if (imageWidth > imageHeight) {
            rOuter = y - cornerRadius;
        } else
            rOuter = x - cornerRadius;

        float layerPossibleThick = rOuter * SPACE_OUTER_SCALE + cornerRadius;

        canvas.drawCircle(x, y,
                layerPossibleThick, paint);

        // Draw white profile circle

        paint.setAlpha(255);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        float rInner;

        if (imageWidth > imageHeight) {
            rInner = y - cornerRadius;
        } else
            rInner = x - cornerRadius;

        layerPossibleThick = rInner * SPACE_INNER_SCALE + cornerRadius;

        canvas.drawCircle(x, y,
                layerPossibleThick, paint);


        canvas.save();

        canvas.translate(x - cornerRadius, y - yScaled/ 2.0F);

        canvas.drawBitmap(profileBitmap, new Rect(0, 0, profileBitmap.getWidth(),
                        profileBitmap.getHeight()),
                new RectF(0, 0, xScaled, yScaled), null);
        canvas.restore();


        // setHasUnreadMessage sets this flag and unreadBadge together, so the badge bitmap is
        // present here.
        if (hasUnreadMessage) {
            float xScale2 = (float) unreadBadge.getWidth() / unreadBadge.getHeight();
            float intScaled2 = 0;
            float intScaled3 = 0;

            if (imageWidth < imageHeight) {
                intScaled2 = imageWidth * badgeScale;
                intScaled3 = intScaled2 / xScale2;

            } else {
                intScaled3 = imageHeight * badgeScale;
                intScaled2 = intScaled3 * xScale2;

            }
            canvas.save();

            // The badge sits near the left, with its bottom edge level with the bottom of the
            // picture.
            canvas.translate(intScaled2 / 2.0F, y
                    + yScaled / 2 - intScaled3);
            // The alpha comes from the animator, so only the badge fades. The discs reset alpha to
            // 255 on each draw.
            paint.setAlpha(alpha);
            paint.setStyle(Paint.Style.FILL);

            canvas.drawBitmap(unreadBadge, new Rect(0, 0, unreadBadge.getWidth(),
                            unreadBadge.getHeight()),
                    new RectF(0, 0, intScaled2, intScaled3), paint);

            canvas.restore();
        }

    }


    public int alpha = 255;


    /**
     * A bitmap that cannot be cropped leaves profileBitmap null, which stops onDraw from drawing.
     */
    public void setBmp(Bitmap bmp) {

        profileBitmap = toCircleBitmap(bmp);

    }

    public void setHasUnreadMessage(boolean hasUnreadMessage){

        this.hasUnreadMessage = hasUnreadMessage;

        if (this.hasUnreadMessage) {
            unreadBadge = BitmapFactory.decodeResource(getResources(),
                    R.drawable.email);
        } else {
            unreadBadge = null;
        }

        // Supplies a generated picture so onDraw has something to draw.
        if(profileBitmap == null) {
            profileBitmap = ImageUtils.createProfileBitmap(context, null, 0);
        }

        // Runs 0 to 255 over 300 ms and repeats 20 times in reverse. That makes 21 runs, about 6.3
        // s, ending at 255. It starts whether the flag is set or cleared.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 255);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setDuration(300);
        valueAnimator.setRepeatCount(20);
        valueAnimator.start();
        // Added after start, the listener still receives every later update.
        valueAnimator.addUpdateListener(new RoundImageButtonAlphaUpdateListener(this));
    }
}

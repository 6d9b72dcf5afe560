/*
 * A floating action button that prepares a density-sized paint and, in onDraw, can draw a text
 * badge on a coloured circle up and to the right of the button centre. All three constructors call
 * initPaint, so a subclass that overrides it runs that code during construction, before its own
 * field initialisers. The badge geometry uses the canvas size and text bounds measured with the
 * same paint.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.TextHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class M2FloatingButton extends FloatingActionButton {

    public Paint paint;
    public Rect textBounds;

    public M2FloatingButton(Context context) {
        super(context);
        initPaint();
    }

    public M2FloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public M2FloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false tells the framework it may apply alpha to this view without an offscreen
        // layer.
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String badgeValue = "0";
        // the badge is not drawn while its value is "0"
        if (badgeValue.equals("0")) return;

        float viewWidth = canvas.getWidth();
        float viewHeight = canvas.getHeight();
        float xPositi, yPositi;

        float radius2 = viewWidth / 2;
        float radius1 = viewHeight / 2;

        float circleX;
        float circleY;
        float maxRadius = 0;

        paint.getTextBounds(badgeValue, 0, badgeValue.length(), textBounds);

        // maxRadius, the distance of the badge centre from the view centre, is a third of the
        // shorter side before Lollipop and the shorter side divided by 2.5 from Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (viewWidth < viewHeight) {
                maxRadius = viewWidth / 3;
            } else {
                maxRadius = viewHeight / 3;
            }
        } else {
            if (viewWidth < viewHeight) {
                maxRadius = viewWidth / 2.5f;
            } else {
                maxRadius = viewHeight / 2.5f;
            }
        }

        double angleVal = 45;
        // At 45 degrees both offsets equal maxRadius times 0.7071. A 100x100 canvas on Lollipop or
        // later gives maxRadius 40 and a centre of (78.3, 21.7), which is right of and above the
        // middle because y grows downward.
        circleX = (float) (radius2 + (maxRadius * Math.cos(Math.toRadians(angleVal))));
        circleY = (float) (radius1 - (maxRadius * Math.sin(Math.toRadians(angleVal))));

        //Draw the circle
        paint.setColor(Color.parseColor("#e23b73"));

        //draw circle for background
        if (textBounds.width() > textBounds.height())
            canvas.drawCircle(circleX, circleY, textBounds.width(), paint);
        else canvas.drawCircle(circleX, circleY, textBounds.height(), paint);

        //draw text with circular center adjustment
        paint.setColor(Color.WHITE);
        // The text bounds are relative to the baseline origin, so subtracting their exact centre
        // places the glyphs in the middle of the circle. The circle's radius is the larger of the
        // text width and height.
        xPositi = circleX - textBounds.exactCenterX();
        yPositi = circleY - textBounds.exactCenterY();
        canvas.drawText(badgeValue, xPositi, yPositi, paint);
    }

    public void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(2);

        Typeface myTypeface = TextHelper.loadFont(getContext(), R.font.roboto);
        if (myTypeface != null) {
            paint.setTypeface(myTypeface);
        }

        DisplayMetrics m = getResources().getDisplayMetrics();
        // For example, 420 dpi fails the 640 and 480 checks and gets size 26. Below 240 dpi no
        // size is set and the Paint keeps its default.
        if (m.densityDpi >= 640) {
            paint.setTextSize(50);
        } else if (m.densityDpi >= 480) {
            paint.setTextSize(40);
        } else if (m.densityDpi >= 320) {
            paint.setTextSize(26);
        } else if (m.densityDpi >= 240) {
            paint.setTextSize(24);
        }
        textBounds = new Rect();
        // Clearing the will-not-draw flag makes the framework call onDraw for this view.
        setWillNotDraw(false);
    }
}

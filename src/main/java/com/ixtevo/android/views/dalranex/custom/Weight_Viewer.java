/*
 * Draws a balance-style weight gauge: a beam with the goal circle at its left end and the current
 * circle at its right, tilted about a triangle base by an angle derived from currentValue minus
 * goalValue and capped at maxAngle. onDraw decodes the four drawables on every pass and scales
 * them all by one factor from getScale. It then rotates the canvas, draws the beam, circles and
 * labels, restores, and draws the triangle upright.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ixtevo.android.R;

public class Weight_Viewer extends View {

    public Bitmap lineBitmap, triangleBitmap, currentBitmap, goalBitmap;
    public int goalValue = 90;
    public float maxAngle = 22.5f;
    public int currentValue = 120;

    public Paint bitmapPaint = new Paint();

    public TextPaint textPaint;

    public Weight_Viewer(Context context) {
        super(context);
        bitmapPaint.setFilterBitmap(true);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    public Weight_Viewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint.setFilterBitmap(true);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    /**
     * Lowers the size one unit at a time until the measured bounds fit inside width by height, and
     * leaves textPaint at that size, so the next drawText uses it.
     */
    public final Rect hint(String txt, float textSize, float width, float height) {
        Rect bounds = new Rect();

        textPaint.setTextSize(textSize);

        textPaint.getTextBounds(txt, 0, txt.length(), bounds);

        while (bounds.width() > width || bounds.height() > height) {
            textSize -= 1;

            textPaint.setTextSize(textSize);

            textPaint.getTextBounds(txt, 0, txt.length(), bounds);
        }

        return bounds;
    }

    /**
     * Each ratio is view size over artwork size, so oversized artwork shrinks and small artwork grows. For
     * w 300 and line width 185, the ratio is 300/200, giving 1.5.
     */
    public final float getScale(int w, int h) {
        float horizontalScale = 1f;
        float verticalScale = 1f;

        float hd = this.lineBitmap.getWidth() + 15f;
        float hs = w;

        if (hd > hs) {
            horizontalScale = hs / hd;
        } else if (hd < hs) {
            horizontalScale = hs / hd;
        }

        // Artwork height is the three stacked pieces; taking the smaller ratio keeps both
        // directions inside the view, so ratios of 1.5 and 0.8 give 0.8.
        float vd = this.currentBitmap.getHeight() + this.lineBitmap.getHeight() + this.triangleBitmap.getHeight();
        float vs = h;

        if (vd > vs) {
            verticalScale = vs / vd;
        } else if (vd < vs) {
            verticalScale = vs / vd;
        }

        return Math.min(horizontalScale, verticalScale);
    }

    public final Bitmap scale(Bitmap bitmap, float value) {
        // Target size is truncated to whole pixels; a result of zero makes createBitmap throw.
        int x = (int) (bitmap.getWidth() * value);
        int y = (int) (bitmap.getHeight() * value);

        Bitmap scr = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);

        bitmap.getWidth();
        float scale = bitmap.getHeight();

        Canvas canvas = new Canvas(scr);
        Matrix m = new Matrix();
        // preScale runs before the translation, so the bitmap is scaled first and then shifted by
        // half the gap between the truncated and exact heights.
        m.postTranslate(0, ((y - scale * value) / 2));
        m.preScale(value, value);
        canvas.drawBitmap(bitmap, m, bitmapPaint);

        return scr;
    }

    public final void text(Bitmap bitmap, Canvas canvas, float x, float y, String title, String body) {

        // Title starts at size 20 within 40% of the width and 20% of the height; the value below
        // it starts at 35 within 40% and 30%.
        Rect bounds = hint(title, 20, bitmap.getWidth() * 0.4f, bitmap.getHeight() * 0.2f);

        float xT = x + bitmap.getWidth() / 2 - bounds.width() / 2;
        float yT = y + bitmap.getHeight() / 2 - bounds.height() / 2;

        canvas.drawText(title, xT, yT, textPaint);

        // The value's baseline sits one title height plus 20 px below the title's.
        yT += bounds.height();

        Rect valueBounds = hint(body, 35, bitmap.getWidth() * 0.4f, bitmap.getHeight() * 0.3f);

        xT = x + bitmap.getWidth() / 2 - valueBounds.width() / 2;
        yT += 20;

        canvas.drawText(body, xT, yT, textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = canvas.getWidth();
        int y = canvas.getHeight();

        lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.straight_line);
        triangleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.triangle);
        currentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.current_ellipse_big);
        goalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.round_button_view);

        float scaleF = getScale(x, y);
        currentBitmap = scale(currentBitmap, 0.6f * scaleF);
        goalBitmap = scale(goalBitmap, 0.6f * scaleF);
        lineBitmap = scale(lineBitmap, scaleF);

        triangleBitmap = scale(triangleBitmap, scaleF);

        // Solves sin(angle) = (current - goal) / (goal / sin(maxAngle)), so a difference equal to
        // the goal tilts by maxAngle. With the defaults, 30 / 235.2 is about 0.128, giving about
        // 7.3 degrees.
        float initialAngle = (float) ((float) Math.asin((float) (currentValue - goalValue) / (float) (goalValue / Math.sin(Math.toRadians(maxAngle)))) * 180f / Math.PI);

        float angle = 0;

        // the needle angle is clamped to [-maxAngle, maxAngle]
        if (goalValue != currentValue) {
            // asin yields NaN when the ratio leaves [-1, 1], so the sign of the difference picks
            // the full tilt.
            if (Float.isNaN(initialAngle)) {
                angle = goalValue > currentValue ? -maxAngle : maxAngle;
            } else if (initialAngle < 0 && initialAngle < -maxAngle) {
                angle = -maxAngle;
            } else if (initialAngle > 0 && initialAngle > maxAngle) {
                angle = maxAngle;
            } else {
                angle = initialAngle;
            }
        }

        canvas.save();
        // The pivot is the horizontal centre at the triangle's top edge, so the beam swings on the
        // base drawn last.
        canvas.rotate(angle, x / 2, y - triangleBitmap.getHeight());
        float dx = x / 2 - lineBitmap.getWidth() / 2;
        float dy = y - triangleBitmap.getHeight() - lineBitmap.getHeight() - currentBitmap.getHeight();
        canvas.translate(dx, dy);

        canvas.drawBitmap(lineBitmap, 0, currentBitmap.getHeight() + 0.1f * currentBitmap.getHeight(), null);

        dx = -0.025f * goalBitmap.getWidth();
        dy = 0.19f * goalBitmap.getHeight();

        canvas.drawBitmap(goalBitmap, dx, dy, null);
        dx = lineBitmap.getWidth() - currentBitmap.getWidth();
        dx += 0.025f * currentBitmap.getWidth();
        dy = 0.19f * currentBitmap.getHeight();
        canvas.drawBitmap(currentBitmap, dx, dy, null);

        // Labels reuse each circle's offsets, so the text centres on the circles; dx and dy still
        // hold the current circle's position.
        text(goalBitmap, canvas, -0.025f * goalBitmap.getWidth(), 0.19f * goalBitmap.getHeight(), "Goal", "" + goalValue);
        text(currentBitmap, canvas, dx, dy, "Current", "" + currentValue);

        canvas.restore();

        // Drawn after restore, so the triangle stays upright at the bottom centre.
        dx = x * 0.5f - triangleBitmap.getWidth() * 0.5f;
        dy = y - triangleBitmap.getHeight();
        canvas.drawBitmap(triangleBitmap, dx, dy, null);
    }


}

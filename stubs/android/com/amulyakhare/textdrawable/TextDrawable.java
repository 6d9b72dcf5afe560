/*
 * Stand-in for TextDrawable (com.amulyakhare:com.amulyakhare.textdrawable), which Maven Central
 * does not serve. Only the builder members this project calls: a drawable that fills an oval,
 * rectangle or rounded rectangle with a colour and draws the given text centred in white.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private static final int SHAPE_RECT = 0;
    private static final int SHAPE_ROUND = 1;
    private static final int SHAPE_ROUND_RECT = 2;

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int shape;
    private final float radius;
    private final int width;
    private final int height;

    private TextDrawable(Builder builder) {
        text = builder.text;
        shape = builder.shape;
        radius = builder.radius;
        width = builder.width;
        height = builder.height;
        shapePaint.setColor(builder.color);
        // Text is always white in this stub. The library's config builder also offers textColor
        // (white by default), fontSize, bold and toUpperCase, none of which exist here.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (builder.font != null) {
            textPaint.setTypeface(builder.font);
        }
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF area = new RectF(bounds);
        if (shape == SHAPE_ROUND) {
            canvas.drawOval(area, shapePaint);
        } else if (shape == SHAPE_ROUND_RECT) {
            canvas.drawRoundRect(area, radius, radius, shapePaint);
        } else {
            canvas.drawRect(area, shapePaint);
        }
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public interface IConfigBuilder {
        IConfigBuilder useFont(Typeface font);

        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        IBuilder rect();

        IBuilder round();

        IBuilder roundRect(int radius);
    }

    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    private static final class Builder implements IConfigBuilder, IShapeBuilder, IBuilder {
        private String text = "";
        private int color = Color.GRAY;
        private int shape = SHAPE_RECT;
        private float radius;
        private int width = -1;
        private int height = -1;
        private Typeface font;

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        @Override
        public IConfigBuilder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public IConfigBuilder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public IBuilder rect() {
            shape = SHAPE_RECT;
            return this;
        }

        @Override
        public IBuilder round() {
            shape = SHAPE_ROUND;
            return this;
        }

        @Override
        public IBuilder roundRect(int radius) {
            shape = SHAPE_ROUND_RECT;
            this.radius = radius;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}

/*
 * Draws a date held as text in a fixed localized pattern: if it is today the single word Today is
 * centred in the view, otherwise a large day-of-month is drawn over a shorter month name. The text
 * is parsed again on every draw, so a blank string or one that fails to parse leaves the view
 * empty. Text size is found by starting from a fixed size and shrinking one step at a time until
 * the measured bounds fit the target box.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.Calendar;
import java.util.Date;

public class MyDateViewer extends View {
    public TextPaint textPaint;
    /**
     * Both constructors overwrite this with today's date in the same pattern onDraw parses with.
     */
    public String text = "";
    /**
     * The XML constructor replaces this default with a parsed hex colour; the paint gets its
     * colour once at construction, so later changes must go through setTextColor.
     */
    public int textColor = Color.WHITE;

    public MyDateViewer(Context context) {
        super(context);
        text = DateUtils.formatLocalized(Calendar.getInstance().getTime(), "Default_yyyy-MM-dd");
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // STROKE style draws the glyphs as outlines rather than filled shapes.
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(textColor);
    }

    public MyDateViewer(Context context, AttributeSet attr) {
        super(context, attr);
        text = DateUtils.formatLocalized(Calendar.getInstance().getTime(), "Default_yyyy-MM-dd");
        textColor = Color.parseColor("#a3a3a3");
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(textColor);
        setWillNotDraw(false);
    }

    // Shrinks the text size until the text fits into the given box
    public final void fitTextSize(String text, float dfSize, float maxWidth, float maxHeigth) {
        Rect bounds = new Rect();
        textPaint.setTextSize(dfSize);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Each pass lowers the size by 1 and measures again; starting at 60 for a box that first
        // fits at 45 takes 15 passes. The final size is left on textPaint for the drawText call
        // that follows.
        while (bounds.width() > maxWidth || bounds.height() > maxHeigth) {
            dfSize -= 1f;
            textPaint.setTextSize(dfSize);
            textPaint.getTextBounds(text, 0, text.length(), bounds);
        }
        textPaint.setTextSize(dfSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        if (!UtilCommon.isNullOrBlank(text)) {
            Date d = DateUtils.parseLocalized(text, "Default_yyyy-MM-dd");
            if (d != null) {
                Calendar c = Calendar.getInstance();
                Rect bounds = new Rect();
                c.setTime(d);
                Calendar now = Calendar.getInstance();
                // Compares year, month and day fields in the default time zone, so the time of day
                // plays no part.
                boolean isToday = (c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH));

                if (isToday) {
                    String todayText = "Today";
                    // Only the width is checked for Today, against 70% of the canvas; its height
                    // is not limited here.
                    float maxWidth = canvasWidth * 0.7f;
                    float textSize = 60;
                    Rect boundss = new Rect();
                    textPaint.setTextSize(textSize);
                    textPaint.getTextBounds(todayText, 0, todayText.length(), boundss);
                    while (boundss.width() > maxWidth) {
                        textSize -= 1f;
                        textPaint.setTextSize(textSize);
                        textPaint.getTextBounds(todayText, 0, todayText.length(), boundss);
                    }
                    textPaint.setTextSize(textSize);
                    // drawText takes the baseline as y, so adding half the text height to the
                    // centre line places the text about vertically centred.
                    textPaint.getTextBounds(todayText, 0, todayText.length(), bounds);
                    canvas.drawText(todayText,
                            canvasWidth / 2f - bounds.width() / 2f,
                            canvasHeight / 2f + bounds.height() / 2f,
                            textPaint);
                } else {
                    String dfText = DateUtils.formatLocalized(d, "dd");
                    // The top 70% of the height holds the day and the rest the month: a 200px-high
                    // view gives a 140px day band fitted to 126px of text and a 60px month band
                    // fitted to 42px.
                    float dayHeight = canvasHeight * 0.7f;
                    float dayWidth = canvasWidth * 0.4f;
                    fitTextSize(dfText, 60, dayWidth, dayHeight * 0.9f);
                    textPaint.getTextBounds(dfText, 0, dfText.length(), bounds);
                    // The x offsets here use int division, so they are truncated to whole pixels.
                    canvas.drawText(dfText, canvasWidth / 2 - bounds.width() / 2, dayHeight / 2f + bounds.height() / 2, textPaint);

                    dfText = DateUtils.formatLocalized(d, "MMM");
                    float monthHeight = canvasHeight - dayHeight;
                    float monthWidth = canvasWidth * 0.5f;
                    fitTextSize(dfText, 50, monthWidth, monthHeight * 0.7f);
                    textPaint.getTextBounds(dfText, 0, dfText.length(), bounds);
                    canvas.drawText(dfText, canvasWidth / 2 - bounds.width() / 2, dayHeight + monthHeight / 2 + bounds.height() / 2, textPaint);
                }
            }
        }
    }

    public void setText(String text) {
        this.text = text;
        // Redraws so onDraw parses the new text; nothing is parsed at this point.
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        // Sets the paint as well, since onDraw reads the colour only from textPaint.
        this.textPaint.setColor(color);
        this.invalidate();
    }
}

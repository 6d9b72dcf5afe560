/*
 * Draws the public amplitudes list as 2px vertical bars, 5px apart, centred on a baseline that is
 * drawn even when the list is empty. Callers fill amplitudes and invalidate; onSizeChanged sets
 * the bar count and the vertical scale. setGraphColor recolours bars and baseline together.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

import java.util.ArrayList;

/*
 * A simple custom sound visualizer that draws audio amplitudes as vertical lines
 * over a baseline
 */

public class CustomSoundVisualizer2 extends View {
    public ArrayList<Integer> amplitudes;
    public Paint linePaint, baselinePaint;
    public float verticalScale;
    public int maxLines=100;
    public TextPaint textPaint;

    public CustomSoundVisualizer2(Context context) {
        super(context);
        init();
    }

    public CustomSoundVisualizer2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        amplitudes=new ArrayList<>();
        linePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(Color.parseColor("#b6b4d1"));

        textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(25);
        textPaint.setColor(Color.LTGRAY);

        baselinePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        baselinePaint.setColor(Color.BLACK);

        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        float center =height/2;
        // baselinePaint keeps its default stroke width, and this line is drawn before the bars so
        // they paint over it.
        canvas.drawLine(0,center,width,center,baselinePaint);
        if(amplitudes!=null && amplitudes.size()>0){
            float centerY=center;
            linePaint.setStrokeWidth(2);
            int amplitude;
            int size=amplitudes.size();
            // Only the first maxLines entries are drawn; extra entries are ignored and positions
            // past the end get height 10.
            for(int i=0;i<maxLines; i++){
                amplitude=i<size?amplitudes.get(i):10; // Default amplitude past the end of the list
                // Vertical line centered on centerY
                canvas.drawLine(2f+i*(5f), centerY-(amplitude*verticalScale)/2, 2f+i*(5), centerY+(amplitude*verticalScale)/2, linePaint);
            }
        }



    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // One bar per 5px: w 300 gives 60 bars, the first at x 2 and the last at x 297.
        // verticalScale maps an amplitude of 200 to the full height; with h 80 the scale is 0.4
        // and an amplitude of 50 draws a 20px bar centred at y 40.
        maxLines= (int) (w/(5f));
        BaseFragmentDagger_MembersInjector.logDebug("Tag", "Max Line: " + maxLines);
        verticalScale=h/200.0f;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Setting one colour on both paints keeps baseline and bars matching.
     */
    public void setGraphColor(int color){
        baselinePaint.setColor(color);
        linePaint.setColor(color);
        invalidate();
    }


}

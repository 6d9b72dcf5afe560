/*
 * Draws the public amplitudes list as vertical bars centred on a horizontal midline, with a thin
 * midline drawn first. Callers fill amplitudes and invalidate; onSizeChanged sets how many bars
 * fit and the vertical scale that onDraw uses. With an empty list nothing is drawn.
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
 */

public class CustomSoundVisualizer extends View {
    public ArrayList<Integer> amplitudes;
    public Paint linePaint;
    public float verticalScale;
    public int maxLines=100;
    public TextPaint textPaint;

    public CustomSoundVisualizer(Context context) {
        super(context);
        init();
    }

    public CustomSoundVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        amplitudes=new ArrayList<>();
        linePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5);
        linePaint.setColor(Color.parseColor("#b6b4d1"));

        textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize( 25);
        textPaint.setColor(Color.LTGRAY);

        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = canvas.getWidth();
        float height = canvas.getHeight();

        // The first maxLines entries are drawn; extra entries are ignored and positions past the
        // end get height 10.
        if(amplitudes!=null && amplitudes.size()>0){
            float centerY=height/2;
            // linePaint is shared, so its width is dropped to 1 for the midline and restored to 5
            // for the bars.
            linePaint.setStrokeWidth(1);
            canvas.drawLine(0,centerY,width,centerY,linePaint);
            linePaint.setStrokeWidth(5);
            int amplitude;
            int size=amplitudes.size();
            for(int i=0;i<maxLines; i++){
                amplitude=i<size?amplitudes.get(i):10; // Default amplitude past the end of the list
                // Vertical line centered on centerY
                canvas.drawLine(5f+i*(5/2f), centerY-(amplitude*verticalScale)/2, 5f+i*(5/2f), centerY+(amplitude*verticalScale)/2, linePaint);
            }
        }



    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Bars sit 2.5px apart with a 5px stroke, so neighbours overlap. Example: w 250 gives 100
        // bars, the last at x 252.5. verticalScale makes an amplitude of 200 span the full height;
        // with h 100 an amplitude of 100 draws a 50px bar from y 25 to 75.
        maxLines= (int) (w/(5/2f));
        BaseFragmentDagger_MembersInjector.logDebug("Tag", "Max Line: " + maxLines);
        verticalScale=h/200.0f;
        super.onSizeChanged(w, h, oldw, oldh);
    }
}

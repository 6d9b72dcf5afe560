/*
 * Holds four public colour constants and a list of empty BPData entries. onDraw clears or creates
 * that list and sets up the shared paint before reaching the throw. On ACTION_DOWN onTouchEvent
 * returns false when the list is empty, on ACTION_UP it returns true, and it passes every other
 * action to ChartBody.
 */
package com.ixtevo.android.views.common.chartlibrary.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.ixtevo.android.views.common.chartlibrary.base.ChartBody;

import java.util.ArrayList;

public class BPChartBody1 extends ChartBody {
    /**
     * Public static colours, parsed once when the class loads.
     */
    public static int colorBlue = Color.parseColor("#0074C1");
    public static int colorGreen = Color.parseColor("#1AAF4F");
    public static int colorYellow = Color.parseColor("#FFFC00");
    public static int colorOrange = Color.parseColor("#FFBD00");

    public float scaleX, scaleY;

    public ArrayList<BPData> dataPoints;

    static {
        Color.parseColor("#FE0008");
        Color.parseColor("#A5060B");
    }

    /**
     * Protected, and passes null context, titles and axis flags to ChartBody.
     */
    protected BPChartBody1() {
        super(null, null, null, false, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(this.dataPoints == null) {
            this.dataPoints = new ArrayList<>();
        }
        else {
            this.dataPoints.clear();
        }

        scaleX = (right - left) / 0.0F;
        scaleY = (bottom - top) / 0.0F;

        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);

        Rect bounds = new Rect();
        // always fails with a NullPointerException
        throw null;
    }

    public class BPData{
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getX();
        event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN){
            for (BPData data : this.dataPoints) {
                // fails with a NullPointerException as soon as there is a data point
                throw null;
            }
            // Returning false on ACTION_DOWN means Android sends the rest of that gesture
            // elsewhere.
            return false;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Paints a list of Graphic items over a view, each drawing itself through draw(Canvas). The list
 * is walked while holding lock, so other code that changes graphics or the preview size has to
 * hold the same lock.
 */
package com.ixtevo.android.controlers.home.qrScan.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraphicOverlay extends View {
    public final Object lock = new Object();
    public final List<Graphic> graphics = new ArrayList<>();
    public int previewWidth;
    public int previewHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            if ((previewWidth != 0) && (previewHeight != 0)) {
                canvas.getWidth();
                canvas.getHeight();
            }

            // Graphics draw in list order, so later entries paint over earlier ones.
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }

    public abstract static class Graphic {
        public abstract void draw(Canvas canvas);
    }

}

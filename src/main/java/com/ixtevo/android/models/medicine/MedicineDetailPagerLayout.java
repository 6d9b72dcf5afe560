/*
 * LinearLayout that draws scaled about its centre by a factor set through setScaleBoth.
 */
package com.ixtevo.android.models.medicine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MedicineDetailPagerLayout extends LinearLayout {
  private float scale = 1f;

  public MedicineDetailPagerLayout(Context context) {
    super(context);
    // Turned on so that onDraw runs; layouts skip it by default.
    setWillNotDraw(false);
  }

  public MedicineDetailPagerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
    super.onDraw(canvas);
  }

  public void setScaleBoth(float scale) {
    this.scale = scale;
    // Requests a redraw so the new factor is applied; 0.5 draws at half size, centred.
    this.invalidate();
  }
}

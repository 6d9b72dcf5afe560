/*
 * Text view whose text size tracks its own height. init picks a density-based base size for a 24
 * dp reference height, and onSizeChanged scales that size by the actual height each time the view
 * is resized.
 */
package com.ixtevo.android.views.home.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class PercentageTextView extends AppCompatTextView {

	public float textSize;
	public float height;

	public PercentageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public PercentageTextView(Context context) {
		super(context);

		init();
	}

	public PercentageTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	public void init() {

		float densityDpi = (float) (getResources().getDisplayMetrics().densityDpi);
		// Exact comparisons only, so densities between buckets, such as 420 dpi, take the 10 sp
		// default.
		if (densityDpi == DisplayMetrics.DENSITY_XHIGH) //320
			textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());
		else if (densityDpi == DisplayMetrics.DENSITY_XXHIGH) //480
			textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, getResources().getDisplayMetrics());
		else if (densityDpi == DisplayMetrics.DENSITY_XXXHIGH) // 640
			textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, getResources().getDisplayMetrics());
		else if(densityDpi == DisplayMetrics.DENSITY_HIGH)
			textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
		else
			textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
		height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
				getResources().getDisplayMetrics());

		// Full width, with the 24 dp reference height as its starting size.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) height));

		setTypeface(getTypeface(), Typeface.BOLD);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {

		// Example at xhigh with default font scale: textSize is 12 px and height 48 px, so a 96 px
		// tall view gets setTextSize(24), read as 24 sp.
		setTextSize(textSize / height * h);
	}
}

/*
 * Applies one Typeface to a text span when drawing and when measuring, and fakes bold or italic
 * when the paint's old typeface had a style the new one lacks.
 */
package com.ixtevo.android.utilities;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan
{
	public final Typeface typeface;

	/**
	 *
	 * @param family  Not used.
	 * @param type Custom Typeface to use.
	 */
	public CustomTypefaceSpan(String family, Typeface type)
	{
		this.typeface = type;
	}

	public CustomTypefaceSpan(Typeface type)
	{
		typeface = type;
	}

	@Override
	public void updateDrawState(TextPaint drawState)
	{
		applyStyle(drawState);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyStyle(paint);
	}

	public final void applyStyle(Paint paint)
	{
		Typeface oldTypeface = paint.getTypeface();
		// A paint with no typeface counts as style 0, so nothing is faked.
		int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
		// Keeps the style bits that only the old typeface has; old BOLD_ITALIC (3) with new NORMAL
		// (0) gives 3, so both bold and skew are faked.
		int fake = oldStyle & ~typeface.getStyle();

		if ((fake & Typeface.BOLD) != 0)
			paint.setFakeBoldText(true);

		if ((fake & Typeface.ITALIC) != 0)
			paint.setTextSkewX(-0.25f);  // skew the text to fake italics

		paint.setTypeface(typeface);
	}
}

/*
 * An image view that takes the width its parent offers and derives its height from the drawable's
 * aspect ratio, ignoring the height constraint.
 */
package com.ixtevo.android.views.common.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class ProportionalImageView : ImageView {
  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // With no drawable, or one without a positive intrinsic size, ImageView measures itself, which
    // also avoids dividing by zero.
    val drawable =
      drawable?.takeIf { it.intrinsicWidth > 0 && it.intrinsicHeight > 0 }
        ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val width = MeasureSpec.getSize(widthMeasureSpec)
    // Integer math truncates: width 1080 with a 400x300 drawable gives 1080*300/400 = 810.
    val height = width * drawable.intrinsicHeight / drawable.intrinsicWidth
    setMeasuredDimension(width, height)
  }
}

/*
 * A frame layout that inflates redeem_footer_view_layout directly into itself when built. Both
 * secondary constructors chain to the primary one, so the init block runs once per instance.
 */
package com.ixtevo.android.views.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixtevo.android.R

class RedeemFooterView(context: Context, attributeSet: AttributeSet?, defStyle: Int) :
  FrameLayout(context, attributeSet, defStyle) {
  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  init {
    val inflater = LayoutInflater.from(context)
    inflater.inflate(R.layout.redeem_footer_view_layout, this, true)
  }
}

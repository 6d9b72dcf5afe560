package com.ixtevo.android.models.medicine

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * This class is to store the views
 * of a week day item
 */
class WeekDayItemHolder {
    /**
     * Every view reference starts null and must be assigned before it is used.
     */
    var dayLay: LinearLayout? = null
    var dateTv: TextView? = null
    var dayNameTv: TextView? = null
    var medIconImageView: ImageView? = null
    var itemBgShape : GradientDrawable? = null
    var itemBg : LayerDrawable? = null
}

/*
 * Chart marker that shows the highlighted entry's value in a flag-shaped bubble above the point.
 * refreshContent formats the text according to the module type set through setModuleType, widens
 * the bubble to fit the text and then hands off to MarkerView. getOffset shifts the marker so it
 * sits centred above the entry. The module type defaults to 0, which uses the plain numeric
 * format.
 */
package com.ixtevo.android.views.common.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixtevo.android.R
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.utilities.UtilCommon
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
class CustomMPChartMarker(context: Context, layoutResource: Int) :
    MarkerView(context, layoutResource) {
    private val textView: TextView
    private val layout : ConstraintLayout

    /**
     * Computed on the first getOffset call from the size at that moment and reused afterwards, so
     * later size changes do not move the marker.
     */
    private var offset: MPPointF? = null

    // module whose values the marker formats
    private var moduleType = 0

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        layout.visibility = View.VISIBLE
        val text: String
        when (moduleType) {
            // Type 7 multiplies y by 60 and truncates the result, so y = 1.5 shows 90 with the
            // minutes text.
            7 -> {
                val mins = (e.y * 60f)
                text = context.getString(R.string.min_with_text, mins.toLong())
            }
            8 -> {
                // Type 8 reads the entry's attached data; anything that is not a Sleep hides the
                // bubble and sets empty text.
                val sleep = e.data as? Sleep
                text = sleep?.let {
                    context.getString(
                        R.string.hour_float_with_text, UtilCommon.secondsToMinutes(it.duration)
                    )
                } ?: run {
                    // no valid sleep available
                    layout.visibility = View.INVISIBLE
                    ""
                }
            }
            else ->
                // whole numbers are shown without a fraction
                text = if (e.y - e.y.toInt() == 0f) e.y.toInt().toString() else e.y.toString()
        }

        textView.text = text
        val bounds = Rect()
        val paint = textView.paint
        // Measures the text with the text view's own paint so the bubble is at least as wide as
        // the text.
        paint.getTextBounds(textView.text.toString(), 0, textView.length(), bounds)
        val width = bounds.width()
        layout.minimumWidth = width
        layout.setPadding(4, 2, 4, 10)
        // Called last so MarkerView measures and lays out the marker with the new text and size.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        if (offset == null) {
            // center the marker horizontally above the point
            offset = MPPointF(-(width / 2).toFloat(), -height.toFloat())
        }
        return offset!!
    }

    /**
     * MarkerView's constructor has already inflated layoutResource, so both ids must exist in that
     * layout or the !! throws.
     */
    init {
        textView = findViewById<TextView>(R.id.chartMarkerTextView)!!
        layout = findViewById<ConstraintLayout>(R.id.chartMarkerLayout)!!
        layout.setBackgroundResource(R.drawable.ic_weight_flag)
    }

    /**
     * Must be set before an entry is highlighted, because refreshContent reads it on every call.
     */
    fun setModuleType(moduleType: Int) {
        this.moduleType = moduleType
    }
}

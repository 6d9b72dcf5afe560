package com.ixtevo.android.utilities

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import androidx.core.content.res.ResourcesCompat
import com.ixtevo.android.R
import com.ixtevo.ftulibrary.CustomTypefaces
import java.text.DecimalFormat
import kotlin.math.ceil

object TextHelper {
    private val TAG = TextHelper::class.java.simpleName
    fun loadTypeface(context: Context, typefaceValue: Int): Typeface {
        return CustomTypefaces.obtainTypeface(context, typefaceValue)
    }

    fun formatDecimal(num: Float): String{
        // Grouping and decimal separator follow the current locale, with at most two fraction
        // digits, e.g. 1234.567 shows as "1,234.57" in a US locale.
        var formatter = DecimalFormat.getInstance(getCurrentLocale())
        formatter.maximumFractionDigits = 2
        return formatter.format(num.toDouble())
    }

    fun buildAttainGoalText(context: Context, percentCompleted: Float, medicationBoxSize: Int): SpannableStringBuilder {
        val boldFont = loadFont(context, R.font.roboto_bold)
        var indexValueToBuildSpan: Int
        // Rounds up so partial progress never shows lower than it is, e.g. 66.2 becomes 67.
        val roundPercentFormat = ceil(percentCompleted).toInt()
        val textAttainGoal = context.getString(R.string.attain_vs_goal_met, roundPercentFormat, medicationBoxSize)
        var textBuilder = SpannableStringBuilder(textAttainGoal)

        val percentCompletedFormat = roundPercentFormat.formatNumber(context)
        // The bold span goes on the first place this formatted number appears in the string.
        indexValueToBuildSpan = textAttainGoal.indexOf(percentCompletedFormat)
        var endPosition = indexValueToBuildSpan + percentCompletedFormat.length
        // Skips the span when the number is not found (index -1) or formats to empty text.
        if (indexValueToBuildSpan in 0..endPosition - 1) {
            textBuilder.setSpan(CustomTypefaceSpan("",boldFont), indexValueToBuildSpan, endPosition, 0)
        }
        var goalSizeFormat = medicationBoxSize.formatNumber(context)
        indexValueToBuildSpan = textAttainGoal.indexOf(goalSizeFormat)
        endPosition = indexValueToBuildSpan + goalSizeFormat.length
        if (indexValueToBuildSpan in 0..endPosition - 1) {
            textBuilder.setSpan(CustomTypefaceSpan("",boldFont), indexValueToBuildSpan, endPosition, 0)
        }
        return textBuilder
    }

    /**
     * Returns null instead of throwing when the font resource is missing.
     */
    private fun loadFont(context: Context, typeface: Int): Typeface? {
        try {
            return ResourcesCompat.getFont(context, typeface)
        }catch (e: Resources.NotFoundException) {
            TAG.logInfo(e.toString())
        }
        return null
    }
}

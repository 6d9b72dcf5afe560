/*
 * Loads fonts and builds display text. formatDecimal formats a number in the current locale with
 * at most two fraction digits. buildAttainGoalText fills a string resource with a rounded-up
 * percentage and a box size, then finds each number by its locale-formatted text and sets it in
 * bold. loadFont and getFont return null instead of throwing when a font resource is missing.
 */
package com.ixtevo.android.utilities

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import androidx.core.content.res.ResourcesCompat
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.ftulibrary.CustomTypefaces
import java.text.DecimalFormat
import kotlin.math.ceil

object TextHelper {
    private val TAG = TextHelper::class.java.simpleName
    /** The object itself, for Java callers that write TextHelper.instance. */
    @JvmField
    val instance = this

    @JvmStatic
    fun loadTypeface(context: Context, typefaceValue: Int): Typeface {
        return CustomTypefaces.getTypeface(context, typefaceValue)
    }

    @JvmStatic
    fun formatDecimal(num: Float): String{
        // The locale comes from getCurrentLocale(), and the NumberFormat keeps its default
        // grouping. In an English locale, 1234.567 becomes "1,234.57".
        var formatter = DecimalFormat.getInstance(BaseFragmentDagger_MembersInjector.getCurrentLocale())
        formatter.maximumFractionDigits = 2
        return formatter.format(num.toDouble())
    }

    @JvmStatic
    fun buildAttainGoalText(context: Context, percentCompleted: Float, medicationBoxSize: Int): SpannableStringBuilder {
        val boldFont = loadFont(context, R.font.roboto_bold)
        var indexValueToBuildSpan: Int
        // The percentage is always rounded up, so 42.1 shows as 43, while 42.0 stays 42.
        val roundPercentFormat = ceil(percentCompleted).toInt()
        val textAttainGoal = context.getString(R.string.attain_vs_goal_met, roundPercentFormat, medicationBoxSize)
        var textBuilder = SpannableStringBuilder(textAttainGoal)

        val percentCompletedFormat = BaseFragmentDagger_MembersInjector.formatNumber(roundPercentFormat, context)
        // The number is located by its formatted text, so the span only lands if formatNumber
        // produces the same digits that getString wrote into the text.
        indexValueToBuildSpan = textAttainGoal.indexOf(percentCompletedFormat)
        var endPosition = indexValueToBuildSpan + percentCompletedFormat.length
        // This check is true only when the text was found and the formatted number is not empty.
        // Otherwise no span is set and the plain text is still returned.
        if (indexValueToBuildSpan in 0..endPosition - 1) {
            textBuilder.setSpan(CustomTypefaceSpan("",boldFont), indexValueToBuildSpan, endPosition, 0)
        }
        var goalSizeFormat = BaseFragmentDagger_MembersInjector.formatNumber(medicationBoxSize, context)
        // The search for the box size starts after the percentage, so a size of 4 does not match
        // the "4" inside "43". If the percentage was not found, the search starts at 0.
        indexValueToBuildSpan = textAttainGoal.indexOf(goalSizeFormat, if (indexValueToBuildSpan >= 0) endPosition else 0)
        if (indexValueToBuildSpan < 0) {
            // If the size was not found after the percentage, for example because the resource
            // puts the goal first, the search falls back to the start of the text.
            indexValueToBuildSpan = textAttainGoal.indexOf(goalSizeFormat)
        }
        endPosition = indexValueToBuildSpan + goalSizeFormat.length
        if (indexValueToBuildSpan in 0..endPosition - 1) {
            textBuilder.setSpan(CustomTypefaceSpan("",boldFont), indexValueToBuildSpan, endPosition, 0)
        }
        return textBuilder
    }

    @JvmStatic
    fun loadFont(context: Context, typeface: Int): Typeface? {
        try {
            // A missing resource throws Resources.NotFoundException. It is logged and turns into a
            // null result.
            return ResourcesCompat.getFont(context, typeface)
        }catch (e: Resources.NotFoundException) {
            BaseFragmentDagger_MembersInjector.logInfo(TAG, e.toString())
        }
        return null
    }

    @JvmStatic
    fun getFont(context: Context, typeface: Int): Typeface? = loadFont(context, typeface)
}

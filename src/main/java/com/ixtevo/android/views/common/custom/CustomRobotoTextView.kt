/*
 * Text view that applies a typeface chosen by an XML attribute and puts a direction mark in front
 * of text set through its String, StringBuilder and SpannableStringBuilder overloads. The mark is
 * U+061C in right-to-left contexts and U+200E otherwise. Text that already starts with either mark
 * gets no new one, so repeated calls do not stack marks.
 */
package com.ixtevo.android.views.common.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.emoji.widget.EmojiAppCompatTextView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.utilities.UtilCommon

@SuppressLint("AppCompatCustomView")
open class CustomRobotoTextView: EmojiAppCompatTextView {

    /**
     * Delegates to TextHelper's loader; JvmStatic exposes it as a static method to Java callers.
     */
    companion object {
        @Deprecated("")
        @JvmStatic
        fun createTypeface(context: Context, typefaceValue: Int): Typeface {
            return TextHelper.instance.loadTypeface(context, typefaceValue)
        }
    }

    /**
     * This constructor skips applyAttributes, so no custom typeface is applied.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        applyAttributes(context, attrs)
    }

    /**
     * Reads the first attribute of the CustomRobotoTextView styleable as a typeface code, where -1
     * means unset; the value is copied out before the array is recycled, and the layout editor
     * preview keeps the default typeface.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomRobotoTextView)
        val typeface = array.getInt(0, -1)
        array.recycle()

        if (isInEditMode) {
            return
        }

        if (typeface >= 0) {
            createTypeface(context, typeface)
            this.typeface = createTypeface(context, typeface)
        }
    }

    /**
     * A null string becomes empty, so the view still receives a lone direction mark.
     */
    open fun setText(text: String?) {
        setText(StringBuilder(text?: ""))
    }

    /**
     * The direction comes from isRtl on the view's context, or from the default locale when
     * context is null.
     */
    open fun setText(text: StringBuilder?) {
        text ?: return

        val stringBuilder = StringBuilder()

        // text already starting with a direction mark is left as it is
        val hasMarks = text.toString().startsWith("\u061C") || text.toString().startsWith("\u200E")

        context?.let {
            if (!hasMarks) {
                val marker = if (BaseFragmentDagger_MembersInjector.isRtl(it)) "\u061C" else "\u200E"
                stringBuilder.append(marker)
            }
        } ?: run {
            if (!hasMarks) {
                val marker = if (UtilCommon.isDefaultLocaleRtl()) "\u061C" else "\u200E"
                stringBuilder.append(marker)
            }
        }

        stringBuilder.append(text)
        super.setText(stringBuilder)
    }

    /**
     * Keeps the spans of the given text: appendDirectionMark supplies the builder that starts with
     * the mark, and the original text is appended after it.
     */
    open fun setText(text: SpannableStringBuilder?) {
        text ?: return

        val stringBuilder = SpannableStringBuilder()

        val hasMarks = text.toString().startsWith("\u061C") || text.toString().startsWith("\u200E")

        val prefixed = if (!hasMarks) {
            BaseFragmentDagger_MembersInjector.appendDirectionMark(stringBuilder, context)
        } else {
            stringBuilder
        }
        super.setText(prefixed.append(text))
    }
}

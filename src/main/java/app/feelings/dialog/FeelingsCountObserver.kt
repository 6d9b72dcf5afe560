/*
 * Builds the feelings dialog title from an observed count and sets the count's digits in the
 * roboto_medium font inside the localized string.
 */
package app.feelings.dialog

import android.text.SpannableStringBuilder
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import java.util.Locale

class FeelingsCountObserver(
    private val fragment: FeelingsListInPostDialog
) : Observer<Any> {
    override fun onChanged(
        it: Any
    ) {
        // Any value other than an Int throws ClassCastException here, and the value is smart-cast
        // to Int afterwards.
        it as Int
        val title = fragment.requireView().findViewById<CustomRobotoTextView>(R.id.dialog_title)!!
        val roboto = TextHelper.loadFont(
            fragment.requireContext(),
            R.font.roboto_medium
        )
        val spannable = SpannableStringBuilder()
        val text = fragment.resources.getString(
            R.string.str_all_count_feelings,
            it
        )
        // For a count of 12, subtext is "12", start is the first index of "12" in text, and end is
        // start + 2.
        val subtext = String.format(Locale.getDefault(), "%d", it)
        val start = text.indexOf(subtext)
        val end = start + subtext.length
        spannable.append(text)
        // If the digits are not found, start is -1 and the title is shown unstyled.
        if (start >= 0 && end >= 0) {
            spannable.setSpan(
                CustomTypefaceSpan("", roboto),
                start,
                end,
                0
            )
        }
        title.text = spannable
    }
}

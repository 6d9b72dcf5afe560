/*
 * Shows the live feed's scroll-up hint by setting its text and then making it visible. Each step
 * looks up the scrollUp view again. Each is skipped when the fragment has no view or the hint view
 * is missing.
 */
package app.home.listeners

import android.view.View
import android.widget.TextView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

class LiveFeedScrollUpHintRunnable(private val fragment: FragmentLiveFeed) : Runnable {
    public override fun run() {
        val hintText: TextView? = fragment.view?.findViewById<CustomRobotoTextView>(R.id.scrollUp)
        if (hintText != null) {
            hintText.setText(R.string.str_scroll_up_new_feed)
        }
        val hintView: TextView? = fragment.view?.findViewById<CustomRobotoTextView>(R.id.scrollUp)
        if (hintView != null) {
            hintView.visibility = View.VISIBLE
        }
    }
}

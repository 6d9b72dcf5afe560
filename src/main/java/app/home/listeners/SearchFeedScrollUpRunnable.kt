/*
 * Shows the scroll-up notice for new feeds by setting its text and making it visible.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

class SearchFeedScrollUpRunnable(private val fragment: FragmentSearchFeed) : Runnable {
    override fun run() {
        // The !! throws if the fragment's view is gone, so this must run while the view exists.
        val scrollUpText = fragment.view?.findViewById<CustomRobotoTextView>(R.id.scrollUp)!!
        scrollUpText.apply {
            setText(R.string.str_scroll_up_new_feed)
            visibility = View.VISIBLE
        }
    }
}

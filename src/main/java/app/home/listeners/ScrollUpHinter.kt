/*
 * Runnable that shows the scroll-up hint with its new-feed text. The fragment's view and its
 * scrollUp view must both exist, or the !! throws.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

class ScrollUpHinter(val fragment: PublicCircleFeedFragment) : Runnable {
    override fun run() {
        (fragment.view?.findViewById(R.id.scrollUp) as CustomRobotoTextView?)!!.setText(R.string.str_scroll_up_new_feed)
        (fragment.view?.findViewById(R.id.scrollUp) as CustomRobotoTextView?)!!.visibility =
            View.VISIBLE
    }
}

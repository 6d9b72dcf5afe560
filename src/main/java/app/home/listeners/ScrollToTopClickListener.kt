/*
 * Handles a tap on the new-feeds indicator. It hides the tapped view, clears hasNewFeedsAbove,
 * jumps the recycler view to the first item, and then has the fragment update its activity tabs.
 */
package app.home.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

internal class ScrollToTopClickListener(
    private val fragment: PublicCircleFeedFragment
) :
    View.OnClickListener {


    override fun onClick(v: View) {
        v.visibility = View.GONE
        fragment.hasNewFeedsAbove = false
        val recyclerView = fragment.view?.findViewById<RecyclerView?>(R.id.recyclerView)
        // This needs the fragment's view to contain a recyclerView. The tabs update only runs
        // after the scroll.
        recyclerView!!.scrollToPosition(0)
        fragment.updateActivityTabs()
    }
}

/*
 * Handles a tap that returns the search feed to its top. The clicked view hides itself and
 * scrollUpPromptShown is reset. The list then jumps to position 0, the feelings layout is hidden
 * if it is showing, and the app bar is expanded.
 */
package app.home.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout

class SearchFeedFeelingsClickListener(val fragment: FragmentSearchFeed) : View.OnClickListener {
    override fun onClick(view: View) {
        view.setVisibility(View.GONE)
        fragment.scrollUpPromptShown = false
        fragment.view?.findViewById<RecyclerView>(R.id.feedRecyclerView)!!.scrollToPosition(0)
        // The feelings layout may be absent from this view, so it is hidden only when it exists
        // and is currently visible.
        if (fragment.view?.findViewById<CustomFeelingsLayout?>(R.id.feelingsLayout) != null) {
            if (fragment.view?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!.getVisibility() == View.VISIBLE) {
                fragment.view?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!.setVisibility(View.GONE)
            }
        }
        fragment.setAppBarExpanded()
    }
}

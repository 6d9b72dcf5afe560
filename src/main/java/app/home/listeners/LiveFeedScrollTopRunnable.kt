/*
 * Scrolls the live feed list back to its first item and expands the app bar.
 */
package app.home.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentLiveFeed

class LiveFeedScrollTopRunnable(private val fragment: FragmentLiveFeed) : Runnable {

    override fun run() {
        // Does nothing when the runnable runs after the fragment has no view or the view lacks
        // feedRecyclerView.
        if (fragment.view?.findViewById<View>(R.id.feedRecyclerView) != null) {
            fragment.view!!.findViewById<RecyclerView>(R.id.feedRecyclerView).scrollToPosition(0)
            fragment.expandAppBar()
        }
    }
}

/*
 * Applies newly downloaded feeling outlines to the search feed. It saves them to the fragment's
 * feelingOutline store, which must be non-null. If an adapter exists, it reloads the outlines and
 * refreshes every feed. If the feelings layout exists and is not GONE, it redraws that layout from
 * the outline map.
 */
package app.home.listeners

import android.view.View

import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.models.common.FeelingsOutlines
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout

class SearchFeelingsListener(private val fragment: FragmentSearchFeed) : FeelingDownloadHelper.IFeelingsEvent {
    override fun onFeelingsReceived(feelingsOutlines: FeelingsOutlines?) {
        // A null result, a null list or an empty list leaves everything unchanged.
        if (feelingsOutlines?.FeelingOulineList != null && feelingsOutlines.FeelingOulineList.isNotEmpty()) {
            fragment.feelingOutline!!.saveOutlines(feelingsOutlines.FeelingOulineList)
            if (fragment.feedAdapter != null) {
                fragment.feedAdapter!!.reloadFeelingOutlines()
                fragment.feedAdapter!!.refreshAllFeeds()
                // The shared static feedsChanged flag is reset only when a full adapter refresh
                // actually ran.
                FragmentSearchFeed.feedsChanged = false
            }
            if (fragment.view?.findViewById<View>(R.id.feelingsLayout) != null) {
                // A hidden (GONE) feelings layout is skipped; it keeps its old feelings until it
                // is refreshed some other way.
                if (fragment.view?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!.visibility != View.GONE) fragment.view?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!.refreshFeelings(feelingsOutlines.feelingOutlineMap)
            }
        }
    }
}

/*
 * On every emission, clears the shared FragmentLiveFeed.profileUpdated flag and has the feed
 * adapter reload family data.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.FragmentLiveFeed

class LiveFeedResetObserver(val fragment: FragmentLiveFeed) : Observer<Any> {
    override fun onChanged(t: Any) {
        FragmentLiveFeed.profileUpdated = false
        fragment.feedAdapter!!.reloadFamilyData()
    }
}

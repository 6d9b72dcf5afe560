/*
 * Whenever the observed value changes, clears the shared forceRefresh flag on FragmentSearchFeed
 * and reloads the adapter's family data. The value itself is ignored.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.FragmentSearchFeed

internal class SearchFeedObserver(private val fragment: FragmentSearchFeed) : Observer<Boolean> {
    public override fun onChanged(aBoolean: Boolean?) {
        FragmentSearchFeed.forceRefresh = false
        fragment.feedAdapter!!.reloadFamilyData()
    }
}

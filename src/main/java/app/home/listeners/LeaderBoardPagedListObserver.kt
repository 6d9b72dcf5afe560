/*
 * Hands each paged list of profile stats from the observed LiveData to the fragment's adapter
 * through submitList, null included.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.controlers.home.OverallLeaderBoardFragment

class LeaderBoardPagedListObserver(private val fragment: OverallLeaderBoardFragment) :
    Observer<PagedList<ProfileStats>?> {
    override fun onChanged(pagedList: PagedList<ProfileStats>?) {
        fragment.adapter.submitList(pagedList)
    }
}

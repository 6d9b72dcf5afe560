package app.home.listeners

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.ixtevo.android.controlers.home.OverallLeaderBoardFragment

/**
 * Passes each new paged list, null included, straight to the fragment's adapter.
 */
class LeaderBoardPagedListObserver(private val fragment: OverallLeaderBoardFragment) :
    Observer<PagedList<Any?>?> {
    override fun onChanged(pagedList: PagedList<Any?>?) {
        fragment.adapter.submitList(pagedList)
    }
}

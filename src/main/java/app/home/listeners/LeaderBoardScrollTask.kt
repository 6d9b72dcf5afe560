/*
 * Reads the leaderboard list's visible range and turns it into a pair of ranks for the view model
 * to page on. The first visible position and the last completely visible position are stored on
 * the shared scroll-listener state. Each position is then mapped to the rank of the ProfileStats
 * at that position. If both ranks are found, the pair is posted to pageRange; otherwise the rank
 * display is hidden on the main thread.
 */
package app.home.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.LeaderBoardScrollListener
import com.ixtevo.android.controlers.home.OverallLeaderBoardFragment
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.utilities.managers.AppExecutors

/**
 * The scroll-listener state is written here and read back within the same run, so its four fields
 * are shared between this task and the listener.
 */
class LeaderBoardScrollTask(
    private val layoutManager: LinearLayoutManager?,
    private val scrollState: LeaderBoardScrollListener,
    private val fragment: OverallLeaderBoardFragment
) : Runnable {
    override fun run() {
        try {
            if (layoutManager != null) {
                // visibleCount receives the first visible position and totalCount the last
                // completely visible one; either is -1 when RecyclerView finds no such item.
                scrollState.visibleCount = layoutManager.findFirstVisibleItemPosition()
                scrollState.totalCount = layoutManager.findLastCompletelyVisibleItemPosition()
                if (fragment.adapter.currentList != null && fragment.adapter.currentList!!.size > 0) {
                    // This becomes the rank of the first visible item, or -1 when the position is
                    // -1 or the item is null.
                    scrollState.pastVisibleItems = if (scrollState.visibleCount >= 0) (if (fragment.adapter.currentList == null) null else fragment.adapter.currentList!![scrollState.visibleCount] as ProfileStats?)?.rank ?: -1 else -1
                    // A last position at or past the list end falls back to the last item's rank,
                    // whose !! throws if that item is null. Otherwise the item at that position is
                    // used, or -1 for a -1 position or a null item. For example, with 20 items and
                    // positions 3 and 9, the ranks of items 3 and 9 are used.
                    scrollState.previousTotal = if (scrollState.totalCount >= fragment.adapter.currentList!!.size) (if (fragment.adapter.currentList == null) null else fragment.adapter.currentList!![fragment.adapter.currentList!!.size - 1] as ProfileStats?)!!.rank
                    else if (scrollState.totalCount >= 0) (if (fragment.adapter.currentList == null) null else fragment.adapter.currentList!![scrollState.totalCount] as ProfileStats?)?.rank ?: -1 else -1
                } else {
                    scrollState.pastVisibleItems = -1
                    scrollState.previousTotal = -1
                }
                // A -1 from either end, including an empty list, means no range is posted.
                // postValue may be called from any thread.
                if (scrollState.pastVisibleItems != -1 && scrollState.previousTotal != -1) {
                    fragment.viewModel.pageRange.postValue(
                        Pair(
                            scrollState.pastVisibleItems,
                            scrollState.previousTotal
                        )
                    )
                } else {
                    AppExecutors.instance.mainThread
                        .execute(LeaderBoardHideRankRunnable(fragment))
                }
            }
        } catch (ex: Exception) {
            // Any exception, such as an index or null error from the list lookups, is logged as a
            // warning and the task ends without posting.
            BaseFragmentDagger_MembersInjector.logWarnException(
                OverallLeaderBoardFragment.TAG,
                ex
            )
        }
    }

}

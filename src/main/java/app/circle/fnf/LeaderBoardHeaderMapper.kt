/*
 * Maps a leaderboard Listing to its paged-list LiveData passed through
 * EmptyListViewTypeFunction.INSTANCE. Each apply call returns a new LiveData from
 * Transformations.map, which reapplies the mapping whenever the paged list changes while it is
 * observed.
 */
package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import com.ixtevo.android.models.common.ProfileStats

import com.ixtevo.android.repository.LeaderBoardRepository
import com.ixtevo.android.viewmodels.LeaderBoardViewModel

class LeaderBoardHeaderMapper(val leaderBoardViewModel: LeaderBoardViewModel) : Function<LeaderBoardRepository.Listing<ProfileStats>, LiveData<PagedList<ProfileStats>>> {

    override fun apply(input: LeaderBoardRepository.Listing<ProfileStats>): LiveData<PagedList<ProfileStats>> {
        val listing = input
        return Transformations.map(listing.pagedList, EmptyListViewTypeFunction.INSTANCE)
    }
}

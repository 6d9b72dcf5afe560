/*
 * Derives leaderboard data from requestStats. Each request maps to a repository Listing, and the
 * paged list, network state and own-rank entry follow the latest Listing. isMyRankVisible merges
 * myRank with pageRange and emits only when both Ref flags, which are handed to the two source
 * observers, are true.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.Transformations
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.repository.LeaderBoardRepository
import app.circle.fnf.LeaderBoardHeaderMapper
import app.circle.fnf.LeaderBoardListingFunction
import app.circle.fnf.MergeSourceObserver
import app.circle.fnf.MyRankExtractor
import app.circle.fnf.NetworkStateExtractor
import app.circle.fnf.SourceEmittedObserver
import kotlin.jvm.internal.Ref

class LeaderBoardViewModel(val repository: LeaderBoardRepository) : ViewModel() {
    val requestStats = MutableLiveData<Pair<SearchParameterLight, Int>>()

    val repoResult: LiveData<LeaderBoardRepository.Listing<ProfileStats>>

    val pagedList: LiveData<PagedList<ProfileStats>>
    /**
     * First and last rank of the shown range, both inclusive, as the visibility check compares
     * them.
     */
    val pageRange = MutableLiveData<Pair<Int, Int>>()

    val networkState: LiveData<Int>
    val myRank: LiveData<ProfileStats>
    val isMyRankVisible: MediatorLiveData<Boolean>

    init {
        // map rather than switchMap: each request gives a new Listing object, and the three
        // switchMap calls below follow whichever Listing is newest.
        repoResult = Transformations.map(requestStats, LeaderBoardListingFunction(this))
        pagedList = Transformations.switchMap(repoResult, LeaderBoardHeaderMapper(this))

        networkState = Transformations.switchMap(repoResult, NetworkStateExtractor.INSTANCE)
        myRank = Transformations.switchMap(repoResult, MyRankExtractor.INSTANCE)

        // visible when the own rank exists and lies outside the shown page range
        fun onChange(item: ProfileStats?, page: Pair<Int, Int>?): Boolean {
            // For example, rank 15 with page (1, 10) gives true, and rank 5 gives false. Rank 0 or
            // a null item gives false. A null page gives true for any rank of 1 or more.
            return item != null && item.rank >= 1 && (page == null || !(page.first <= item.rank && item.rank <= page.second))
        }

        isMyRankVisible = run {
            val gotItem = Ref.BooleanRef()
            val gotSecond = Ref.BooleanRef()
            val result = MediatorLiveData<Boolean>()
            // Reads the current value of both sources on each run, so whichever source fires, the
            // result uses the latest pair.
            val mergeF = {
                val item = myRank.value
                val page = pageRange.value
                if (gotItem.element && gotSecond.element) {
                    result.value = onChange(item, page)
                }
            }
            result.addSource(myRank, MergeSourceObserver(gotItem, mergeF))
            result.addSource(pageRange, SourceEmittedObserver(gotSecond, mergeF))
            result
        }
    }
}

/*
 * Finishes a successful first-page load. It sets state and count to 0, inserts a header entry at
 * position 0, publishes the own-rank entry, clears the retry action and hands the converted list
 * to the paging callback.
 */
package app.repository.profilestats

import androidx.paging.ItemKeyedDataSource
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.models.common.ProfilesStats
import com.ixtevo.android.repository.dataSource.ProfileStatsDataSource

class InitialResultTask(
    val dataSource: ProfileStatsDataSource,
    val list: ProfilesStats?,
    val callback: ItemKeyedDataSource.LoadInitialCallback<ProfileStats>
):Runnable
{
    override fun run() {
        dataSource.stateLiveData.postValue(0)
        dataSource.countLiveData.postValue(0)
        // Page size 1 or 2 with a non-empty list gets a header of view type 3 and keeps myRank.
        // Any other case gets view type 4 and drops myRank. For example, page size 2 with three
        // entries yields four entries and keeps myRank, while an empty list posts null.
        if ((dataSource.pageSize == 2 ||
                    dataSource.pageSize == 1) && list!!.profileStatsList.size > 0
        ) {
            val profileStats =
                ProfileStats()
            profileStats.viewType = 3
            profileStats.statType = dataSource.pageSize
            profileStats.rankType = dataSource.requestParam.type
            list.profileStatsList.add(0, profileStats)
        } else {
            val profileStats =
                ProfileStats()
            profileStats.viewType = 4
            profileStats.statType = dataSource.pageSize
            profileStats.rankType = dataSource.requestParam.type
            list!!.profileStatsList.add(0, profileStats)
            list.myRank = null
        }
        if (list.myRank != null) {
            dataSource.fillProfileDetails(list.myRank!!)
        }
        dataSource.statsLiveData.postValue(list.myRank)
        dataSource.retryAction = null
        callback.onResult(dataSource.toStatsList(list))
    }

}

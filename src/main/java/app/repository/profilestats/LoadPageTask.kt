/*
 * Starts a follow-up page load: it posts loading state 4, then requests stats from params.key with
 * the data source's page size, and hands the reply to AfterLoadResponseListener, whose retry calls
 * loadAfter again with these params.
 */
package app.repository.profilestats

import androidx.paging.ItemKeyedDataSource
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.repository.dataSource.ProfileStatsDataSource
import com.ixtevo.android.utilities.ServerCallHelper

class LoadPageTask(
    val dataSource: ProfileStatsDataSource,
    val params: ItemKeyedDataSource.LoadParams<Int>,
    val callback: ItemKeyedDataSource.LoadCallback<ProfileStats>
): Runnable {
    override fun run() {
        dataSource.stateLiveData.postValue(4)
        ServerCallHelper.getStats(
            dataSource.context, ProfileStatsDataSource.TAG, dataSource.requestParam, params.key,
            dataSource.pageSize, dataSource.requestManager,
            AfterLoadResponseListener(dataSource, callback, params)
        )
    }

}

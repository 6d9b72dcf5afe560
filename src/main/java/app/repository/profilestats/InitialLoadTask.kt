/*
 * Starts the first-page load: it clears the stats value, marks state and count as 4, then requests
 * stats from key 0 with the data source's page size, routing the reply to
 * InitialLoadResponseListener.
 */
package app.repository.profilestats

import androidx.paging.ItemKeyedDataSource
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.repository.dataSource.ProfileStatsDataSource
import com.ixtevo.android.utilities.ServerCallHelper

class InitialLoadTask(
    val dataSource: ProfileStatsDataSource,
    val callback: ItemKeyedDataSource.LoadInitialCallback<ProfileStats>,
    val params: ItemKeyedDataSource.LoadInitialParams<Int>
): Runnable {
    override fun run() {
        dataSource.statsLiveData.postValue(null)
        dataSource.stateLiveData.postValue(4)
        dataSource.countLiveData.postValue(4)
        // The key argument is fixed at 0 here, whereas LoadPageTask passes params.key.
        ServerCallHelper.getStats(
            dataSource.context,
            ProfileStatsDataSource.TAG,
            dataSource.requestParam,
            0,
            dataSource.pageSize,
            dataSource.requestManager,
            InitialLoadResponseListener(dataSource, callback, params)
        )
    }

}

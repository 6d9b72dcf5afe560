/*
 * Handles the reply to the first-page request. Code 0 defers to InitialResultTask on the compute
 * executor. Other codes post their state to both the state and count live data, clear the stats
 * value, and keep a retry that reruns loadInitial with the original params and callback.
 */
package app.repository.profilestats

import androidx.paging.ItemKeyedDataSource
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.ProfilesStats
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.repository.dataSource.ProfileStatsDataSource

class InitialLoadResponseListener(
    val dataSource: ProfileStatsDataSource,
    val callback: ItemKeyedDataSource.LoadInitialCallback<ProfileStats>,
    val params: ItemKeyedDataSource.LoadInitialParams<Int>
) : ResponseListener<ProfilesStats> {
    override fun onResponse(responseCode: Int, obj: ProfilesStats?) {
        val list = obj as ProfilesStats?
        when (responseCode) {
            0 -> {
                dataSource.appExecutors.computeExecutor.execute(
                    InitialResultTask(dataSource, list, callback)
                )
            }
            // Code 1 maps to state 1 and any other non-zero code to state 2; the paired postValue
            // calls keep stateLiveData and countLiveData equal.
            1 -> {
                dataSource.stateLiveData.postValue(1)
                dataSource.countLiveData.postValue(1)
                dataSource.retryAction = { dataSource.loadInitial(params, callback) }
                dataSource.statsLiveData.postValue(null)
            }
            else -> {
                dataSource.stateLiveData.postValue(2)
                dataSource.countLiveData.postValue(2)
                dataSource.retryAction = { dataSource.loadInitial(params, callback) }
                dataSource.statsLiveData.postValue(null)
            }
        }
    }
}

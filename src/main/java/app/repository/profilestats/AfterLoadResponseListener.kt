/*
 * Handles the server reply for a follow-up page. Code 0 hands the result to AfterResultTask on the
 * compute executor. Any other code posts an error state and stores a retry action that repeats
 * loadAfter with the same params and callback.
 */
package app.repository.profilestats

import androidx.paging.ItemKeyedDataSource
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.models.common.ProfilesStats
import com.ixtevo.android.repository.dataSource.ProfileStatsDataSource

class AfterLoadResponseListener(
    val dataSource: ProfileStatsDataSource,
    val callback: ItemKeyedDataSource.LoadCallback<ProfileStats>,
    val params: ItemKeyedDataSource.LoadParams<Int>
) : ResponseListener<ProfilesStats> {
    override fun onResponse(responseCode: Int, obj: ProfilesStats?) {
        val list = obj as ProfilesStats?
        when (responseCode) {
            0 -> {
                dataSource.appExecutors.computeExecutor.execute(
                    AfterResultTask(dataSource, list, callback)
                )
            }
            // Code 1 posts state 1, while every other non-zero code falls to the else branch and
            // posts state 2; both store the same retry.
            1 -> {
                dataSource.stateLiveData.postValue(1)
                dataSource.retryAction = { dataSource.loadAfter(params, callback) }
            }
            else -> {
                dataSource.stateLiveData.postValue(2)
                dataSource.retryAction = { dataSource.loadAfter(params, callback) }
            }
        }
    }
}

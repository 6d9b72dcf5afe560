/*
 * Delivers a follow-up page that loaded successfully: it clears the loading state and retry
 * action, then passes the converted list to the paging callback.
 */
package app.repository.profilestats

import androidx.paging.ItemKeyedDataSource
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.models.common.ProfilesStats
import com.ixtevo.android.repository.dataSource.ProfileStatsDataSource

class AfterResultTask(
    val dataSource: ProfileStatsDataSource,
    val list: ProfilesStats?,
    val callback: ItemKeyedDataSource.LoadCallback<ProfileStats>
): Runnable {
    override fun run() {
        dataSource.stateLiveData.postValue(0)
        dataSource.retryAction = null
        // An empty list skips onResult, so the callback is not called for that page.
        if (!list!!.profileStatsList.isEmpty()) callback.onResult(
            dataSource.toStatsList(list)
        )
    }

}

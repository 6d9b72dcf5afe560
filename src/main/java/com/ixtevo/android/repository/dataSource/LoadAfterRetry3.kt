/*
 * Captures one loadAfter call's params and callback so that exact page request can be replayed
 * later.
 */
package com.ixtevo.android.repository.dataSource

import androidx.paging.ItemKeyedDataSource
import com.ixtevo.android.models.common.ProfileStats

class LoadAfterRetry3(
    private val dataSource: ProfileStatsDataSource,
    private val params: ItemKeyedDataSource.LoadParams<Int>,
    private val callback: ItemKeyedDataSource.LoadCallback<ProfileStats>
) : Function0<Unit> {

    override fun invoke() {
        // Replaying re-queues the page load on the data source.
        dataSource.loadAfter(params, callback)
    }
}

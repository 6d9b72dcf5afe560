/*
 * Captures one loadInitial call's params and callback so the first-page request can be replayed
 * later.
 */
package com.ixtevo.android.repository.dataSource

import androidx.paging.ItemKeyedDataSource
import com.ixtevo.android.models.common.ProfileStats

class LoadInitialRetry2(
    private val dataSource: ProfileStatsDataSource,
    private val params: ItemKeyedDataSource.LoadInitialParams<Int>,
    private val callback: ItemKeyedDataSource.LoadInitialCallback<ProfileStats>
) : Function0<Unit> {

    override fun invoke() {
        // Replaying re-queues the initial load on the data source.
        dataSource.loadInitial(params, callback)
    }
}

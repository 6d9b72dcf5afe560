/*
 * Builds a fresh ProfileStatsDataSource each time paging asks for one. Every source shares the
 * same request, page size, executors and request manager. The newest source is published so
 * observers can reach its LiveData and retry action.
 */
package com.ixtevo.android.repository.dataSource

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.VolleyRequestManager

class ProfileStatsDataSourceFactory(
    private val context: Context,
    private val requestStat: SearchParameterLight,
    private val pageSize: Int,
    private val appExecutors: AppExecutors,
    private val requestManager: VolleyRequestManager
) : DataSource.Factory<Int, ProfileStats>() {

    val sourceLiveData = MutableLiveData<ProfileStatsDataSource>()

    override fun create(): DataSource<Int, ProfileStats> {
        val source = ProfileStatsDataSource(context, requestStat, pageSize, appExecutors, requestManager)
        // postValue lets create run off the main thread; observers receive the source after it is
        // dispatched to the main thread.
        sourceLiveData.postValue(source)

        return source
    }
}

/*
 * Implements FeelingsRepo by passing each call, with its parameter unchanged, to a
 * RemoteFeelingsRepo; no local source or cache sits in between.
 */
package com.ixtevo.android.data.feelings

import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.syncutility.SyncManager

class FeelingsRepoImpl(
    private val feelingsRepo: RemoteFeelingsRepo,
    syncManager: SyncManager
) : FeelingsRepo {

    /**
     * A null parameter is passed on as is, and RemoteFeelingsRepoImpl then throws
     * NullPointerException before sending anything.
     */
    override suspend fun getFeelings(searchParameterLight: SearchParameterLight?): FeelingsCollection = feelingsRepo.getFeelings(searchParameterLight)
}

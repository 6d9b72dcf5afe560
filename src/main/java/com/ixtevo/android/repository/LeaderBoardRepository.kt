/*
 * Holds a context, executors and a Volley request manager, and nests Listing, a data class of
 * LiveData streams with two callbacks.
 */
package com.ixtevo.android.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.VolleyRequestManager

class LeaderBoardRepository(
    val context: Context,
    val appExecutors: AppExecutors,
    val requestManager: VolleyRequestManager) {

    /**
     * Bundles a paged list, a ProfileStats LiveData, an integer state LiveData, and no-argument
     * refresh and retry functions.
     */
    data class Listing<T>(
        val pagedList: LiveData<PagedList<T>>,
        val myRank: LiveData<ProfileStats>,
        val networkState: LiveData<Int>,
        val refresh: () -> Unit,
        val retry: () -> Unit
    )
}

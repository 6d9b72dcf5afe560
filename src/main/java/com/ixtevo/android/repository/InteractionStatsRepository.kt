package com.ixtevo.android.repository

import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.VolleyRequestManager

/**
 * Holds the executors that UploadInteractionObserver uses to clear stored interactions.
 */
class InteractionStatsRepository(
    val executors: AppExecutors,
    private val fileManager: AppFileManager,
    private val networkManager: VolleyRequestManager){

    companion object {
        val TAG = InteractionStatsRepository::class.java.simpleName
    }
}

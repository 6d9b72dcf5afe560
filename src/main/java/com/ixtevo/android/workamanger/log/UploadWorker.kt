/*
 * A coroutine WorkManager worker that logs a debug line and runs the UploadLog use case, mapping
 * its Success to a successful result and its Error to a failed one, so WorkManager marks the work
 * done without retrying.
 */
package com.ixtevo.android.workamanger.log

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.log.UploadLog

@Suppress("SpellCheckingInspection")
class UploadWorker(appContext: Context, params: WorkerParameters, private val uploadLog: UploadLog) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {

        BaseFragmentDagger_MembersInjector.logDebug("LoggerRepoImpl", "Uploaded")

        return when (uploadLog.invoke(Any())) {
            is Success -> Result.success()
            is Error -> Result.failure()
        }
    }
}

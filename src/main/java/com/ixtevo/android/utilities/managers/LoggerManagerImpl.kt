/*
 * Sets up a coroutine scope on the IO dispatcher, backed by a Job owned by this instance. The use
 * cases are constructor parameters only and are not kept as properties.
 */
package com.ixtevo.android.utilities.managers

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.log.UploadLog
import com.ixtevo.android.domain.log.WriteLog
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class LoggerManagerImpl(
    uploadLogUseCase: UploadLog,
    writeLogUseCase: WriteLog,
) : LoggerManger {
    /**
     * Cancelling this Job cancels every coroutine launched in the scope.
     */
    private val job: CompletableJob = Job()
    private val scope = CoroutineScope(AppDispatcher.ioDispatcher + job)
}

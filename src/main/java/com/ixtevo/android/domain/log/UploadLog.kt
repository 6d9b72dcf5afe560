/*
 * Uploads the stored log through the repository on the IO dispatcher and returns its result as is.
 */
package com.ixtevo.android.domain.log

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.log.LoggerRepo
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.UseCase
import kotlinx.coroutines.withContext

class UploadLog(
    private val loggerRepo: LoggerRepo
) : UseCase<Any?, Results<Boolean>>() {

    /**
     * params is ignored, so any value, including null, works.
     */
    override suspend fun execute(params: Any?): Results<Boolean> = withContext(AppDispatcher.ioDispatcher) {
        loggerRepo.uploadLog()
    }
}

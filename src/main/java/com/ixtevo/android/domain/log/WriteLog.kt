/*
 * Writes one log entry through the repository.
 */
package com.ixtevo.android.domain.log

import com.ixtevo.android.data.log.LoggerRepo
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.logger.model.CircleLog

class WriteLog(val loggerRepo: LoggerRepo) : UseCase<CircleLog, Results<Boolean>>() {

    /**
     * There is no dispatcher switch, so this runs in the caller's coroutine context, unlike
     * UploadLog.
     */
    override suspend fun execute(param: CircleLog): Results<Boolean> = loggerRepo.writeLog(param)
}

package com.ixtevo.android.data.log

import com.ixtevo.android.domain.Results
import com.ixtevo.android.logger.model.CircleLog

/**
 * Each call drains the whole queue, so files left by earlier failed uploads are retried.
 */
interface LoggerRepo {
    /**
     * Moves the current log file into the upload queue directory and uploads every queued file.
     * Files are deleted after a successful upload.
     * If the server is not available or if the upload fails,
     * the files stay in the queue to be uploaded at a later time.
     */
    suspend fun uploadLog(): Results<Boolean>

    /**
     * Appends the log as one line to the current log file, the file uploadLog queues.
     */
    suspend fun writeLog(log: CircleLog): Results<Boolean>

}

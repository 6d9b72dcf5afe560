/*
 * Keeps the app log on disk and ships it to the server. writeLog appends one line per CircleLog to
 * a fixed current log file. uploadLog moves that file into an "Uploads" queue directory under a
 * random name. It then uploads every queued file at the same time as multipart requests and waits
 * for all of them. Both methods run on the IO dispatcher and report outcomes as Results instead of
 * throwing.
 */
package com.ixtevo.android.data.log

import com.android.volley.Response
import com.android.volley.ServerError
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.utilities.MultipartRequest
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class LoggerRepoImpl(val fileManager: AppFileManager, val networkManger: VolleyRequestManager) : LoggerRepo {

    override suspend fun writeLog(log: CircleLog): Results<Boolean> = withContext(AppDispatcher.ioDispatcher) {
        // The same file and line format LoggerService writes; append mode creates the file.
        val currentLogFile = File(fileManager.logsDir, "795c768c-7bf9-11e7-bb31-be2e44b06b34.log")
        try {
            // Append mode keeps earlier lines; use closes the writer even when write throws.
            FileWriter(currentLogFile, true).use { it.write(log.toString() + "\n") }
            Success(true)
        } catch (e: IOException) {
            // An IOException is returned as Error rather than thrown, so a failed write doesn't
            // cancel the caller.
            Error(e)
        }
    }

    override suspend fun uploadLog(): Results<Boolean> = withContext(AppDispatcher.ioDispatcher) {
        val uploadQueueDir = File(fileManager.logsDir, "Uploads")
        FileUtils.createDirectory(uploadQueueDir)

        // currentLogFile will be renamed and sent for upload.
        val currentLogFile = File(fileManager.logsDir, "795c768c-7bf9-11e7-bb31-be2e44b06b34.log")

        // A missing current file is created empty, so a rename still happens when nothing was
        // logged; a creation failure is ignored and the exists() check below skips the rename.
        if (!currentLogFile.exists()) {
            try {
                currentLogFile.createNewFile()
            } catch (e: IOException) {
            }
        }
        if (currentLogFile.exists()) {
            // A random UUID name keeps each moved file distinct, so earlier queued files that
            // failed to upload are never overwritten.
            val rename = File(uploadQueueDir, UUID.randomUUID().toString() + ".log")
            // If renameTo returns false, the current file stays in place and only files already in
            // the queue are uploaded.
            if (currentLogFile.renameTo(rename)) {
                BaseFragmentDagger_MembersInjector.logDebug("LoggerRepo", "New file added for upload: ${rename.absolutePath}")
            }
        }
        // Maintain a list of all tasks that will be awaited on.
        uploadQueueDir.listFiles()?.map { file ->
            async {
                // Each queued file gets its own async child, and suspendCoroutine turns the
                // request's callbacks into a Results value; if listFiles() returns null, no
                // uploads start.
                suspendCoroutine<Results<File>> { continuation ->
                    val multipartRequest = MultipartRequest(Constants.ACTIVITY_PROFILE_SERVER + "api/BinaryData/UploadFile", Response.Listener { response ->
                        if (response.isSuccess) {
                            response.uploadedFile?.let { uploadedFile ->
                                if (uploadedFile.exists()) {
                                    // Deletion happens only after the server reports success, so
                                    // files whose upload failed stay queued for the next uploadLog
                                    // call.
                                    uploadedFile.delete()
                                }
                                BaseFragmentDagger_MembersInjector.logDebug("LoggerRepo", "File upload was successful for : ${uploadedFile.name}")
                                continuation.resume(Success(file))
                            }
                        } else {
                            BaseFragmentDagger_MembersInjector.logWarn("LoggerRepo", "File Upload to Server failed: " + response.responseCode + " :: " +
                                    response.message)
                            continuation.resume(Error(ServerError()))
                        }
                    }, file, Response.ErrorListener { error ->
                        continuation.resume(Error(error))
                    })
                    networkManger.addToRequestQueue(multipartRequest)
                }
            }
        }?.awaitAll()
        // Success(true) is returned once all uploads have settled; the per-file Success or Error
        // values are awaited but not combined into this result.
        return@withContext Success(true)
    }

}

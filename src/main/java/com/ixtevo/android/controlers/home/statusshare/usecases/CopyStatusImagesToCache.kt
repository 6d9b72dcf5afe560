/*
 * Hands status media items to AppFileManager.copyStatusThumbnail on the IO dispatcher, one at a
 * time in list order. The result is a fresh Any(), so callers learn only that the loop finished;
 * an exception from one copy ends the loop and skips the remaining items.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.utilities.managers.AppFileManager

import javax.inject.Inject

import kotlinx.coroutines.withContext

class CopyStatusImagesToCache @Inject constructor(private val dispatcher: AppDispatcher,
                                                   private val appFileManager: AppFileManager) : UseCase<List<ProfileStatusContent>, Any>() {
    override suspend fun execute(params: List<ProfileStatusContent>): Any {
        return withContext(dispatcher.ioDispatcher) {
            for (mediaItem in params) {
                // items with status 5 are skipped
                if (mediaItem.status == 5) {
                    continue
                }

                // Items without a contentJsonObj are skipped.
                if(mediaItem.contentJsonObj != null)
                appFileManager.copyStatusThumbnail(mediaItem)
            }
            Any()
        }
    }
}

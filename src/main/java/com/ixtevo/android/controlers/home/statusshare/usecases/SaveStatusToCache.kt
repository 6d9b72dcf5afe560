/*
 * Writes a status post to the local preferences cache and then copies its photos to the cache, all
 * on the IO dispatcher. The post passed in is changed in place, so any caller that keeps it sees
 * the filtered photo and audio lists.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.SharingType
import com.ixtevo.android.utilities.managers.PreferenceManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveStatusToCache(
    private val dispatcher: AppDispatcher,
    private val preferenceManager: PreferenceManager,
    private val copyStatusImagesToCache: CopyStatusImagesToCache
) : UseCase<ProfileFeed, Any>() {

    override suspend fun execute(parameters: ProfileFeed): Any {
        return withContext(AppDispatcher.ioDispatcher) {
            // contents with status 5 are left out of the cached post
            parameters.referencePhotos = parameters.referencePhotos?.filter { it.status != 5 }?.toCollection(ArrayList())
            parameters.referenceAudios = parameters.referenceAudios?.filter { it.status != 5 }?.toCollection(ArrayList())

            preferenceManager.saveStatusPost(
                parameters.TimeLineLogID,
                SharingType.isPublicSharing(parameters.sharingType),
                parameters.getJSon()
            )

            if (parameters.referencePhotos != null) {
                // the photos are copied in a child coroutine
                launch { copyStatusImagesToCache.execute(parameters.referencePhotos!!) }
            }
            // Because the launch runs inside withContext, which waits for its children, execute
            // returns only after the photos are copied.
            Any()
        }
    }

}

/*
 * Saves a fam profile on the default dispatcher, then adds a sync-table entry so the channel photo
 * is fetched later by its photo id. That entry is built from a new FamProfile holding only the
 * profile id, fam id and photo id, not the saved profile. Any exception is logged and returned as
 * Error; otherwise the saved profile comes back in Success.
 */
package com.ixtevo.android.domain.fam.channel

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepository
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.syncutility.SyncManager
import javax.inject.Inject
import kotlinx.coroutines.withContext

class JoinChannel @Inject constructor(
    private val famRepository: FamRepository,
    private val syncManager: SyncManager) :
    UseCase<FamProfile, Results<FamProfile>>() {

    override suspend fun execute(parameters: FamProfile): Results<FamProfile> =
        withContext(AppDispatcher.defaultDispatcher) {
            try {
                // The save runs first, so if it throws, no photo request is queued.
                val profile = famRepository.saveFamProfile(parameters)
                // Queue a download of the channel photo by its photo id
                val fam = FamProfile(parameters.profileID, parameters.famID).also {
                    it.famPhotoID = parameters.famPhotoID
                }
                val jSon = fam.getJSon()
                syncManager.addToSyncTable("GetProfileImageByPhotoID", jSon, 5)
                Success(profile)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logErrorException("JoinChannel", e)
                Error(e)
            }
        }

}

/*
 * Records a new interaction mode for one fam of a profile as an entry in the sync table and then
 * starts a sync. Both steps run on the IO dispatcher.
 */
package com.ixtevo.android.domain.fam

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.toJson
import kotlinx.coroutines.withContext

/**
 * Use case for muting/un-muting a specific Fam for a [com.ixtevo.android.models.mycircle.FamProfile].
 */
class MuteUnMuteFam(private val syncManager: SyncManager) :
    UseCase<ParamMuteUnMuteFam, Any>() {

    override suspend fun execute(param: ParamMuteUnMuteFam) {
        withContext(AppDispatcher.ioDispatcher) {
            val famProfile = FamProfile().apply {
                profileID = param.profileID
                famID = param.famID
                interactionMode = param.interactionMode
            }
            // The entry holds the JSON of a FamProfile with only the profile ID, fam ID and
            // interaction mode set. The number 5 is passed through as given.
            syncManager.addToSyncTable(
                "UpdateInteractionMode", famProfile.toJson(),
                5
            )
            // The sync is started only after the entry has been added, so the new entry is already
            // in the sync table when the sync runs.
            syncManager.startSync()
        }
    }
}

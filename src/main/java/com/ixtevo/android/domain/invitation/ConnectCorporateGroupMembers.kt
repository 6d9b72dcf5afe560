/*
 * Downloads the members of a corporate group, named by the group and profile IDs in the params, on
 * the default dispatcher. On success it requests missing profile images, starts a sync,
 * acknowledges the push by its ID, marks fam profiles as changed and sends a local broadcast. On
 * error it only logs. The repository result is returned unchanged in both cases.
 */
package com.ixtevo.android.domain.invitation

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepositoryImpl
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.gcmmanager.GCMHelper
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.InvitationHelper
import java.io.File
import kotlinx.coroutines.withContext

class ConnectCorporateGroupMembers(
    private val application: Context,
    private val famRepository: FamRepositoryImpl,
    private val syncManager: SyncManager,
    private val broadcastManager: LocalBroadcastManager
) : UseCase<ParamConnectCorporateGroupMembers, Results<ArrayList<FamProfile>>>() {

    override suspend fun execute(params: ParamConnectCorporateGroupMembers): Results<ArrayList<FamProfile>> = withContext(AppDispatcher.defaultDispatcher) {
        // Nothing below runs until this call returns a Success or an Error.
        val result = famRepository.downloadCorporateMembers(
            groupID = params.groupID,
            profileID = params.profileID
        )
        when (result) {
            is Success -> {
                // map is used only for its side effect of issuing image requests. Each member is
                // checked before the sync starts.
                result.data.map {
                    // Request the profile image when no local copy is available
                    if (it.famPhoto.isNullOrBlank() || !File(it.famPhoto).exists()) {
                        InvitationHelper.requestProfileImage(syncManager = syncManager, famProfile = it)
                    }
                }
                syncManager.startSync()
                GCMHelper.acknowledgeNotificationById(
                    application,
                    params.pushID
                )
                FnfRepository.toggleFamProfileChanged(application)
                // Receivers registered with LocalBroadcastManager for the
                // corporateGroupMembersDownloaded action are told that the member list has been
                // stored.
                broadcastManager.sendBroadcast(Intent("corporateGroupMembersDownloaded"))
            }
            is Error -> {
                BaseFragmentDagger_MembersInjector.logDebugException("ConnectCorporateGroupMembers", result.exception)
            }
        }
        // Error results also reach the caller, after being logged.
        result
    }
}

/*
 * Downloads every fam for the given string on the IO dispatcher. On success, it calls
 * InvitationHelper with the sync manager to request a profile image for each fam whose photo path
 * is blank or names no existing file. A failed download is only logged, and the repository's
 * result is returned either way.
 */
package com.ixtevo.android.domain.fam

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepositoryImpl
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.InvitationHelper
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UpdateFamData  @Inject constructor(
    private val famRepository: FamRepositoryImpl
    , private val syncManager: SyncManager
) :
    UseCase<String, Results<ArrayList<FamProfile>>>() {

        override suspend fun execute(parameters: String): Results<ArrayList<FamProfile>> =
            withContext(AppDispatcher.ioDispatcher) {
                val results = famRepository.downloadAllFam(parameters)
                when (results) {
                    is Success ->  {
                        // Request the profile image for every fam without a usable local photo
                        results.data.map { fam ->
                            if(fam.famPhoto.isNullOrBlank() || !File(fam.famPhoto!!).exists())
                                InvitationHelper.requestProfileImage(syncManager, fam)
                        }
                    }
                    is Error -> BaseFragmentDagger_MembersInjector.logDebugException("UpdateFamData", results.exception)
                }
                // The repository's Results object passes through unchanged, so the image requests
                // above never alter what the caller receives.
                results
            }


    }

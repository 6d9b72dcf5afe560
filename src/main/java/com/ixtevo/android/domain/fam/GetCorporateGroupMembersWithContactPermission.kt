/*
 * Fetches the fam profiles for a user from the repository's getFamProfilesForUser, switching to
 * the IO dispatcher for the call and returning the list unchanged.
 */
package com.ixtevo.android.domain.fam

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepository
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.FamProfile
import kotlinx.coroutines.withContext

class GetCorporateGroupMembersWithContactPermission(
    private val famRepository: FamRepository
) : UseCase<FamProfile, ArrayList<FamProfile>>() {

    override suspend fun execute(parameters: FamProfile): ArrayList<FamProfile> =
        withContext(AppDispatcher.ioDispatcher) {
            // A null profileID throws NullPointerException before the repository is reached; famID
            // is not checked here.
            famRepository.getFamProfilesForUser(parameters.profileID!!, parameters.famID)
        }
}

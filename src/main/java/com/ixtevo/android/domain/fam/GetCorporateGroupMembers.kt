/*
 * Lists the fam profiles for a profile ID and fam ID by calling the repository on the IO
 * dispatcher, then returns that list.
 */
package com.ixtevo.android.domain.fam

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepository
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.FamProfile
import kotlinx.coroutines.withContext

class GetCorporateGroupMembers(private val famRepository: FamRepository) :
    UseCase<FamProfile, ArrayList<FamProfile>>() {

    override suspend fun execute(parameters: FamProfile): ArrayList<FamProfile> = withContext(AppDispatcher.ioDispatcher) {
        // A null profileID throws NullPointerException here, while famID is passed on without a
        // null check.
        famRepository.listFamProfiles(parameters.profileID!!, parameters.famID)
    }
}

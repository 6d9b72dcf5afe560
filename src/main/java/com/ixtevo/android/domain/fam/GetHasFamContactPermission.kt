/*
 * Reports whether the repository holds a profile-fam pair whose hasContactPermission is true,
 * reading on the IO dispatcher.
 */
package com.ixtevo.android.domain.fam

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepository
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.FamProfile
import kotlinx.coroutines.withContext

class GetHasFamContactPermission(private val famRepository: FamRepository) : UseCase<FamProfile, Boolean>() {

    override suspend fun execute(parameters: FamProfile): Boolean = withContext(AppDispatcher.ioDispatcher) {
        // A missing pair gives null, which the == true comparison turns into false; null IDs throw
        // instead.
        famRepository.getFamProfileByPair(parameters.ProfileID!!, parameters.FamID!!)?.hasContactPermission == true
    }
}

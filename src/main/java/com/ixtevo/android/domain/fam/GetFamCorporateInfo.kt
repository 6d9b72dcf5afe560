/*
 * Looks up one fam profile by its ID string, with the read done on the IO dispatcher.
 */
package com.ixtevo.android.domain.fam

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepository
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.FamProfile
import kotlinx.coroutines.withContext

class GetFamCorporateInfo(private val famRepository: FamRepository) : UseCase<String, FamProfile>() {

    override suspend fun execute(parameters: String): FamProfile = withContext(AppDispatcher.ioDispatcher) {
        // A null result becomes a NullPointerException, so callers get a FamProfile or an
        // exception, never null.
        famRepository.getFamProfileById(parameters)!!
    }
}

/*
 * Fetches the primary fam profile for the string parameter from the repository's data source,
 * running the lookup on the IO dispatcher and passing a null result through unchanged.
 */
package com.ixtevo.android.domain.fam.corporate

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepositoryImpl
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.FamProfile
import kotlinx.coroutines.withContext

class GetJoinedCorporateGroup(val dispatcher: AppDispatcher, val famRepository: FamRepositoryImpl) :
        UseCase<String, FamProfile?>() {

    override suspend fun execute(parameters: String): FamProfile? {
        return withContext(dispatcher.ioDispatcher) {
            famRepository.famDataSource.getPrimaryFamProfile(parameters)
        }
    }
}

/*
 * Returns the repository's cached fam list, first refilling it from the data source for the given
 * ID when the shouldReloadFam flag is set; both the cache and the flag live on the shared
 * repository.
 */
package com.ixtevo.android.domain.fam

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepositoryImpl
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.FamProfile
import kotlinx.coroutines.withContext

class LoadAllFamUseCase(
    private val dispatcher: AppDispatcher,
    private val famRepository: FamRepositoryImpl
) : UseCase<String, ArrayList<FamProfile>>() {

    override suspend fun execute(parameters: String): ArrayList<FamProfile> =
        withContext(dispatcher.ioDispatcher) {
            // Reload the cached list from the local source when flagged
            if (famRepository.shouldReloadFam) {
                // Holding famLock serialises this write with any other code that synchronises on
                // the same lock.
                synchronized(famRepository.famLock) {
                    famRepository.cachedFAM = famRepository.famDataSource.loadFamProfiles(parameters)
                }
                famRepository.shouldReloadFam = true
            }
            // The cached list is read after the lock is released and is returned without copying.
            famRepository.cachedFAM as ArrayList<FamProfile>
        }
}

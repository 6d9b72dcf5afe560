/*
 * Returns the fam profiles for a circle keyed by a profile ID, reading them straight from the
 * repository's data source on the injected dispatcher's IO context.
 */
package com.ixtevo.android.domain.fam

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepositoryImpl
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.FamProfile
import kotlinx.coroutines.withContext

class GetJoinedPublicGroups(
    private val dispatcher: AppDispatcher,
    private val famRepository: FamRepositoryImpl
) : UseCase<String, ArrayList<FamProfile>>() {

    override suspend fun execute(profileId: String): ArrayList<FamProfile> =
        withContext(dispatcher.ioDispatcher) {
            // The data source is called directly, so the repository's cachedFAM field is neither
            // read nor updated.
            famRepository.famDataSource.getFamProfilesForCircle(profileId)
        }
}

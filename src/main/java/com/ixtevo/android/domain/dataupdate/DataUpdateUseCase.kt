/*
 * Runs a pending fam data update for a profile when a stored preference flag asks for one. It
 * clears that flag only after the update succeeds, so a failed update is tried again on a later
 * call.
 */
package com.ixtevo.android.domain.dataupdate

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.fam.UpdateFamData
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.managers.PreferenceManager
import kotlinx.coroutines.withContext

class DataUpdateUseCase(
    val updateFamData: UpdateFamData,
    val preferenceManager: PreferenceManager
) : UseCase<Profile, Results<Boolean>>() {

    override suspend fun execute(parameters: Profile): Results<Boolean> {
        return withContext(AppDispatcher.defaultDispatcher) {
            when (preferenceManager.getUpdateFamData()) {
                true -> {
                    // profileID must not be null here. A null ID throws NullPointerException
                    // instead of returning Error.
                    val results = updateFamData.execute(parameters.profileID!!)
                    when(results) {
                        is Success -> {
                            preferenceManager.resetUpdateFamData()
                            Success(true)
                        }
                        is Error -> {
                            // The flag is not reset here, so the next execute call tries the
                            // update again.
                            Error(results.exception)
                        }
                    }
                }
                false -> {
                    Success(true)
                }
            }
        }
    }
}

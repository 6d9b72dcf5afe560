/*
 * Reads from preferences whether app release info should be shown to the user, on the IO
 * dispatcher.
 */
package com.ixtevo.android.domain.dataupdate

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.utilities.managers.PreferenceManager
import kotlinx.coroutines.withContext

class NeedToShowUserAppReleaseInfo(
    val preferenceManager: PreferenceManager
) : UseCase<Any?, Boolean?>() {

    /**
     * This override returns a non-null Boolean, narrower than the Boolean? the type declares.
     */
    override suspend fun execute(params: Any?): Boolean {
        return withContext(AppDispatcher.ioDispatcher) {
            preferenceManager.showToUserAppReleaseInfo()
        }
    }
}

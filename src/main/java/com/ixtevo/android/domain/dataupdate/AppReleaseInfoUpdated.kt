/*
 * Turns on the stored flag that asks for app release info to be shown to the user, and writes the
 * preference on the IO dispatcher.
 */
package com.ixtevo.android.domain.dataupdate

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.utilities.managers.PreferenceManager
import kotlinx.coroutines.withContext

class AppReleaseInfoUpdated(
    val preferenceManager: PreferenceManager
) : UseCase<Any?, Any?>() {

    override suspend fun execute(params: Any?): Any? {
        return withContext(AppDispatcher.ioDispatcher) {
            preferenceManager.showUserAppReleaseInfoUpdate(true)
        }
    }
}

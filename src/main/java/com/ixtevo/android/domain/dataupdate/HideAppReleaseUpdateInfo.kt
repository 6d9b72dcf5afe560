/*
 * Does the opposite of AppReleaseInfoUpdated: it passes false to the same preference call to hide
 * the app release info, and writes on the IO dispatcher.
 */
package com.ixtevo.android.domain.dataupdate

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.utilities.managers.PreferenceManager
import kotlinx.coroutines.withContext

class HideAppReleaseUpdateInfo(
    val preferenceManager: PreferenceManager
) : UseCase<Any?, Any?>() {

    override suspend fun execute(params: Any?): Any? {
        return withContext(AppDispatcher.ioDispatcher) {
            preferenceManager.showUserAppReleaseInfoUpdate(false)
        }
    }
}

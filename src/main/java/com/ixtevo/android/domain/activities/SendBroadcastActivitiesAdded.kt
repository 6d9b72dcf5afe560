/*
 * Sends a local broadcast announcing that a weight, exercise or sleep entry was added, with the
 * entry's source ID in the "SourceID" extra. execute switches to the IO dispatcher, chooses the
 * action name from the parameter's subtype and hands off to the private helper. The helper applies
 * the source and login checks before anything is sent, and execute always returns Unit whether or
 * not a broadcast went out. AddExercise calls it after saving an exercise.
 */
package com.ixtevo.android.domain.activities

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.ParamAddActivities
import com.ixtevo.android.models.common.ParamExerciseAdd
import com.ixtevo.android.models.common.ParamSleepAdd
import com.ixtevo.android.models.common.ParamWeightAdd
import kotlinx.coroutines.withContext

class SendBroadcastActivitiesAdded
constructor(
    private val loginRepo: DBHelperLogin,
    private val broadcastManager: LocalBroadcastManager
) : UseCase<ParamAddActivities, Any>() {
    // Broadcasts only for a non-blank source while a login profile exists
    private fun sendActivityBroadcast(profileId: String?, sourceId: String?, action: String) {
        // Null, empty or whitespace-only source IDs send nothing.
        if (sourceId.isNullOrBlank()) return
        if (loginRepo.getLastLoginProfile() == null || profileId != profileId) return
        // Receivers have to register for these exact action strings to get the broadcast.
        val intent = Intent(action)
        intent.putExtra("SourceID", sourceId)
        broadcastManager.sendBroadcast(intent)
    }
    override suspend fun execute(param: ParamAddActivities): Any {
        withContext(AppDispatcher.ioDispatcher) {
            // Any other ParamAddActivities subtype matches no branch, so nothing is sent.
            when (param) {
                is ParamWeightAdd -> sendActivityBroadcast(param.weight.profileID, param.sourceID, "ActionWeightAdded")
                is ParamExerciseAdd -> sendActivityBroadcast(param.exercise.profileID, param.sourceID, "ActionExerciseAdded")
                is ParamSleepAdd -> sendActivityBroadcast(param.sleep.profileID, param.sourceID, "ActionSleepAdded")
            }
        }
        // The result carries no data; callers use this only for its side effect.
        return Unit
    }
}

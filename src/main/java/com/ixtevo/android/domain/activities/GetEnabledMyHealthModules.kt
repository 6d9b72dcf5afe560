/*
 * Reports which health modules the selected profile has switched on, as a SparseBooleanArray keyed
 * by module type. One array is created per instance and seeded with all six modules enabled. Each
 * execute() rereads the six settings on the IO dispatcher, writes them into that same array and
 * returns it.
 */
package com.ixtevo.android.domain.activities

import android.content.Context
import android.util.SparseBooleanArray
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.GlobalCache
import kotlinx.coroutines.withContext

class GetEnabledMyHealthModules
constructor(val context: Context) : UseCase<Any, SparseBooleanArray>() {

    // Shared across calls: every execute() overwrites these keys and returns this object, so an
    // earlier result changes when execute() runs again.
    val enabledModules: SparseBooleanArray = SparseBooleanArray()

    // Module types: 5 blood glucose, 6 blood pressure, 7 medicine, 3 exercise, 4 sleep, 2 weight
    init {
        enabledModules.put(5, true)
        enabledModules.put(6, true)
        enabledModules.put(7, true)
        enabledModules.put(3, true)
        enabledModules.put(4, true)
        enabledModules.put(2, true)
    }

    override suspend fun execute(param: Any): SparseBooleanArray {
        return withContext(AppDispatcher.ioDispatcher) {
            // Settings are read for the profile selected at call time, so changing the selected
            // profile between calls changes the answer; param is ignored.
            val profileID = GlobalCache.getInstance(context).selectedProfile.profileID
            enabledModules.put(5,
                    BaseFragmentDagger_MembersInjector.isSettingEnabled(context, profileID, "SETTINGS_KEY_HEALTH_MODULE_BG_ENABLED"))
            enabledModules.put(6,
                    BaseFragmentDagger_MembersInjector.isSettingEnabled(context, profileID, "SETTINGS_KEY_HEALTH_MODULE_BP_ENABLED"))
            enabledModules.put(7,
                    BaseFragmentDagger_MembersInjector.isSettingEnabled(context, profileID, "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED"))
            enabledModules.put(3,
                    BaseFragmentDagger_MembersInjector.isSettingEnabled(context, profileID, "SETTINGS_KEY_HEALTH_MODULE_EXERCISE_ENABLED"))
            enabledModules.put(4,
                    BaseFragmentDagger_MembersInjector.isSettingEnabled(context, profileID, "SETTINGS_KEY_HEALTH_MODULE_SLEEP_ENABLED"))
            enabledModules.put(2,
                    BaseFragmentDagger_MembersInjector.isSettingEnabled(context, profileID, "SETTINGS_KEY_HEALTH_MODULE_WEIGHT_ENABLED"))

            enabledModules

        }
    }
}

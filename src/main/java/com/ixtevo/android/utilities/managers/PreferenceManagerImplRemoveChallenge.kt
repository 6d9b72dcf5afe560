/*
 * Adds removeChallenge to PreferenceManagerImpl as the inverse of addParticipatedChallenge,
 * working on the same stored challenge-list key.
 */
package com.ixtevo.android.utilities.managers

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon
import kotlinx.coroutines.withContext

/* Removes the given challenge key from the saved participated challenge list.
 * */
internal suspend fun PreferenceManagerImpl.removeChallenge(key: String) {
    withContext(AppDispatcher.io) {
        val existing = getParticipatedChallengeList()

        val updated = arrayListOf<String?>()
        for (item in existing) {
            // Drops every entry equal to key, so a list a,b,a with key a leaves just b. A key that
            // is not present keeps all entries.
            if (item != key) updated.add(item)
        }

        val newValue = UtilCommon.joinStrings(updated, false)

        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
            context,
            "com.ixteVo.spKeys.participatedChallengeList", newValue
        )
    }
}

package com.ixtevo.android.domain.settings

import android.content.Context
import com.ixtevo.android.dal.DBHelperDependentProfile
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.GlobalCache
import kotlinx.coroutines.withContext

/**
 * check if current profile has right to edit the selected profile
 */
class HasEditPermission(private val context: Context) : UseCase<Any, Boolean>() {
    override suspend fun execute(param: Any) = withContext(AppDispatcher.ioDispatcher) {
        // only a selected profile of dependent type can be restricted, depending on its relation to the current profile
        val activeProfile = GlobalCache.getInstance(context).selectedProfile
        // Profiles whose profileType is not 1 are always editable.
        if (activeProfile.profileType == 1) {
            val dbHelperDependentProfile = DBHelperDependentProfile(context)
            try {
                val relation = dbHelperDependentProfile.getDependentProfileRelationByPair(
                    activeProfile.profileID,
                    GlobalCache.getInstance(context).currentProfile!!.profileID
                )
                // Editing is denied only when a relation exists between the selected and current
                // profile and its ownershipType is 1. A missing relation allows editing.
                if (relation != null && relation.ownershipType == 1) false
                else true
            }catch (e: Exception){
                true
            }
        } else true
    }
}

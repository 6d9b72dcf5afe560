/*
 * Fetches a corporate group's members for the given profile on the default dispatcher and returns
 * only their FamID strings, in the order the lookup returns them.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.fam.GetCorporateGroupMembers
import com.ixtevo.android.models.mycircle.FamProfile
import kotlinx.coroutines.withContext

class GetCorporateMemberListForShare(private val getCorporateGroupMembers: GetCorporateGroupMembers) : UseCase<FamProfile, ArrayList<String>>() {

    override suspend fun execute(parameters: FamProfile): ArrayList<String> {
        return withContext(AppDispatcher.defaultDispatcher) {
            getCorporateGroupMembers.execute(parameters).let {
                val membersList = ArrayList<String>()
                // Each member needs a non-null FamID; a null one throws NullPointerException and
                // no list is returned.
                it.map { membersList.add(it.FamID!!) }
                return@withContext membersList
            }
        }
    }
}

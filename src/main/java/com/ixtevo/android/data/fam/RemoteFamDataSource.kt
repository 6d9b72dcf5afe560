/*
 * Declares suspending calls that fetch FamProfile data by circle, or by circle and fam id, plus
 * send and delete calls that return a nullable Common.
 */
package com.ixtevo.android.data.fam

import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.mycircle.FamProfile

import java.util.ArrayList

interface RemoteFamDataSource {
    suspend fun fetchFamProfile(circleId: String, famId: String): FamProfile?
    suspend fun fetchFamProfiles(circleId: String): ArrayList<FamProfile>
    suspend fun sendFamProfile(profile: FamProfile): Common?
    suspend fun deleteRemoteFamProfile(circleId: String?, famId: String?): Common?
    suspend fun fetchFamProfilesByPair(circleId: String, famId: String): ArrayList<FamProfile>
}

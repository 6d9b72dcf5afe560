package com.ixtevo.android.data.fam

import com.ixtevo.android.domain.Results
import com.ixtevo.android.models.mycircle.FamProfile

import java.util.ArrayList

/**
 * Every member suspends, and most IDs are non-null, unlike FamDataSource.
 */
interface FamRepository {

    /** 🔹 Save a profile */
    suspend fun saveFamProfile(profile: FamProfile): FamProfile

    /** 🔹 Get FamProfile for a specific pair */
    suspend fun getFamProfileByPair(circleId: String, famId: String): FamProfile?

    /** 🔹 Get FamProfile by its ID */
    suspend fun getFamProfileById(famId: String): FamProfile?

    /** 🔹 Get list of FamProfiles belonging to a circle */
    suspend fun getFamProfilesForUser(circleId: String, ownUserId: String?): ArrayList<FamProfile>

    /** 🔹 Refresh FamProfiles */
    suspend fun refreshFamProfiles(circleId: String, ownUserId: String?): Results<FamProfile>

    /** 🔹 Update a profile and return Results<FamProfile> */
    suspend fun updateFamProfileResult(profile: FamProfile): Results<FamProfile>
    /**
     * The pair lookup's outcome is wrapped in Results, unlike the nullable getFamProfileByPair.
     */
    suspend fun fetchFamProfileResult(circleId: String, famId: String): Results<FamProfile>

    suspend fun listFamProfiles(circleId: String, ownUserId: String?): ArrayList<FamProfile>
    suspend fun isFamProfileActive(famId: String): Boolean

    suspend fun fetchFamList(circleId: String): ArrayList<FamProfile>
    /**
     * Needs the owner ID as well as the circle and fam pair.
     */
    suspend fun removeFamConnection(
        circleId: String,
        famId: String,
        famOwnerId: String
    )


}

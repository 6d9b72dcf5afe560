/*
 * Declares the synchronous contract for stored FamProfile records: lookups by circle and fam ids
 * that return a nullable profile, lists, an Int count or an ArrayMap, plus insert, update, delete
 * and migrate calls that return nothing. None of its functions suspend, so each call runs to
 * completion on the caller's thread.
 */
package com.ixtevo.android.data.fam

import androidx.collection.ArrayMap

import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.models.mycircle.FamProfile

import java.util.ArrayList

interface FamDataSource {
    fun getFamProfile(famId: String?): FamProfile?
    fun getFamProfilesForCircle(circleId: String?): ArrayList<FamProfile>
    fun countFamProfiles(circleId: String?, famId: String?): Int
    fun getFamProfilesByPair(circleId: String?, famId: String?): ArrayList<FamProfile>
    fun getFamProfilesByUser(circleId: String?): ArrayList<FamProfile>
    fun getAllFamProfiles(): ArrayList<FamProfile>
    /**
     * Unlike the other list queries, this can return a null list and null entries, so callers must
     * check both.
     */
    fun loadFamProfiles(circleId: String?): List<FamProfile?>?
    fun insertFamProfile(profile: FamProfile?)
    fun deleteFamProfilesByPair(circleId: String?, famId: String?)
    fun updateFamProfile(profile: FamProfile?)
    fun updateFamAccess(circleId: String?, famId: String?, accessLevel: Int)
    fun removeFamProfile(circleId: String?, famId: String?)
    fun getFamProfileMap(circleId: String?): ArrayMap<String, FamProfile>
    /**
     * This is the only member whose circle and fam ids are non-null; only the connection value may
     * be null.
     */
    fun updateProfileConnection(
        circleId: String,
        famId: String,
        connection: String?
    )
    fun getPrimaryFamProfile(userId: String?): FamProfile?
    /** Find single FamProfile by circle & fam ID */
    fun findFamProfile(circleId: String?, famId: String?): FamProfile?

    /** Save connection status */
    fun saveFamStatus(circleId: String?, famId: String?, status: String?)

    /** Search FamProfiles by search term */
    fun searchFamProfiles(circleId: String?, searchTerm: String?): ArrayList<FamProfile>

    /** Migrate a list of FamProfiles */
    fun migrateFamProfiles(
        list: List<FamProfile?>,
        dbHelper: DBHelperLogin
    )
}

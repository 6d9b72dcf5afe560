/*
 * Searches a profile's fams and its profile connections for a text query. execute lowercases the
 * query and passes it to getFilteredFamList. That method loads fams through getFamList, keeps
 * those whose name matches, or whose email or phone matches when contact permission is set, and
 * then attaches achievements. Connections are looked up with the same query, except for filter
 * group 7. Both lists are returned together in an android.util.Pair.
 */
package com.ixtevo.android.domain.fam

import android.util.Pair
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.badge.AchievementLocalSource
import com.ixtevo.android.data.fam.FamRepository
import com.ixtevo.android.data.fam.ProfileConnectionDataSource
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.fam.corporate.GetJoinedCorporateGroup
import com.ixtevo.android.models.common.ProfileConnection
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.containsIgnoreCase
import kotlinx.coroutines.withContext

/**
 * Use case for filtering a list of Fam [com.ixtevo.android.models.mycircle.FamProfile]s for a specific profileID.
 */
class SearchFam(
    private val getCorporateGroupMembers: GetCorporateGroupMembersWithContactPermission,
    private val getJoinedCorporateGroup: GetJoinedCorporateGroup,
    private val famRepository: FamRepository,
    private val achievementLocalSource: AchievementLocalSource,
    private val profileConnectionDataSource: ProfileConnectionDataSource
) : UseCase<ParamSearchFam, Pair<ArrayList<FamProfile>, ArrayList<ProfileConnection>>>() {

    /**
     * Matching runs on the default dispatcher and the achievement lookup on the IO dispatcher. The
     * result lists all matches whose famType is not 15 in source order, followed by the type-15
     * matches in source order. For example, if A (type 1), B (type 15) and C (type 2) all match,
     * the result is A, C, B.
     */
    private suspend fun getFilteredFamList(
        filterGroup: Int, profileID: String?, query: String
    ): ArrayList<FamProfile> {
        val famProfileArrayList: ArrayList<FamProfile> = getFamList(filterGroup, profileID)
        val filterFamProfileArrayList = withContext(AppDispatcher.defaultDispatcher) {
            val nonHiddenProfileFamArrayList = ArrayList<FamProfile>()
            val hiddenProfileFamArrayList = ArrayList<FamProfile>()
            for (profile in famProfileArrayList) {
                // Fam type 9 is never listed
                if (profile.famType == 9) {
                    continue
                }
                // Fam type 15 matches are appended after the other matches
                if (containsIgnoreCase(profile.famName, query)) {
                    if (profile.famType != 15) {
                        nonHiddenProfileFamArrayList.add(profile)
                    } else {
                        hiddenProfileFamArrayList.add(profile)
                    }
                    // The continue stops a profile that matched by name from being checked again
                    // by email or phone, so each profile is added at most once.
                    continue
                }
                // Email and phone only count as matches when hasContactPermission is true.
                if (profile.hasContactPermission &&
                    containsIgnoreCase(profile.famEmail, query)
                ) {
                    if (profile.famType != 15) {
                        nonHiddenProfileFamArrayList.add(profile)
                    } else {
                        hiddenProfileFamArrayList.add(profile)
                    }
                    continue
                }
                if (profile.hasContactPermission &&
                    containsIgnoreCase(profile.famPhone, query)
                ) {
                    if (profile.famType != 15) {
                        nonHiddenProfileFamArrayList.add(profile)
                    } else {
                        hiddenProfileFamArrayList.add(profile)
                    }
                }
            }
            // In either branch, the type-15 matches end up after the other matches. When there are
            // no other matches, the result is just the type-15 matches.
            if (nonHiddenProfileFamArrayList.size > 0) {
                if (hiddenProfileFamArrayList.size > 0) {
                    nonHiddenProfileFamArrayList.addAll(hiddenProfileFamArrayList)
                }
            } else {
                if (hiddenProfileFamArrayList.size > 0) {
                    nonHiddenProfileFamArrayList.addAll(hiddenProfileFamArrayList)
                }
            }
            nonHiddenProfileFamArrayList
        }

        return withContext(AppDispatcher.ioDispatcher) {
            // Attaching the achievements to the profiles
            val personIds = filterFamProfileArrayList
                .map { it.famID!! }
                .toTypedArray()
            // One call fetches the achievements for all matched fam IDs. The famID!! above throws
            // if any matched profile has a null famID.
            val achievementsArray = achievementLocalSource.getAchievementsByProfileIds(personIds)
            val updatedProfiles = filterFamProfileArrayList
                .map { profile ->
                    val achievements = achievementsArray
                        .filter { achievement ->
                            profile.famID == achievement.profileID
                        }
                    // An achievement is attached only when exactly one of them has this profile's
                    // ID. With zero or several, the profile's achievement field is left unchanged.
                    // The profiles are changed in place, so the returned list holds the same
                    // objects.
                    if (achievements.isNotEmpty() && achievements.size == 1) {
                        profile.achievement = achievements[0]
                    }
                    profile
                }
            ArrayList(updatedProfiles)
        }
    }

    /**
     * Loads the fam list for a filter group without any search filtering. profileID must not be
     * null, because both branches apply !! to it.
     */
    suspend fun getFamList(filterGroup: Int, profileID: String?): ArrayList<FamProfile> {
        val famProfileArrayList: ArrayList<FamProfile>

        when (filterGroup) {
            // Filter group 7 lists the members of the joined corporate group
            7 -> {
                val corporateGroupProfile = getJoinedCorporateGroup.execute(profileID!!)
                // When no joined corporate group is found, the result is an empty list, so the
                // search then returns no fams.
                famProfileArrayList = if (corporateGroupProfile != null) {
                    getCorporateGroupMembers.execute(corporateGroupProfile)
                } else {
                    ArrayList()
                }
            }
            else -> {
                famProfileArrayList = famRepository.fetchFamList(profileID!!)
            }
        }
        return famProfileArrayList
    }

    override suspend fun execute(param: ParamSearchFam): Pair<ArrayList<FamProfile>, ArrayList<ProfileConnection>> {
        return withContext(AppDispatcher.defaultDispatcher) {
            val profileID = param.profileID
            // The query is lowercased once here and used in that form both for matching fams and
            // for looking up connections.
            val query = param.queryData.lowercase()
            val filterGroup = param.filterGroup
            val famProfileArrayList = getFilteredFamList(filterGroup, profileID, query)
            val profileConnectionArrayList = withContext(AppDispatcher.ioDispatcher) {
                // No profile connections for the corporate group filter
                if (filterGroup == 7) {
                    ArrayList<ProfileConnection>()
                } else {
                    profileConnectionDataSource.getProfileConnections(query)
                }
            }

            // The first element holds the matching fams and the second holds the profile
            // connections.
            Pair(
                famProfileArrayList,
                profileConnectionArrayList
            )
        }
    }
}

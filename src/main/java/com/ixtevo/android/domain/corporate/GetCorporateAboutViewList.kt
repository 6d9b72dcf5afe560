/*
 * Builds the row list for a corporate group's about screen as a flow. It looks up the joined group
 * for the given id, fetches its members and passes them as FamProfile pairs to the badge
 * repository, whose achievement results are mapped into view items. Each emission starts with a
 * header and a separator, then a search row or possibly a downloading row, then one member row
 * plus a separator per member. An achievement Error still yields Success, with no achievements
 * attached to the members.
 */
package com.ixtevo.android.domain.corporate

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.badge.BadgeRepo
import com.ixtevo.android.data.fam.FamRepository
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.FlowUseCase
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.fam.GetCorporateGroupMembersWithContactPermission
import com.ixtevo.android.domain.fam.corporate.GetJoinedCorporateGroup
import com.ixtevo.android.models.mycircle.FamProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetCorporateAboutViewList (private val context : Context,
                                 private val famRepository : FamRepository,
                                 private val getCorporateGroupMembers : GetCorporateGroupMembersWithContactPermission,
                                 private val getJoinedCorporateGroup : GetJoinedCorporateGroup,
                                 private val badgeRepo : BadgeRepo) :
    FlowUseCase<String, Results<ArrayList<AboutCorporateViewItem>>>(AppDispatcher.defaultDispatcher){

    override fun execute(parameters: String): Flow<Results<ArrayList<AboutCorporateViewItem>>> = flow {

        // If no joined group is found, the flow completes without emitting anything.
        getJoinedCorporateGroup.execute(parameters)?.let {

            val grayColor = ResourcesCompat.getColor(context.resources, R.color.prussian_blue_20, null)
            val members = getCorporateGroupMembers.execute(it)
            val corporateMembersFamIds = arrayListOf<FamProfile>()
            // Each pair keeps a member's profileID and famID, in member order.
            members.forEach {member -> corporateMembersFamIds.add(FamProfile(member.profileID, member.famID))}

            // The flowOn below moves this repository flow and the mapping onto the main
            // dispatcher, and each mapped list is re-emitted by the outer flow.
            badgeRepo.getAchievementsIncludingCaller(parameters, corporateMembersFamIds).map {results ->
                val list = arrayListOf<AboutCorporateViewItem>()
                // Non-empty members select the search row; an empty list may show a downloading
                // row instead.
                val successComplete = members.isNotEmpty()
                list.add(AboutCorporateViewItem.HeaderView(it))
                list.add(AboutCorporateViewItem.FullLineView(grayColor))
                if (successComplete) {
                    // famName!! throws a NullPointerException when members exist but the group has
                    // no name.
                    val some_members_title = context.getString(R.string.some_members, it.famName!!)
                    val search_title = context.getString(R.string.search_in_corporate)
                    list.add(AboutCorporateViewItem.SearchView(some_members_title, search_title))
                    list.add(AboutCorporateViewItem.FullLineView(grayColor))
                } else {
                    val isDownloaded = famRepository.isFamProfileActive(parameters)
                    val connected = BaseFragmentDagger_MembersInjector.isNetworkConnected(context)
                    // Needs a connection plus either an active profile or a positive membersCount;
                    // for example, connected with membersCount 0 and an inactive profile adds no
                    // row.
                    if (connected && (isDownloaded || it.membersCount > 0)) {
                        list.add(AboutCorporateViewItem.FamDownloadingView)
                    }
                }
                when (results){
                    is Success -> {
                        val databaseAchievements = results.data
                        members.forEach { member ->
                            val memberAchievement = databaseAchievements.filter { member.famID == it.profileID }
                            // Assigned only on exactly one match: two achievements with profileID
                            // 7 for famID 7 leave the member's existing achievement unchanged.
                            if (memberAchievement.size == 1) member.achievement = memberAchievement[0]
                            val corporateMemberView = AboutCorporateViewItem.CorporateMemberView(member)
                            list.add(corporateMemberView)
                            list.add(AboutCorporateViewItem.FullLineView(grayColor))
                        }
                    }
                    is Error -> {
                        members.forEach {member ->
                            val corporateMemberView = AboutCorporateViewItem.CorporateMemberView(member)
                            list.add(corporateMemberView)
                            list.add(AboutCorporateViewItem.FullLineView(grayColor))
                        }
                    }
                }
                // Both branches wrap the list in Success, so the repository's Error never reaches
                // callers.
                Success(list)
            }.flowOn(AppDispatcher.mainDispatcher).collect { emit(it) }
        }
    }
}

/*
 * Builds the ordered rows of the circle picker for a profile. It loads the profile's fams and its
 * joined corporate group, keeps only fams with status 3, and sorts their ids into per-type member
 * lists and title builders. It then appends rows in a fixed order: all members, an optional
 * some-members row, circle, close friends, acquaintances, other members and, on request, public
 * groups. The work runs on the default dispatcher.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import android.content.res.Resources

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.fam.LoadAllFamUseCase
import com.ixtevo.android.domain.fam.corporate.GetJoinedCorporateGroup
import com.ixtevo.android.models.home.CircleItemGroup
import com.ixtevo.android.models.mycircle.FamTypes

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetCircleSelectionList @Inject constructor(private val resource: Resources,
                                                 private val dispatcher: AppDispatcher,
                                                 private val getJoinedPublicGroup: GetJoinedCorporateGroup,
                                                 private val getFamUseCase: LoadAllFamUseCase): UseCase<ParamGetCircleSelectionList, ArrayList<CircleItemGroup>>() {

    override suspend fun execute(params: ParamGetCircleSelectionList): ArrayList<CircleItemGroup> {
        return withContext(dispatcher.defaultDispatcher) {
            val sharedList: ArrayList<CircleItemGroup> = arrayListOf()

            // Both lookups run before the size check, so the corporate group is fetched even when
            // no fams come back.
            val list = getFamUseCase.execute(params.profileID)
            val corporateGrp = getJoinedPublicGroup.execute(params.profileID)

            if (list.size > 0) {
                val titleBuilder = StringBuilder()
                val subTitle1Builder = StringBuilder()
                val subTitle2Builder = StringBuilder()


                // These lists are created only on their first .value access, either when a fam is
                // added or when a later row reads them.
                val circleMembers = lazy { arrayListOf<String>() }
                val friendsMembers = lazy { arrayListOf<String>() }
                val acquaintanceMembers = lazy { arrayListOf<String>() }
                val someMembers = lazy { arrayListOf<String>() }

                val publicGroups = lazy { ArrayList<CircleItemGroup>() }

                // Stays true unless some status-3 fam is neither type 14 nor 15 and differs from
                // the fixed ID below; it feeds the other-members row.
                var isEmptyFlag = true
                // Filled by the three grouped-type branches and the catch-all branch; the type-15
                // branch adds nothing here.
                val allMembers = ArrayList<String>()

                for (searchFam in list) {

                    // only fams with status 3 are taken into account
                    if (searchFam.status == 3) {
                        // A fam in the joined corporate group goes to someMembers and still runs
                        // through the type checks below, so its id can land in a second list too.
                        if (corporateGrp != null && corporateGrp.famID == searchFam.groupID) {
                            someMembers.value.add(searchFam.famID!!)
                        }

                        // The branches are checked in order and only the first match applies, e.g.
                        // a fam in groups 1 and 2 counts only toward circle; famID must be
                        // non-null here or !! throws.
                        if (FamTypes.isInGroup(1, searchFam.famType)) {
                            BaseFragmentDagger_MembersInjector.appendFamName(titleBuilder, searchFam)
                            circleMembers.value.add(searchFam.famID!!)
                            allMembers.add(searchFam.famID!!)

                        } else if (FamTypes.isInGroup(2, searchFam.famType)) {
                            BaseFragmentDagger_MembersInjector.appendFamName(subTitle1Builder, searchFam)
                            friendsMembers.value.add(searchFam.famID!!)
                            allMembers.add(searchFam.famID!!)

                        } else if (FamTypes.isInGroup(3, searchFam.famType)) {
                            BaseFragmentDagger_MembersInjector.appendFamName(subTitle2Builder, searchFam)
                            acquaintanceMembers.value.add(searchFam.famID!!)
                            allMembers.add(searchFam.famID!!)

                        } else if (searchFam.famType == 15) {
                            // Public groups become their own rows, built from name, id, photo and
                            // member count.
                            val item = CircleItemGroup(searchFam.famName, searchFam.famID, searchFam.famPhoto, searchFam.membersCount)
                            publicGroups.value.add(item)
                        } else if (searchFam.famType != 14 &&
                                searchFam.famID != "94f9edff-5a76-4a33-b090-48c31fd6aebf") {
                            allMembers.add(searchFam.famID!!)
                        }

                        // Example: a status-3 fam of type 15 leaves the flag true, while one in
                        // group 1 clears it unless it has the fixed ID.
                        if (isEmptyFlag && (searchFam.famID != "94f9edff-5a76-4a33-b090-48c31fd6aebf" && searchFam.famType != 14 && searchFam.famType != 15)) {
                            isEmptyFlag = false
                        }
                    }
                }

                //"All Members" group
                sharedList.add(CircleItemGroup(2, 0))
                // The all-members row carries every id gathered in allMembers.
                sharedList.add(CircleItemGroup(1, null, allMembers, false, true))
                sharedList.add(CircleItemGroup(0, 2))

                //someMembers group
                val someMembersExist = corporateGrp != null && !someMembers.value.isEmpty()
                if (corporateGrp != null && someMembersExist) {

                    // The title is the some_members string formatted with the corporate group's
                    // name.
                    sharedList.add(CircleItemGroup(7, null,
                            someMembers.value,
                            someMembers.value.isEmpty(),
                            false,
                            resource.getString(R.string.some_members, corporateGrp?.famName)) )
                }

                //Circle group
                sharedList.add(CircleItemGroup(3, titleBuilder.toString(),
                        circleMembers.value,
                        circleMembers.value.isEmpty()))

                //Close Friends group.
                sharedList.add(CircleItemGroup(4, subTitle1Builder.toString(),
                        friendsMembers.value,
                        friendsMembers.value.isEmpty()))

                //Acquaintances group.
                if (!someMembersExist) {
                    // Acquaintances appear only without a some-members row, so the two rows never
                    // appear together.
                    sharedList.add(CircleItemGroup(5, subTitle2Builder.toString(),
                            acquaintanceMembers.value,
                            acquaintanceMembers.value.isEmpty()))
                }


                //Other Members group.
                sharedList.add(CircleItemGroup(6, null,
                        null,
                        isEmptyFlag,
                        false))


                // When the caller does not ask for public groups, the collected public groups are
                // left out.
                if (params.showPublicGroups) {
                    //Public Groups title.
                    sharedList.add(CircleItemGroup(2, 1))
                    sharedList.add(CircleItemGroup(3, 3, null, null, true, false))

                    //Public groups
                    sharedList.addAll(publicGroups.value)
                }
            }

            // With no fams this is the empty list created at the start.
            return@withContext sharedList
        }
    }
}

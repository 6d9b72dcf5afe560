/*
 * Builds the main friends-and-family list from a pair holding profiles and synced contacts. It
 * publishes with postValue, so it can run on a worker thread. Rows are appended in a fixed order:
 * the contacts block, invitations, then the family, colleagues, friends and buddy sections through
 * appendSection, and a closing view type 10 row. Membership in pendingGroupIds marks a row as
 * pending. View-model flags decide whether a section keeps all of its entries or only its first
 * two.
 */
package app.circle.fnf

import android.Manifest
import android.util.Pair

import androidx.lifecycle.MutableLiveData

import com.ixtevo.android.models.common.ProfileConnection
import com.ixtevo.android.models.common.SortModel
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.models.mycircle.ProfileConnectionViewItem
import com.ixtevo.android.utilities.managers.PermissionManagerActivity
import com.ixtevo.android.viewmodels.FnfViewModel

import java.util.ArrayList

class FnfListBuilder(val pair: Pair<*, *>, val fnfViewModel: FnfViewModel, val processedLiveData: MutableLiveData<Any>) : Runnable {

    override fun run() {
        // pair.first must hold the profile list and pair.second the contact list; these casts
        // throw if either is null or of another type.
        val fnfDataResource = pair.first as ArrayList<FamProfile>
        val contactDataResource = pair.second as ArrayList<ProfileConnection>
        val hasContactsPermission = PermissionManagerActivity.checkPermission(fnfViewModel.application, Manifest.permission.READ_CONTACTS)
        var contactItems = ArrayList<ProfileConnectionViewItem>()
        val items = ArrayList<FriendFamilyViewItem>()
        val treeMap = ArrayList<SortModel<*>>()
        var familyItems = ArrayList<FriendFamilyViewItem>()
        val friendsItems = ArrayList<FriendFamilyViewItem>()
        val colleagueItems = ArrayList<FriendFamilyViewItem>()
        val buddyItems = ArrayList<FriendFamilyViewItem>()
        var invitationItems = ArrayList<FriendFamilyViewItem>()

        var invitationCount = 0
        var familyCount = 0
        var colleagueCount = 0
        var friendCount = 0
        var buddyCount = 0
        //synced contacts and welcome message
        for (item in contactDataResource) contactItems.add(ProfileConnectionViewItem(item,
                fnfViewModel.pendingGroupIds.contains(item.contact)))
        // Without contacts permission, a view type 4 row is always added. When contacts exist, it
        // gets the contacts header before it and a view type 7 row carrying all contacts after it.
        // With permission, the block appears only when there are contacts.
        if (!hasContactsPermission) {
            if (contactItems.size > 0) {
                items.add(FriendFamilyViewItem.getHeaders("contacts", false))
                items.add(FriendFamilyViewItem(4, "contacts"))
                items.add(FriendFamilyViewItem(7, "contacts", contactItems))
            } else {
                items.add(FriendFamilyViewItem(4, "contacts"))
            }
        } else if (contactItems.size > 0) {
            items.add(FriendFamilyViewItem.getHeaders("contacts", false))
            items.add(FriendFamilyViewItem(7, "contacts", contactItems))
        }
        for (item in fnfDataResource) {
            // && binds tighter than ||, so every status 1 profile counts as an invitation, while a
            // status 5 profile counts only when its famType is not 17.
            if (item.status == 1 || item.status == 5 && item.famType != 17) {
                invitationCount += 1
                // The counter rises before the check, so unless the flag is set only the first two
                // entries of each kind become rows, while the count still covers them all.
                if (fnfViewModel.isFnfLoading || invitationCount < 3) invitationItems.add(FriendFamilyViewItem(6,
                        "invitations", item, fnfViewModel.pendingGroupIds.contains(item.famID)))
            } else if (item.status == 3) {
                // A status 3 profile joins only the first group it matches, checked in the order
                // 1, 3, 2, 6. Profiles matching none of these, and profiles with other statuses,
                // are left out.
                if (item.isInGroup(1)) {
                    familyCount += 1
                    if (fnfViewModel.isPublicLoading || familyCount < 3) familyItems.add(FriendFamilyViewItem(5,
                            "family", item, fnfViewModel.pendingGroupIds.contains(item.famID)))
                } else if (item.isInGroup(3)) {
                    colleagueCount += 1
                    if (fnfViewModel.isFnfLoaded || colleagueCount < 3) colleagueItems.add(FriendFamilyViewItem(5,
                            "colleagues", item, fnfViewModel.pendingGroupIds.contains(item.famID)))
                } else if (item.isInGroup(2)) {
                    friendCount += 1
                    if (fnfViewModel.isPublicLoaded || friendCount < 3) friendsItems.add(FriendFamilyViewItem(5,
                            "friends", item, fnfViewModel.pendingGroupIds.contains(item.famID)))
                } else if (item.isInGroup(6)) {
                    buddyCount += 1
                    if (fnfViewModel.isRefreshing || buddyCount < 3) buddyItems.add(FriendFamilyViewItem(5,
                            "buddy", item, fnfViewModel.pendingGroupIds.contains(item.famID)))
                }
            }
        }
        if (invitationItems.size > 0) {
            items.add(FriendFamilyViewItem.getHeaders("invitations", false))
            items.addAll(invitationItems)
            // Example: five invitations with isFnfLoading false keep two rows and add a view type
            // 8 row carrying 5. With isFnfLoading true, all five rows are kept and no count row is
            // added.
            if (invitationCount > 2 && !fnfViewModel.isFnfLoading) items.add(FriendFamilyViewItem(8,
                    "invitations", invitationCount))
        }
        // Each sort value is 1 or 0 by whether the section has members, but the loop below walks
        // the list in insertion order: family, colleagues, friends, buddy.
        treeMap.add(SortModel("family", if (familyCount > 0) 1 else 0))
        treeMap.add(SortModel("colleagues", if (colleagueCount > 0) 1 else 0))
        treeMap.add(SortModel("friends", if (friendCount > 0) 1 else 0))
        treeMap.add(SortModel("buddy", if (buddyCount > 0) 1 else 0))
        for (model in treeMap) {
            if ("family" == model.key) {
                // Each call passes the capped rows, the full count and the same flag that decided
                // the cap above.
                fnfViewModel.appendSection(items, familyItems, familyCount, "family", fnfViewModel.isPublicLoading)
            } else if ("colleagues" == model.key) {
                fnfViewModel.appendSection(items, colleagueItems, colleagueCount, "colleagues", fnfViewModel.isFnfLoaded)
            } else if ("friends" == model.key) {
                fnfViewModel.appendSection(items, friendsItems, friendCount, "friends", fnfViewModel.isPublicLoaded)
            } else if ("buddy" == model.key) {
                fnfViewModel.appendSection(items, buddyItems, buddyCount, "buddy", fnfViewModel.isRefreshing)
            }
        }
        // This row closes the list every time, even when every section is empty.
        items.add(FriendFamilyViewItem(10, "sendInvitation"))
        // postValue delivers on the main thread; several posts made before delivery collapse to
        // the last one.
        processedLiveData.postValue(items)
    }
}

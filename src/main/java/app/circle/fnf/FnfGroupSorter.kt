/*
 * Splits a resource's profile list into three group buckets by famType. It then flattens them into
 * one display list in a fixed order: corporate, channel, public, with each non-empty bucket
 * preceded by its header. A row is flagged pending when its famID is in pendingGroupIds. The
 * finished list and the original resource go to the main-thread executor inside a
 * PostResourceRunnable, so run can execute off the main thread.
 */
package app.circle.fnf

import androidx.lifecycle.MutableLiveData

import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.FnfViewModel

import java.util.ArrayList

class FnfGroupSorter(
        val data: Resource<*>,
        val fnfViewModel: FnfViewModel,
        val liveData: MutableLiveData<Resource<Any>>
) : Runnable {
    override fun run() {
        val corporateGroups = ArrayList<FriendFamilyViewItem>()
        val channelGroups = ArrayList<FriendFamilyViewItem>()
        val publicGroups = ArrayList<FriendFamilyViewItem>()
        val itemsToShow = ArrayList<FriendFamilyViewItem>()

        // data.data must be a non-null list of FamProfile, or this cast throws.
        for (item in data.data as ArrayList<FamProfile>) {
            when (item.famType) {
                14 -> {
                    channelGroups.add(FriendFamilyViewItem(14, "channelGroup", item, fnfViewModel.pendingGroupIds.contains(item.famID)))
                }
                17 -> {
                    corporateGroups.add(FriendFamilyViewItem(12, "corporateGroup", item, fnfViewModel.pendingGroupIds.contains(item.famID)))
                }
                else -> {
                    // Any famType other than 14 or 17 lands here.
                    publicGroups.add(FriendFamilyViewItem(9, "publicGroup", item, fnfViewModel.pendingGroupIds.contains(item.famID)))
                }
            }
        }

        // Example: two famType 17 profiles and one famType 3 profile give a corporate header, two
        // rows, a public header and one row, with no channel section.
        if (corporateGroups.isNotEmpty()) {
            itemsToShow.add(FriendFamilyViewItem.getHeaders("corporateGroup", false))
            itemsToShow.addAll(corporateGroups)
        }

        if (channelGroups.isNotEmpty()) {
            itemsToShow.add(FriendFamilyViewItem.getHeaders("channelGroup", false))
            itemsToShow.addAll(channelGroups)
        }

        if (publicGroups.isNotEmpty()) {
            itemsToShow.add(FriendFamilyViewItem.getHeaders("publicGroup", false))
            itemsToShow.addAll(publicGroups)
        }

        fnfViewModel.executors.mainThread.execute(PostResourceRunnable(liveData, data, itemsToShow))
    }
}

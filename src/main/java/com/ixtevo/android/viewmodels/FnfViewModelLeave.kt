/*
 * Leaves a corporate group or a channel on viewModelScope, with one isLoading toggle before the
 * call and one after it. Both success and failure are published once through actionResult. A
 * success makes the next public-circle load fetch from the network.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.fam.corporate.ParamLeaveCorporateGroup
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.event.SingleEvent
import kotlinx.coroutines.launch

fun FnfViewModel.leave(item: FriendFamilyViewItem) = viewModelScope.launch {
    // Only types 17 and 14 are handled. For any other type, loading is not toggled and nothing
    // else happens.
    if (item.famProfile.famType == 17 || item.famProfile.famType == 14) toggleLoading()
    // 17: corporate group
    if(item.famProfile.famType == 17)
    {
        // A null profile or fam id throws here, after loading was toggled on and before it is
        // toggled back.
        val params = ParamLeaveCorporateGroup(item.famProfile.profileID!!, item.famProfile.famID!!)
        val result = leaveCorporateGroup.execute(params)
        if(result is Success<FamProfile>) {
            // The returned profile is set to type 17 before it is published.
            result.data.famType = 17
            fetchGroupsFromNetwork = true
        }
        // viewModelScope runs on the main dispatcher, so setting the value directly is allowed
        // here.
        actionResult.value = SingleEvent(result)
        pendingGroupIds.remove(item.famProfile.famID)
        toggleLoading()
    } else if(item.famProfile.famType == 14) // 14: channel
    {
        val result = leaveChannel.execute(item.famProfile)
        if(result is Success) {
            fetchGroupsFromNetwork = true
        }
        actionResult.value = SingleEvent(result)
        pendingGroupIds.remove(item.famProfile.famID)
        toggleLoading()
    }
}

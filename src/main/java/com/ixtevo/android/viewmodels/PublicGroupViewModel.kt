/*
 * Runs join and leave requests for one profile on the view model scope and posts each outcome as a
 * one-shot event. Both actions share joinState: it is set to true before the request and to false
 * after it, so an observer sees one busy flag for either action. The profile must be assigned
 * before calling, or the call does nothing.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.fam.channel.JoinChannel
import com.ixtevo.android.domain.fam.channel.LeaveChannel
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.event.SingleEvent

import kotlinx.coroutines.launch

class PublicGroupViewModel(
        private val leaveChannel: LeaveChannel,
        private val joinChannel: JoinChannel
) : BaseViewModel() {
    var profile: FamProfile? = null
    val joinState = MutableLiveData<SingleEvent<Boolean>>()
    val joinResult = MutableLiveData<SingleEvent<Results<FamProfile>>>()
    val leaveResult = MutableLiveData<SingleEvent<Results<FamProfile>>>()
    fun join() {
        viewModelScope.launch {
            // When profile is null the coroutine ends here, before any joinState event, so no busy
            // flag is shown.
            val profile = profile ?: return@launch

            joinState.value = SingleEvent(true)
            // execute suspends here, and joinState stays true until it returns.
            joinResult.value = SingleEvent(joinChannel.execute(profile))
            joinState.value = SingleEvent(false)
        }
    }

    fun leave() {
        viewModelScope.launch {
            val profile = profile ?: return@launch

            joinState.value = SingleEvent(true)
            leaveResult.value = SingleEvent(leaveChannel.execute(profile))
            joinState.value = SingleEvent(false)
        }
    }
}

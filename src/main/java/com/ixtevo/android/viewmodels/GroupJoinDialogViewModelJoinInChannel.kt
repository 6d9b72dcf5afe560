/*
 * Joins a channel on viewModelScope. Progress goes true before the call and false after it, and
 * the result is set in between, so observers get the outcome before progress ends.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.event.SingleEvent
import kotlinx.coroutines.launch

fun GroupJoinDialogViewModel.joinInChannel(channel: FamProfile) = viewModelScope.launch {
    isJoinInProgress.value = SingleEvent(true)
    val result = joinChannel.execute(channel)
    joinResult.value = SingleEvent(result)
    isJoinInProgress.value = SingleEvent(false)
}

/*
 * Holds the state of a channel-join dialog: the JoinChannel use case and two single-use event
 * streams, one for progress and one for the outcome, both written by joinInChannel.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.fam.channel.JoinChannel
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.event.SingleEvent

class GroupJoinDialogViewModel(val joinChannel: JoinChannel) : BaseViewModel() {
    val isJoinInProgress = MutableLiveData<SingleEvent<Boolean>>()
    val joinResult = MutableLiveData<SingleEvent<Results<FamProfile>>>()
}

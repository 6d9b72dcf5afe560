/*
 * Generates an external app share intent in viewModelScope and emits it, together with the
 * caller's request code, as a one-shot event on shareIntentEvent.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.share.GenerateExternalAppIntent
import com.ixtevo.android.domain.share.ParamGenerateExternalAppIntent
import com.ixtevo.android.models.common.ShareIntent
import com.ixtevo.android.models.common.ShareIntentWithRequest
import com.ixtevo.android.utilities.event.SingleEvent
import kotlinx.coroutines.launch

class StepRankPreviewViewModel(
    val generateIntentUseCase: GenerateExternalAppIntent
) : BaseViewModel() {
    val shareIntentEvent = MutableLiveData<SingleEvent<ShareIntent>>()

    /** Builds the external app share intent; requestCode travels with it. */
    fun share(param: ParamGenerateExternalAppIntent, requestCode: Int) {
        // share returns at once, and the event is set only after the use case finishes; the launch
        // is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            val intent = generateIntentUseCase.execute(param)
            shareIntentEvent.value = SingleEvent(ShareIntentWithRequest(intent, requestCode))
        }
    }
}

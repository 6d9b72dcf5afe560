/*
 * Produces share intents for the activity ranking screen and hands them to observers through
 * shareIntentEvent.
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

class ActivityRankingViewModel(
    private val shareIntentGenerator: GenerateExternalAppIntent
) : BaseViewModel() {

    val shareIntentEvent = MutableLiveData<SingleEvent<ShareIntent>>()

    fun share(param: ParamGenerateExternalAppIntent, requestCode:Int) {
        // Runs in viewModelScope, which is cancelled when the ViewModel is cleared and uses the
        // main dispatcher, so the value is assigned on the main thread. The request code travels
        // with the intent inside ShareIntentWithRequest.
        viewModelScope.launch {
            val intent = shareIntentGenerator.execute(param)
            shareIntentEvent.value = SingleEvent(ShareIntentWithRequest(intent, requestCode))
        }
    }
}

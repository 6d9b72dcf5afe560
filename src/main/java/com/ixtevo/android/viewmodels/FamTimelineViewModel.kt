/*
 * Builds an external-app share intent from the caller's parameters inside viewModelScope. It then
 * publishes the intent, paired with the caller's request code, as a SingleEvent in shareEvent.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData

import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.share.GenerateExternalAppIntent
import com.ixtevo.android.domain.share.ParamGenerateExternalAppIntent
import com.ixtevo.android.models.common.ShareIntent
import com.ixtevo.android.models.common.ShareIntentWithRequest
import com.ixtevo.android.utilities.event.SingleEvent

import kotlinx.coroutines.launch

class FamTimelineViewModel(private val generateExternalAppIntent: GenerateExternalAppIntent) : BaseViewModel() {
    val shareEvent = MutableLiveData<SingleEvent<ShareIntent>>()

    fun share(intentParams: ParamGenerateExternalAppIntent, requestCode: Int) {
        viewModelScope.launch {
            // A ShareIntentWithRequest can be stored where a ShareIntent is expected, so observers
            // get the request code together with the intent.
            shareEvent.value = SingleEvent(
                    ShareIntentWithRequest(generateExternalAppIntent.execute(intentParams), requestCode))
        }
    }
}

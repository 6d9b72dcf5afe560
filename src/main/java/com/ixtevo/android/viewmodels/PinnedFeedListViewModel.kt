/*
 * Turns share parameters into an external-app intent and publishes it, together with the caller's
 * request code, as a one-shot event on shareEvent.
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

class PinnedFeedListViewModel(
    private val generateExternalAppIntent: GenerateExternalAppIntent
):BaseViewModel() {

    val shareEvent = MutableLiveData<SingleEvent<ShareIntent>>()
    fun share(intent: ParamGenerateExternalAppIntent, requestCode: Int){
        viewModelScope.launch {
            val shareIntent = generateExternalAppIntent.execute(intent)
            // Wrapping the intent in ShareIntentWithRequest lets the observer receive requestCode
            // with it, even though the event is declared as ShareIntent.
            shareEvent.value = SingleEvent(ShareIntentWithRequest(shareIntent, requestCode))
        }
    }
}

package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData

import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.share.GenerateExternalAppIntent
import com.ixtevo.android.models.common.ShareIntent
import com.ixtevo.android.utilities.event.SingleEvent

/**
 * Emits one share intent per request, built by generateIntentUseCase.
 */
class StepRankPreviewViewModel(
    val generateIntentUseCase: GenerateExternalAppIntent
) : BaseViewModel() {
    val shareIntentEvent = MutableLiveData<SingleEvent<ShareIntent>>()
}

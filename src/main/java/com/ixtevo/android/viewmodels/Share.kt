/*
 * Publishes a share intent paired with its request code as a single event, and suspends until the
 * intent use case returns.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.domain.share.ParamGenerateExternalAppIntent
import com.ixtevo.android.models.common.ShareIntentWithRequest
import com.ixtevo.android.utilities.event.SingleEvent

suspend fun StepRankPreviewViewModel.share(params: ParamGenerateExternalAppIntent, requestCode: Int) {
    shareIntentEvent.value =
        SingleEvent(
            ShareIntentWithRequest(
                generateIntentUseCase.execute(params),
                requestCode
            )
        )
}

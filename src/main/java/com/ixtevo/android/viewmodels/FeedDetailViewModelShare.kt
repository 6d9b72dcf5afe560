/*
 * Builds an external-app intent through the view model's use case and publishes it, paired with
 * the request code, to shareIntentEvent. LiveData value assignment must happen on the main thread.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.domain.share.ParamGenerateExternalAppIntent
import com.ixtevo.android.models.common.ShareIntentWithRequest
import com.ixtevo.android.utilities.event.SingleEvent

class FeedDetailViewModelShare(
  val viewModel: FeedDetailViewModel,
  private val params: ParamGenerateExternalAppIntent,
  private val requestCode: Int
) {

  suspend fun run() {
    viewModel.shareIntentEvent.value =
        SingleEvent(
            ShareIntentWithRequest(
                viewModel.generateExternalAppIntent.execute(params),
                requestCode
            )
        )
  }
}

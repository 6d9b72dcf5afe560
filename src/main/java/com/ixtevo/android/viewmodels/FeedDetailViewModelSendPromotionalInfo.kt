/*
 * Sends promotional info for the view model's current feed with the given type. When currentFeed
 * has no value, run returns without calling the use case.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.domain.feed.ParamSendPromotionalInfo

class FeedDetailViewModelSendPromotionalInfo(val  viewModel: FeedDetailViewModel,
                                             private val promotionalType: Int) {

    suspend fun run() {
        val feed = viewModel.currentFeed.value ?: return
        viewModel.sendPromotionalInfoUseCase
            .execute(ParamSendPromotionalInfo(feed, promotionalType))
    }
}

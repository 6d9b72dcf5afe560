/*
 * Holds the state for a feed detail screen and starts its promotional-info call. The context and
 * three use cases are injected. Helper classes in this package read them through the view model
 * and write results back into its LiveData fields. sendPromotionalInfo launches one such helper in
 * viewModelScope.
 */
package com.ixtevo.android.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.feed.SendPromotionalInfo
import com.ixtevo.android.domain.notification.DeleteStatusNotifications
import com.ixtevo.android.domain.share.GenerateExternalAppIntent
import com.ixtevo.android.models.common.ShareIntent
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.event.SingleEvent
import kotlinx.coroutines.launch

class FeedDetailViewModel(val context: Context,
                          val sendPromotionalInfoUseCase: SendPromotionalInfo,
                          val deleteStatusNotifications: DeleteStatusNotifications,
                          val generateExternalAppIntent: GenerateExternalAppIntent): BaseViewModel() {

    /**
     * Set by FeedDetailViewModelShare with a ShareIntentWithRequest that carries the caller's
     * request code.
     */
    val shareIntentEvent = MutableLiveData<SingleEvent<ShareIntent>>()
    val feedUpdateEvent = MutableLiveData<SingleEvent<Pair<Int, ProfileFeeds>>>()
    /**
     * Read by FeedDetailViewModelSendPromotionalInfo, which skips its call while this has no
     * value.
     */
    val currentFeed = MutableLiveData<ProfileFeed>()

    var familyMembers: List<FamLocal>? = null
    var loading = false

    fun sendPromotionalInfo(promotionalType: Int) {
        viewModelScope.launch { FeedDetailViewModelSendPromotionalInfo(this@FeedDetailViewModel, promotionalType).run() }
    }
}

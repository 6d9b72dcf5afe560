/*
 * Holds the live feed screen's state as LiveData and runs each use case in viewModelScope. A
 * profile id given to setProfileId is stored in profileId, which feeds observes as a source and
 * turns into a new load of the initial feed list. The FAB options load once when the object is
 * built. Every other method starts one use case. Of those, only share publishes a result, through
 * shareIntent, and saving to the cache needs profileId to be set first.
 */
package com.ixtevo.android.viewmodels

import android.util.Pair
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.activities.GetFabOptionList
import com.ixtevo.android.domain.feed.DisableInvitationListTile
import com.ixtevo.android.domain.feed.GetInitialFeeds
import com.ixtevo.android.domain.feed.ParamSaveFeedsToCache
import com.ixtevo.android.domain.feed.ParamSendFeedReached
import com.ixtevo.android.domain.feed.SaveFeedsToCache
import com.ixtevo.android.domain.feed.SendFeedReached
import com.ixtevo.android.domain.notification.ClearInvitationNotification
import com.ixtevo.android.domain.notification.DeleteStatusNotifications
import com.ixtevo.android.domain.share.GenerateExternalAppIntent
import com.ixtevo.android.domain.share.ParamGenerateExternalAppIntent
import com.ixtevo.android.models.common.ShareIntent
import com.ixtevo.android.models.common.ShareIntentWithRequest
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.event.SingleEvent
import com.ixtevo.android.views.common.custom.activityoption.FabOption
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class LiveFeedViewModel(private val getFabOptionList: GetFabOptionList, private val deleteStatusNotifications: DeleteStatusNotifications, private val getInitialFeeds: GetInitialFeeds, private val saveFeeds: SaveFeedsToCache, private val sendFeedReached: SendFeedReached, private val disableInvitationListTile: DisableInvitationListTile, private val clearInviteNotification: ClearInvitationNotification, private val generateExternalAppIntent: GenerateExternalAppIntent) : BaseViewModel() {

    val fabOptions = MutableLiveData<ArrayList<FabOption>>()
    val profileId = MutableLiveData<String>()
    /**
     * A MediatorLiveData so it can observe profileId; each list is wrapped in a SingleEvent.
     */
    val feeds = MediatorLiveData<SingleEvent<ArrayList<ProfileFeed>>>()
    val shareIntent = MutableLiveData<SingleEvent<ShareIntent>>()
    /**
     * Tracks the most recent feed load so loadInitialFeeds can cancel it; stays null until the
     * first profile id arrives.
     */
    private var loadFeedsJob: Job? = null

    // The init block runs when the class is instantiated.
    init {
        // Reload the initial feed list whenever `profileId` changes.
        feeds.addSource(profileId) { loadInitialFeeds(it) }

        // `viewModelScope.launch` starts an asynchronous task (coroutine). This coroutine will be cancelled if the ViewModel is cleared/destroyed.
        viewModelScope.launch {
            // Load the options shown by the floating action button.
            fabOptions.value = getFabOptionList.execute(0)
        }
    }

    fun loadInitialFeeds(profileID: String) {
        // Every id change launches its own load and cancels the earlier one, so only the latest
        // load sets `feeds`.
        loadFeedsJob?.cancel()
        loadFeedsJob = viewModelScope.launch {
            val result = getInitialFeeds.execute(profileID)
            // If a newer id cancelled this job while execute was still running, this throws
            // instead of writing the older list into feeds.
            ensureActive()
            feeds.value = SingleEvent(result)
        }
    }

    fun saveFeedToCache(feeds: ArrayList<ProfileFeed>?) {
        // Does nothing until a profile id is set; a null list is sent to the use case as an empty
        // list.
        profileId.value?.let { profileID ->
            viewModelScope.launch {
                saveFeeds.execute(ParamSaveFeedsToCache(profileID, feeds ?: arrayListOf()))
            }
        }
    }

    fun clearInvitationNotification(famID: String){
        viewModelScope.launch {
            clearInviteNotification.execute(famID)
        }
    }

    fun setProfileId(profileID: String) {
        // request feeds only when profile id is changed
        if (profileId.value.isNullOrBlank() || profileId.value != profileID){
            profileId.value = profileID
        }
    }

    fun removeInvitationTile(profileFeed: ProfileFeed){
        viewModelScope.launch {
            disableInvitationListTile.execute(profileFeed)
        }
    }

    fun removeStatusNotifications(timeLineLogId: String) {
        viewModelScope.launch {
            deleteStatusNotifications.execute(timeLineLogId)
        }
    }

    fun sendReachedInteractionData(feeds: ArrayList<ProfileFeed>, positions: Pair<Int, Int>){
        viewModelScope.launch {
            sendFeedReached.execute(ParamSendFeedReached(feeds, positions))
        }
    }

    fun share(param: ParamGenerateExternalAppIntent, requestCode: Int) {
        viewModelScope.launch {
            val intent = generateExternalAppIntent.execute(param)
            // The caller's requestCode is paired with the generated intent so that whoever
            // observes shareIntent receives both together.
            val request = ShareIntentWithRequest(intent, requestCode)
            shareIntent.value = SingleEvent(request)
        }
    }
}

/*
 * Holds the state of a status post being written or edited. The screen sets the plain fields first
 * (profile, profileFeed, sharingType, sourceMode, selectedCircleIds, isEditing) and then calls
 * methods. Each method launches a coroutine in viewModelScope and publishes its result to a
 * LiveData. loadingLiveData is set to true while circles are fetched, images are processed or a
 * post is updated, and back to false afterwards. One-shot results are wrapped in SingleEvent.
 * profile is lateinit, so it must be assigned before getSelectionList, updateFromDb or updatePost
 * runs.
 */
package com.ixtevo.android.controlers.home.statusshare

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.controlers.home.statusshare.models.Next
import com.ixtevo.android.controlers.home.statusshare.models.Post
import com.ixtevo.android.controlers.home.statusshare.models.PostActionType
import com.ixtevo.android.controlers.home.statusshare.models.Update
import com.ixtevo.android.controlers.home.statusshare.usecases.GetCircleSelectionList
import com.ixtevo.android.controlers.home.statusshare.usecases.GetStatusContentList
import com.ixtevo.android.controlers.home.statusshare.usecases.ParamEditableGetStatusContentList
import com.ixtevo.android.controlers.home.statusshare.usecases.ParamGetCircleSelectionList
import com.ixtevo.android.controlers.home.statusshare.usecases.ParamNewGetStatusContentList
import com.ixtevo.android.controlers.home.statusshare.usecases.ParamUpdatePost
import com.ixtevo.android.controlers.home.statusshare.usecases.ProcessImageForStatusShare
import com.ixtevo.android.controlers.home.statusshare.usecases.UpdatePost
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.challenge.SaveChallenge
import com.ixtevo.android.domain.fam.corporate.GetJoinedCorporateGroup
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.home.CircleItemGroup
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.SharingType
import com.ixtevo.android.utilities.event.SingleEvent
import kotlinx.coroutines.launch

class StatusShareViewModel(
    dispatcher: AppDispatcher,
    private val getStatusContentList: GetStatusContentList,
    private val updatePost: UpdatePost,
    private val getJoinedPublicGroup: GetJoinedCorporateGroup,
    private val processImageForStatusShare: ProcessImageForStatusShare,
    private val saveChallenge: SaveChallenge,
    private val getSelectionList: GetCircleSelectionList
) : BaseViewModel() {

    var sharedText: String? = null
    var sharingType = 0
    var sourceMode = 0
    /**
     * Read only by updateFromDb, which acts on it only when it holds exactly one id.
     */
    var selectedCircleIds: ArrayList<String>? = null
    var isEditing = false // edit post or not
    var referenceID: String? = null
    var challengeName: String? = null
    var challengeHashTag: String? = null
    var feedIDNeedsToHide: String? = null
    val isPublicSharing = MutableLiveData<Boolean>()
    val isSourceNameEmpty = MutableLiveData<Boolean>()

    lateinit var profile: Profile
    var profileFeed: ProfileFeed? = null
    /**
     * Set to true only by updateFromDb and never set back to false here; getPostActionType reads
     * it.
     */
    var isOwnPost = false

    val isAnonymous: MutableLiveData<Boolean> = MutableLiveData()
    var statusItemsLiveData: MutableLiveData<ArrayList<StatusItemContent>> = MutableLiveData()
    var circleItemsLiveData: MutableLiveData<ArrayList<CircleItemGroup>> = MutableLiveData()
    var postActionTypeLiveData: MutableLiveData<PostActionType> = MutableLiveData()
    var canPostLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val photoEventLiveData = MutableLiveData<SingleEvent<ArrayList<PhotoContent>?>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Passed unchanged into ParamGetCircleSelectionList.
     */
    var includeAll = true
    val postResultLiveData = MutableLiveData<SingleEvent<ProfileFeed?>>()

    /**
     * Any list of more than two items is accepted outright. One or two items are accepted only if
     * at least one has content according to hasContentData. An empty list is never accepted.
     */
    fun canPost(itemContents: ArrayList<StatusItemContent>): Boolean {
        var valid = false
        val itemSize = itemContents.size
        if (itemSize > 2) {
            valid = true
        } else if (itemSize > 0) {
            for (content in itemContents) {
                if (BaseFragmentDagger_MembersInjector.hasContentData(content)) {
                    valid = true
                    break
                }
            }
        }

        // When editing a post whose one or two items have no content, the only change that makes
        // it postable is the anonymous switch. Example: the feed's display name is "  ", which
        // trims to length 0, so anonymous is true; if isAnonymous.value is false, the values
        // differ and valid becomes true. If isAnonymous is still null, the result is false.
        if (isEditing && !valid && itemSize > 0) {
            if (!valid) {
                val lastValue = isAnonymous.value
                // a feed without a source display name counts as anonymous
                val anonymous = profileFeed?.let {
                    (it.sourceProfileInfo?.displayName?.trim()?.length ?: 0) == 0
                } ?: false
                valid = lastValue != null && anonymous != lastValue
            }
            return valid
        }
        return valid
    }

    /**
     * True only when SharingType does not treat the type as public and the type is not 3.
     */
    fun isNonPublicSharing(): Boolean {
        return !SharingType.isPublicSharing(sharingType) && sharingType != 3
    }

    fun addChallenge(challengeName: String) {
        viewModelScope.launch {
            saveChallenge(challengeName)
        }
    }

    /**
     * Editing takes priority over everything else. Otherwise sourceMode 5 or 2 gives Post, and any
     * other mode gives Post only when isOwnPost is set. updateFromDb must have finished before
     * this runs for its result to count.
     */
    fun getPostActionType() {
        viewModelScope.launch {
            val type = if (isEditing) {
                Update
            } else when (sourceMode) {
                5 -> Post
                2 -> Post
                else -> if (isOwnPost) Post else Next
            }
            postActionTypeLiveData.value = type
        }
    }

    fun getSelectionList() {
        viewModelScope.launch {
            // When profileID is null nothing is fetched, and the loading flag is never raised.
            if (profile.profileID != null) {
                loadingLiveData.value = true
                val param = ParamGetCircleSelectionList(profile.profileID!!, includeAll)
                circleItemsLiveData.value = getSelectionList.invoke(param)
                loadingLiveData.value = false
            }
        }
    }

    fun getStatusContentList() {
        viewModelScope.launch {
            // With an existing feed the items are built from it for editing; otherwise a new list
            // is built from sharedText and an empty list.
            if (profileFeed != null) {
                statusItemsLiveData.value =
                    getStatusContentList.invoke(ParamEditableGetStatusContentList(profileFeed!!))
            } else {
                statusItemsLiveData.value = getStatusContentList.invoke(
                    ParamNewGetStatusContentList(
                        sharedText,
                        ArrayList()
                    )
                )
            }
        }
    }

    fun handleImage(imageUris: ArrayList<Uri>) {
        viewModelScope.launch {
            loadingLiveData.value = true
            val photoContents = processImageForStatusShare(imageUris)
            // The processed photos, which may be null, are delivered once through SingleEvent.
            photoEventLiveData.value = SingleEvent(photoContents)
            loadingLiveData.value = false
        }
    }

    fun updateFromDb() {
        viewModelScope.launch {
            val selectIds = selectedCircleIds ?: return@launch

            // Only a selection of exactly one circle is compared with the joined corporate group.
            if (selectIds.isEmpty() || selectIds.size > 1) return@launch

            val profileId = profile.profileID
            // profileID is force-unwrapped here, so a null id throws inside the coroutine.
            val corporateGroup = getJoinedPublicGroup(profileId!!)

            if (corporateGroup?.famID == selectedCircleIds!![0]) isOwnPost = true
        }
    }

    fun updatePost(items: ArrayList<StatusItemContent>) {
        viewModelScope.launch {
            loadingLiveData.value = true
            // profileFeed must already be set, so this only works in edit mode; an unset anonymous
            // flag is sent as false.
            val result = updatePost.invoke(
                ParamUpdatePost(
                    profile,
                    profileFeed!!,
                    items,
                    isAnonymous.value ?: false
                )
            )
            postResultLiveData.value = SingleEvent(result)
            loadingLiveData.value = false
        }
    }
}

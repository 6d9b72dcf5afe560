/*
 * Builds and merges the data behind two lists: a friends-and-family list in fnfItems and a
 * public-circle list in publicCircleItems. Each list is a MediatorLiveData. The init block ties
 * both mediators to isLoading and isProcessing, and ties fnfItems also to a preference-backed
 * FamChangeLiveData and to itself, through observer objects that get this view model. loadFnfList
 * and loadPublicCircleList each build a fresh source chain, read profileId at call time, and
 * attach the chain to the matching mediator. fetchGroupsFromNetwork and pendingGroupIds are also
 * changed by the leave extension and by FnfViewModelJoinGroupObserver.
 */
package com.ixtevo.android.viewmodels

import android.content.Context
import androidx.lifecycle.Transformations
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.fam.channel.LeaveChannel
import com.ixtevo.android.domain.fam.corporate.LeaveCorporateGroup
import com.ixtevo.android.livedata.FamChangeLiveData
import com.ixtevo.android.models.common.ProfileConnection
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.repository.ProfileConnectionRepo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.event.SingleEvent
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import app.circle.fnf.FnfContactsLoadObserver
import app.circle.fnf.FnfFetchFunction
import app.circle.fnf.FnfListObserver
import app.circle.fnf.FnfRefreshAndUpdateObserver
import app.circle.fnf.FnfRefreshObserver
import app.circle.fnf.FnfRefreshObserver2
import app.circle.fnf.FnfResourceMapFunction
import app.circle.fnf.FnfResourceObserver
import app.circle.fnf.FnfSyncOnStateOneObserver
import app.circle.fnf.FnfSyncOnStateTwoObserver
import app.fam.repo.SuggestedConnectionsLoader as FnfDataLoadTask
import app.fam.repo.ConditionalSaveObserver as GroupsFetchObserver

/**
 * The two leave use cases are called only by the leave extension; application is the context the
 * repositories and database helpers are built with.
 */
class FnfViewModel(val application: Context, val leaveCorporateGroup: LeaveCorporateGroup, val leaveChannel: LeaveChannel):
    BaseViewModel() {
    @JvmField var isFnfLoading = false
    @JvmField var isPublicLoading = false
    @JvmField var isFnfLoaded = false
    @JvmField var isPublicLoaded = false
    @JvmField var isRefreshing = false
    var profileId: String? = null
    @JvmField var isJoining = false
    @JvmField var isLeaving = false
    /**
     * Read once by loadPublicCircleList and set back to false there, so a request for network
     * groups applies to the next call only; a successful join or leave sets it to true.
     */
    @JvmField var fetchGroupsFromNetwork = false

    val fnfItems = MediatorLiveData<ArrayList<FriendFamilyViewItem>>()
    val publicCircleItems = MediatorLiveData<Resource<ArrayList<FriendFamilyViewItem>>>()

    val actionResult =  MutableLiveData<SingleEvent<Results<FamProfile>>>()
    val isLoading = MutableLiveData<Boolean>()

    val executors: AppExecutors = AppExecutors.getInstance()
    /**
     * Ids of groups with a join or leave in progress. Duplicates are allowed, and remove drops
     * only the first match, so an id added twice stays listed after one removal.
     */
    @JvmField val pendingGroupIds = ArrayList<String?>()

    @JvmField
    var pageNumber: Int = 1

    val isProcessing = MutableLiveData<Boolean>()

    val profileConnectionRepo: ProfileConnectionRepo
    val fnfRepository: FnfRepository

    init {
        // both repositories share the same network manager and connection helper
        val networkManager = VolleyRequestManager.getInstance(application)
        val connection = DBHelperProfileConnection(application)
        profileConnectionRepo = ProfileConnectionRepo(application, networkManager, connection)
        fnfRepository = FnfRepository(application, executors, DBHelperFam(application), connection, networkManager, AppFileManager.getInstance(application))

        // FamChangeLiveData is built on the default shared preferences, and its emissions become a
        // source of fnfItems.
        val data = FamChangeLiveData(AppSettingDefaultValue.LanguageValueEnum.getDefaultSharedPreferences(application))
        fnfItems.addSource(isLoading, FnfSyncOnStateTwoObserver(this))
        fnfItems.addSource(data, FnfRefreshAndUpdateObserver(this))
        fnfItems.addSource(isProcessing, FnfRefreshObserver2(this))
        // fnfItems is a source of itself, so every value it takes is also passed to
        // FnfContactsLoadObserver.
        fnfItems.addSource(fnfItems, FnfContactsLoadObserver(this))

        publicCircleItems.addSource(isLoading, FnfSyncOnStateOneObserver(this))
        publicCircleItems.addSource(isProcessing, FnfRefreshObserver(this))
    }

    /**
     * count is separate from items.size. For example, count 5 with isSeeAll false gives a header,
     * the items, then a type 8 row with title and 5. Count 2 or less, or see-all mode, gives no
     * extra row. An empty items list adds nothing, not even the header.
     */
    fun appendSection(profiles: ArrayList<FriendFamilyViewItem>, items: ArrayList<FriendFamilyViewItem>, count: Int, title: String, isSeeAll: Boolean) {
        if (items.size > 0) {
            profiles.add(FriendFamilyViewItem.getHeaders(title, true))
            profiles.addAll(items)
            if (!isSeeAll && count > 2) {
                // view type 8 is the "load more" line of a section
                profiles.add(
                    FriendFamilyViewItem(
                        8,
                        title,
                        count
                    )
                )
            }
        }
    }

    /**
     * The first call on an empty isLoading posts true. The new value is posted, not set, so it
     * reaches observers on the main thread later, and a call made before then reads the old value.
     */
    fun toggleLoading() {
        isLoading.postValue(isLoading.value?.not() ?: true)
    }

    /**
     * Each call makes a new repoResult and adds another source to fnfItems, while sources from
     * earlier calls stay attached.
     */
    fun loadFnfList() {
        val repository = fnfRepository
        val repoResult = MutableLiveData<android.util.Pair<ArrayList<FamProfile>, ArrayList<ProfileConnection>>>()
        // the list is loaded in the background and posted to repoResult
        repository.appExecutors.diskIO.execute(FnfDataLoadTask(repository, profileId, repoResult))
        // switchMap passes each background result to FnfFetchFunction and follows only the
        // LiveData it returns for the latest result; FnfListObserver also gets this derived
        // LiveData.
        val animal = Transformations.switchMap(repoResult, FnfFetchFunction(this))
        fnfItems.addSource(animal, FnfListObserver(this, animal))
    }

    fun loadPublicCircleList() {
        // Captured before the flag is reset below, so the observer built here still sees a pending
        // network request.
        val fromNetwork = fetchGroupsFromNetwork
        val repository = fnfRepository
        val result = MediatorLiveData<Resource<ArrayList<FamProfile>>>()
        // result starts in the loading state before any groups are known.
        result.postValue(Resource.loading(null))
        val cachedGroups = MutableLiveData<ArrayList<FamProfile>>()
        result.addSource(cachedGroups, GroupsFetchObserver(repository, result, cachedGroups, fromNetwork, profileId))
        // The database read runs on the calling thread, and setValue requires the main thread.
        // GroupsFetchObserver receives this list once result has an active observer.
        cachedGroups.value = repository.dbHelperFam.getProfilesOfTypes(profileId)
        val animal = Transformations.switchMap(result, FnfResourceMapFunction(this))
        // After this reset, the next call passes false unless a join or leave sets the flag again.
        fetchGroupsFromNetwork = false
        publicCircleItems.addSource(animal, FnfResourceObserver(this))
    }

    companion object {
        val TAG: String = FnfViewModel::class.java.simpleName
    }
}

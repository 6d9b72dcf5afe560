/*
 * Backs a circle search screen. Changes to searchText and to loading feed friendResults through
 * two observers attached in init. searchFNF runs a search for the current profile and hands the
 * result to a builder on the compute executor. leave takes the user out of a corporate group or a
 * channel and posts the result. The loading flag is flipped, not set, so every toggle on a path
 * needs a matching one.
 */
package com.ixtevo.android.viewmodels

import android.content.Context

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.fam.ParamSearchFam
import com.ixtevo.android.domain.fam.SearchFam
import com.ixtevo.android.domain.fam.channel.LeaveChannel
import com.ixtevo.android.domain.fam.corporate.LeaveCorporateGroup
import com.ixtevo.android.domain.fam.corporate.ParamLeaveCorporateGroup
import com.ixtevo.android.livedata.FamChangeLiveData
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.event.SingleEvent
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.utilities.volley.VolleyRequestManager

import app.circle.fnf.SearchFnfObserver2 as LoadingChangeObserver
import app.circle.fnf.SearchFnfObserver
import app.circle.fnf.SearchResultsBuilder

import kotlinx.coroutines.launch

class SearchCircleViewModel(
        private val context: Context,
        private val leaveCorporateGroup: LeaveCorporateGroup,
        private val leaveChannel: LeaveChannel,
        private val searchFam: SearchFam,
) : BaseViewModel() {
    private val executors: AppExecutors = AppExecutors.getInstance()
    val repository: FnfRepository
    /**
     * leave removes the item's famID once its request finishes, whether it succeeded or failed.
     */
    val removingFamIds = ArrayList<String?>()
    private val loading = MutableLiveData<Boolean?>()
    private val leaveResult = MutableLiveData<SingleEvent<Results<FamProfile>>>()
    val famChangeData: FamChangeLiveData
    /**
     * Sent as the page of every search built in searchFNF; nothing in this class changes it.
     */
    var page = 0
    fun getLeaveResult(): MutableLiveData<SingleEvent<Results<FamProfile>>> {
        return leaveResult
    }

    fun toggleLoading() {
        // Null counts as false, so the first call sets true and the next sets false. Each change
        // also reaches friendResults through the loading observer.
        loading.value = !(loading.value ?: false)
    }

    val searchText = MutableLiveData<String>()
    val friendResults = MediatorLiveData<Resource<ArrayList<FriendFamilyViewItem>>>()

    fun leave(item: FriendFamilyViewItem) {
        viewModelScope.launch {
            toggleLoading()

            // 17: corporate group, 14: channel
            val result = when (item.famProfile.famType) {
                // Corporate groups are left by profile id and fam id, both asserted non-null;
                // channels take the whole profile.
                17 -> leaveCorporateGroup.execute(ParamLeaveCorporateGroup(item.famProfile.profileID!!, item.famProfile.famID!!))
                14 -> leaveChannel.execute(item.famProfile)
                else -> {
                    // The type is neither 17 nor 14, so the flag is flipped back to undo the
                    // toggle above and nothing is posted.
                    toggleLoading()
                    return@launch
                }
            }

            val valid = result is Success

            leaveResult.value = SingleEvent(result)
            // Runs after the result is posted, on success and on failure alike, followed by the
            // closing toggle.
            removingFamIds.remove(item.famProfile.famID)
            toggleLoading()
        }
    }

    fun searchFNF(keyword: String?) {
        viewModelScope.launch {
            // keyword must not be null. The search uses the cached current profile id and the
            // current page.
            val param = ParamSearchFam(GlobalCache.CurrentProfileID, keyword!!, page)
            val result = searchFam.execute(param)
            val observer = SearchResultsBuilder(result, this@SearchCircleViewModel)
            // The builder gets the raw result and this view model, and runs on the compute
            // executor instead of the main thread.
            executors.computeExecutor.execute(observer)
        }
    }

    init {
        famChangeData = FamChangeLiveData(AppSettingDefaultValue.LanguageValueEnum.getDefaultSharedPreferences(context))

        repository = FnfRepository(
                context,
                executors,
                DBHelperFam(context),
                DBHelperProfileConnection(context),
                VolleyRequestManager.getInstance(context),
                AppFileManager.getInstance(context)
        )

        // Both sources are added only after repository and famChangeData are set, so the
        // observers, which receive this view model, find them ready.
        friendResults.addSource(searchText, SearchFnfObserver(this))
        friendResults.addSource(loading, LoadingChangeObserver(this))
    }
}

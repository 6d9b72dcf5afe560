package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.data.badge.ParamGetBadgeList
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.badge.GetBadgeList
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.home.FeedContent
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Loads the badge store through GetBadgeList for the set profile and posts the outcome into
 * badgeResults.
 */
class BadgeViewModel(private val getBadgeList: GetBadgeList) : BaseViewModel() {

    val badgeResults = MutableLiveData<Results<ArrayList<ArrayList<FeedContent>>>>()
    val badegeDetailResults = MutableLiveData<Results<ArrayList<ArrayList<FeedContent>>>>()
    /**
     * Must be assigned before getBadgeStore or refresh is called; it is read inside the coroutine,
     * so an unset value throws UninitializedPropertyAccessException there.
     */
    lateinit var profile: Profile

    fun getBadgeStore() {
        viewModelScope.launch {
            badgeResults.value = getBadgeList
                    .execute(ParamGetBadgeList(profile))
        }
    }


    fun refresh() {
        viewModelScope.launch {
            badgeResults.value = getBadgeList
                    .execute(ParamGetBadgeList(profile).apply {
                        forceRefresh = true
                    })
        }
    }
}

/*
 * Holds the list of share targets as LiveData and loads it through GetSharingList in a coroutine;
 * observers receive nothing until the first load sets a value.
 */
package com.ixtevo.android.controlers.common.share

import androidx.lifecycle.MutableLiveData

import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.share.GetSharingList
import com.ixtevo.android.domain.share.ParamSharingList
import com.ixtevo.android.models.common.AppSharingInfo

import kotlinx.coroutines.launch

class ShareViewModel(val getSharingList: GetSharingList) : BaseViewModel() {

    val groups: MutableLiveData<ArrayList<AppSharingInfo>> = MutableLiveData()

    fun getGroups(paramSharingList: ParamSharingList) {
        // Overlapping calls are not cancelled, so whichever finishes last sets the list.
        viewModelScope.launch {
            groups.value = getSharingList.execute(paramSharingList)
        }
    }
}

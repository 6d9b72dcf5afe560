/*
 * Holds the weight screen's state: the use cases injected through the constructor, the identifiers
 * userId, settingsId and goalId, and the LiveData outputs. userId and settingsId start empty and
 * goalId starts null, and each is read only when a load or save runs, so it must be set before
 * then. The extension functions in this package each launch a coroutine on viewModelScope, call
 * one use case and write its result to one of these LiveData fields. Loads first read the weight
 * unit through getWeightSettings, so lists and view data come in the configured unit.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData

import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.activities.weight.AddWeight
import com.ixtevo.android.domain.activities.weight.AddWeightViewData
import com.ixtevo.android.domain.activities.weight.DeleteWeight
import com.ixtevo.android.domain.activities.weight.GetViewDataForAddWeight
import com.ixtevo.android.domain.activities.weight.GetWeightViewList
import com.ixtevo.android.domain.activities.weight.ParamGetWeightViewList
import com.ixtevo.android.domain.activities.weight.UpdateWeight
import com.ixtevo.android.domain.notification.ClearAndReadNotificationByReferenceID
import com.ixtevo.android.domain.settings.GetWeightSettings
import com.ixtevo.android.models.common.WeightUnit
import com.ixtevo.android.models.dalranex.ActivityViewItem
import com.ixtevo.android.models.dalranex.Weight
import com.ixtevo.android.utilities.event.SingleEvent

import kotlinx.coroutines.launch

class WeightViewModel(val updateWeight: UpdateWeight, val deleteWeight: DeleteWeight,
                      val addWeight: AddWeight, val getViewDataForAddWeight: GetViewDataForAddWeight,
                      val getWeightViewList: GetWeightViewList, val getWeightSettings: GetWeightSettings,
                      val clearAndReadNotificationByReferenceID: ClearAndReadNotificationByReferenceID) : BaseViewModel() {
    val saveWeightResult = MutableLiveData<SingleEvent<Results<Weight>>>()
    var goalId: String? = null
    val weightViewList = MutableLiveData<ArrayList<ActivityViewItem>>()
    var selectedWeight: Weight? = null

    var isEdit:Boolean = false
    var userId:String = ""
    var settingsId: String = ""

    val errorMessage = MutableLiveData<SingleEvent<String>>()
    val message = MutableLiveData<String>()

    val addWeightViewData = MutableLiveData<AddWeightViewData>()
    val weightUnit = MutableLiveData<SingleEvent<WeightUnit>>()

    /**
     * Inside this function, getWeightViewList.execute refers to the injected use case property,
     * while a bare getWeightViewList() call refers to this function. The unit is fetched again on
     * every call, so a changed setting takes effect at the next reload.
     */
    fun getWeightViewList(){
        viewModelScope.launch {
            val weightUnit = getWeightSettings.execute(settingsId)
            weightViewList.value = getWeightViewList.execute(ParamGetWeightViewList(userId, weightUnit))
        }
    }

}

/*
 * Holds the use cases and LiveData state shared by the sleep extension functions in this package,
 * which read userId and clientId and write activityItems, addEditData and saveResult.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData

import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.activities.GetSelectionList
import com.ixtevo.android.domain.activities.sleep.AddSleep
import com.ixtevo.android.domain.activities.sleep.DeleteSleep
import com.ixtevo.android.domain.activities.sleep.GetAddEditSleepViewData
import com.ixtevo.android.domain.activities.sleep.GetSleepViewList
import com.ixtevo.android.domain.activities.sleep.ResultGetAddEditSleepViewData
import com.ixtevo.android.domain.activities.sleep.UpdateSleep
import com.ixtevo.android.domain.notification.ClearAndReadNotificationByReferenceID
import com.ixtevo.android.models.dalranex.ActivityViewItem
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.utilities.event.SingleEvent

class SleepViewModel(
    val addEditViewDataUseCase: GetAddEditSleepViewData,
    val updateSleepUseCase: UpdateSleep,
    val deleteSleepUseCase: DeleteSleep,
    val addSleepUseCase: AddSleep,
    val sleepViewListUseCase: GetSleepViewList,
    getSelectionList: GetSelectionList,
    val clearNotificationUseCase: ClearAndReadNotificationByReferenceID
) : BaseViewModel() {
    /**
     * Holds the sleep list shown on screen, set by getSleepViewList and again after a successful
     * delete.
     */
    val activityItems = MutableLiveData<ArrayList<ActivityViewItem>>()
    /**
     * This is empty until set, and the list, add/edit and save calls all pass it, so assign it
     * before calling them.
     */
    var userId: String = ""
    var hasPendingChange = false
    /**
     * Passed with new entries through ParamSleepAdd; updates do not use it.
     */
    var clientId: String? = null

    var selectedSleep: Sleep? = null
    val messageEvent = MutableLiveData<SingleEvent<String>>()
    val statusText = MutableLiveData<String>()
    val addEditData = MutableLiveData<ResultGetAddEditSleepViewData>()
    /**
     * Holds the add or update outcome, wrapped in SingleEvent by saveSleep.
     */
    val saveResult = MutableLiveData<SingleEvent<Results<Sleep>>>()
}

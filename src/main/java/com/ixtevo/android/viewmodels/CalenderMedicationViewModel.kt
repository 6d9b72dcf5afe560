/*
 * Keeps one profile's weekly medication calendar in LiveData and updates it through injected use
 * cases. loadMedCalData fetches the calendar once per profile and posts loading and loaded events
 * around the fetch. loadWeekData then grows the week list at either end, and refresh reloads the
 * profile's medications into memory before rebuilding the calendar. Both read weeklyCalData, so
 * they depend on loadMedCalData having filled it first. The take and untake methods pass an item's
 * medication data and schedule date to their use cases and never touch weeklyCalData themselves.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.dal.DBHelperTallaVo
import com.ixtevo.android.domain.medicine.GetWeekData
import com.ixtevo.android.domain.medicine.GetWeeklyMedCalenderData
import com.ixtevo.android.domain.medicine.LoadMedication
import com.ixtevo.android.domain.medicine.ParamAllTakeMedicine
import com.ixtevo.android.domain.medicine.ParamTakeMedicine
import com.ixtevo.android.domain.medicine.ParamUnTakeAllMedicine
import com.ixtevo.android.domain.medicine.ParamUnTakeMedicine
import com.ixtevo.android.domain.medicine.PrepareMedViewList
import com.ixtevo.android.domain.medicine.RefreshMedCalData
import com.ixtevo.android.domain.medicine.TakeAllMedicine
import com.ixtevo.android.domain.medicine.TakeMedicine
import com.ixtevo.android.domain.medicine.UnTakeAllMedicine
import com.ixtevo.android.domain.medicine.UnTakeMedicine
import com.ixtevo.android.models.medicine.MedWeeklyCalData
import com.ixtevo.android.models.medicine.MedicationBaseViewItem
import com.ixtevo.android.models.medicine.WeekIndex
import com.ixtevo.android.models.medicine.WeekModel
import com.ixtevo.android.utilities.event.SingleEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalenderMedicationViewModel(
    private val getWeeklyMedCalenderData: GetWeeklyMedCalenderData,
    private val getWeekData: GetWeekData,
    private val loadMedication: LoadMedication,
    private val prepareMedViewList: PrepareMedViewList,
    private val refreshMedCalData : RefreshMedCalData,
    private val dbHelperTallaVo : DBHelperTallaVo,
    private val takeAllMedicine: TakeAllMedicine,
    private val takeMedicine: TakeMedicine,
    private val unTakeMedicine: UnTakeMedicine,
    private val unTakeAllMedicine: UnTakeAllMedicine
) : BaseViewModel() {

    /**
     * loadWeekData changes this same object in place and then assigns it again, so that observers
     * are notified.
     */
    val weeklyCalData = MutableLiveData<MedWeeklyCalData>()

    /**
     * During a fetch this is set to true and then to false.
     */
    val loadingEvent = MutableLiveData<SingleEvent<Boolean>>()
    /**
     * This is set to true once the fetched calendar has been posted.
     */
    val loadedEvent = MutableLiveData<SingleEvent<Boolean>>()

    /**
     * Holds the last profile requested. It is null until the first load, and refresh does nothing
     * while it is null.
     */
    private var profileId: String?= null

    fun loadMedCalData(profileID: String){
        // A repeated call with the same profile does nothing. The ID is stored before the
        // coroutine runs, so a second call made while the fetch is still running is skipped as
        // well.
        if (this.profileId != profileID){
            this.profileId = profileID
            viewModelScope.launch {
                loadingEvent.value = SingleEvent(true)
                weeklyCalData.value = getWeeklyMedCalenderData.execute(profileID)
                loadingEvent.value = SingleEvent(false)
                loadedEvent.value = SingleEvent(true)
            }
        }
    }


    fun loadWeekData(weekId: Int) {
        viewModelScope.launch {
            // This throws if the calendar has not been loaded yet.
            val data = weeklyCalData.value!!
            // Builds the requested week first, then fills in its medications and then its view
            // list, with each step taking the previous result.
            var weekListItem = getWeekData.execute(WeekIndex(weekId))
            weekListItem = loadMedication.execute(weekListItem)
            weekListItem = prepareMedViewList.execute(weekListItem)
            val weekModels = data.weekModels
            val weekModelList = ArrayList<WeekModel>()
            // If the week IDs are [5, 6, 7] and weekId is 4, the list becomes [4, 5, 6, 7].
            // currentWeekPosition then goes up by one, so it still points at the same week. Any
            // other ID, and any ID when the list is empty, is added at the end.
            if (weekModels.isNotEmpty() && weekId < weekModels[0].id) {
                weekModelList.add(weekListItem)
                weekModelList.addAll(weekModels)
                data.currentWeekPosition = data.currentWeekPosition + 1
            } else {
                weekModelList.addAll(weekModels)
                weekModelList.add(weekListItem)
            }
            data.weekModels = weekModelList
            weeklyCalData.value = data
        }
    }


    fun refresh(){
        viewModelScope.launch {
            // Returns quietly if no profile or calendar has been loaded.
            val id = profileId?: return@launch
            val data = weeklyCalData.value?: return@launch
            // Database work for the profile runs off the main thread before the calendar is rebuilt
            withContext(AppDispatcher.ioDispatcher){
                dbHelperTallaVo.loadMedicationsInMemory(id)
            }
            weeklyCalData.value = refreshMedCalData.execute(data)
        }
    }

    fun take(item: MedicationBaseViewItem.MedItem){
        viewModelScope.launch {
            takeMedicine.execute(ParamTakeMedicine(item.medDataModel, item.scheduleDate))
        }
    }

    fun takeAll(headerItem: MedicationBaseViewItem.HeaderGroupItem){
        viewModelScope.launch {
            takeAllMedicine.execute(ParamAllTakeMedicine(headerItem.items, headerItem.scheduleDate))
        }
    }


    fun unTake(item: MedicationBaseViewItem.MedItem){
        viewModelScope.launch {
            unTakeMedicine.execute(ParamUnTakeMedicine(item.medDataModel, item.scheduleDate))
        }
    }

    fun unTakeAll(headerItem: MedicationBaseViewItem.HeaderGroupItem){
        viewModelScope.launch {
            unTakeAllMedicine.execute(ParamUnTakeAllMedicine(headerItem.items, headerItem.scheduleDate))
        }
    }
}

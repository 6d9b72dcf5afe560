/*
 * Holds the LiveData for health modules: action options loaded once at construction, per-module
 * enabled flags, a derived healthModuleEnabled flag and a one-shot step source event.
 * getEnabledHealthModules fills moduleEnabledStates, which the mediator watches. If any entry is
 * true, the edit permission check decides healthModuleEnabled; otherwise it is false. loadFinished
 * scans loaded modules off the main thread and may emit stepSourceEvent.
 */
package com.ixtevo.android.viewmodels

import android.util.SparseBooleanArray
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.activities.GetEnabledMyHealthModules
import com.ixtevo.android.domain.activities.GetFabOptionList
import com.ixtevo.android.domain.settings.HasEditPermission
import com.ixtevo.android.models.common.ModuleContainer
import com.ixtevo.android.models.common.StepModuleContainer
import com.ixtevo.android.utilities.event.SingleEvent
import com.ixtevo.android.views.common.custom.activityoption.FabOption
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyHealthViewModel(
    private val getFabOptionList : GetFabOptionList,
    private val getEnabledMyHealthModules: GetEnabledMyHealthModules,
    private val hasEditPermission: HasEditPermission
) : BaseViewModel()
{
    val fabOptions = MutableLiveData<ArrayList<FabOption>>()
    val secondaryFabOptions = MutableLiveData<ArrayList<FabOption>>()

    val moduleEnabledStates = MutableLiveData<SparseBooleanArray>()
    val healthModuleEnabled = MediatorLiveData<Boolean>().apply {
        // Re-evaluate whenever the enabled module states change
        addSource(moduleEnabledStates) { states ->
            updateHealthModuleEnable(states != null && (0 until states.size()).any { states.valueAt(it) })
        }
    }

    val stepSourceEvent = MutableLiveData<SingleEvent<Boolean>>()

    init{
        viewModelScope.launch{
            fabOptions.value = getFabOptionList.execute(1)
        }
    }

    fun getEnabledHealthModules(){
        viewModelScope.launch {
            moduleEnabledStates.value = getEnabledMyHealthModules.execute(Any())
        }
    }

    fun updateHealthModuleEnable(moduleEnabled : Boolean){
        viewModelScope.launch {
            // The permission check runs only when some module is enabled, so a user with edit
            // rights still gets false when every module is off.
            healthModuleEnabled.value = when(moduleEnabled) {
                true -> hasEditPermission.execute(Any())
                else -> false
            }
        }
    }

    fun loadFinished(modules: List<ModuleContainer>?) {
        viewModelScope.launch {
            withContext(AppDispatcher.defaultDispatcher) {
                // Module type 4 holds the step module
                val stepModule = modules
                    ?.firstOrNull {it.moduleType == 4}
                    as? StepModuleContainer

                // stepModule is null when the list is null, when no module has that type, or when
                // the match is not a StepModuleContainer, and then nothing is emitted.
                if(stepModule != null && stepModule.hasActiveStepConnection){
                    // Step source 1 triggers the step source event
                    when( stepModule.stepConnection?.stepSource){
                        // This uses postValue because the block runs on the default dispatcher,
                        // and LiveData allows setting value directly only on the main thread.
                        1    -> stepSourceEvent.postValue(SingleEvent(true))
                        else -> {}
                    }
                }
            }
        }
    }


}

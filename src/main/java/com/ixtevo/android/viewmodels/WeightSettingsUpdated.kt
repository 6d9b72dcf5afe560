/*
 * After a settings change, re-reads the unit, publishes it once, and reloads the list in that
 * unit.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.utilities.event.SingleEvent

import kotlinx.coroutines.launch

fun WeightViewModel.weightSettingsUpdated(){
    viewModelScope.launch {
        val unit = getWeightSettings.execute(settingsId)
        weightUnit.value = SingleEvent(unit)
        getWeightViewList()
    }
}

/*
 * Builds the add-screen view data, fetching the weight unit first and passing it along with userId
 * and the optional goal.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.domain.activities.weight.ParamGetViewDataForAddWeight
import com.ixtevo.android.models.dalranex.Weight

import kotlinx.coroutines.launch

fun WeightViewModel.getViewDataForAddGoal(goal : Weight?){
    viewModelScope.launch {
        val unit = getWeightSettings.execute(settingsId)
        addWeightViewData.value = getViewDataForAddWeight.execute(ParamGetViewDataForAddWeight(userId, goal, unit))

    }
}

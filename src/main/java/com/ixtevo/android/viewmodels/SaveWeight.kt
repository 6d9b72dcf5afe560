/*
 * Saves a weight reading by updating or adding it, depending on the id, and publishes the outcome
 * once as a SingleEvent.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.models.common.ParamWeightAdd
import com.ixtevo.android.models.dalranex.Weight
import com.ixtevo.android.utilities.event.SingleEvent

import kotlinx.coroutines.launch

import java.util.Date

fun WeightViewModel.saveWeight(weightId : String?, weightParam : Float, forDate: Date){
    viewModelScope.launch {
        // An existing id updates that entry, otherwise a new entry is added
        val results = if(!weightId.isNullOrBlank()){
            val weight = Weight(weightId, userId, weightParam, forDate)
            updateWeight.execute(weight)
        }else{
            // A new entry is built without an id and is linked to goalId, which may still be null.
            val weight = Weight(userId, weightParam, forDate)
            addWeight.execute(ParamWeightAdd(weight, goalId))
        }

        // Both branches return the same result type, so success and failure both reach
        // saveWeightResult.
        saveWeightResult.value = SingleEvent(results)
    }

}

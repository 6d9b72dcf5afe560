/*
 * Prepares the starting values for an add-weight screen on the default dispatcher. If the param
 * carries a weight, its value and date are returned as they are. Otherwise it uses the profile's
 * current weight from GetCurrentWeight and the current time. Any non-Success result falls back to
 * 80. The selected unit is passed through unchanged.
 */
package com.ixtevo.android.domain.activities.weight

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.utilities.DateUtils

import kotlinx.coroutines.withContext

class GetViewDataForAddWeight constructor(
    private val getCurrentWeight: GetCurrentWeight
) : UseCase<ParamGetViewDataForAddWeight, AddWeightViewData>() {

    override suspend fun execute(param: ParamGetViewDataForAddWeight): AddWeightViewData =
        withContext(AppDispatcher.defaultDispatcher) {
            // Destructuring is by position, so the param's weight becomes weightObj and weightUnit
            // becomes selectedUnit.
            val (profileID, weightObj, selectedUnit) = param

            if (weightObj != null) {
                // Use provided weight object directly
                return@withContext AddWeightViewData(
                    weight = weightObj.weight,
                    weightUnit = selectedUnit,
                    selectedDate = weightObj.dateTime
                )
            }



            // Get current weight for the profile
            val latestWeight = when (val result = getCurrentWeight.execute(profileID)) {
                is Success -> result.data.weight
                else -> 80f
            }

            // No unit conversion happens here; the weight value is returned as GetCurrentWeight
            // gave it.
            AddWeightViewData(
                weight = latestWeight,
                weightUnit = selectedUnit,
                selectedDate = DateUtils.getCurrentTime()
            )
        }
}

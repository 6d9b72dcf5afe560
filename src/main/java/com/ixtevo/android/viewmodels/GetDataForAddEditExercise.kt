/*
 * Loads the add/edit screen data for the current userId and the given sleep, which may be null,
 * and publishes it through addEditData.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.domain.activities.sleep.ParamGetAddEditSleepViewData
import com.ixtevo.android.models.dalranex.Sleep

suspend fun  SleepViewModel.getDataForAddEditExercise(
        sleep: Sleep?
    ) {
    addEditData.value =
        addEditViewDataUseCase.execute(
            ParamGetAddEditSleepViewData(
                userId,sleep
            )
        )
}

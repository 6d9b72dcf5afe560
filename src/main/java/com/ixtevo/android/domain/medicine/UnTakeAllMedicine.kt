/*
 * Reverts the taken mark of every medication in a list for one date, saving each through MedRepo
 * and then signalling one list update.
 */
package com.ixtevo.android.domain.medicine

import android.content.Context

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.medicine.MedRepo
import com.ixtevo.android.domain.UseCase

import kotlinx.coroutines.withContext

/** Un-take every med from the provided list for the given date. */
class UnTakeAllMedicine(
    context: Context,
    private val medRepo: MedRepo,
    showRefillNotification: ShowRefillNotification
) : UseCase<ParamUnTakeAllMedicine, ResultTakeMedicine>() {
    override suspend fun execute(param: ParamUnTakeAllMedicine): ResultTakeMedicine {
        return withContext(AppDispatcher.defaultDispatcher) {
            // An empty list throws IllegalArgumentException before any write.
            if (param.medList.isEmpty()) {
                throw IllegalArgumentException("no med found to un take")
            }
            // Saves run in order; if one throws, earlier ones stay saved and no update is
            // signalled.
            param.medList.forEach {
                medRepo.saveUntakeMedication(
                    medicine = ParamUnTakeMedicine(
                        medicationDataModel = it,
                        selectedDate = param.selectedDate
                    )
                )
            }
            // Signalled once after all saves, not per medication.
            medRepo.notifyMedListUpdated()
            ResultTakeMedicine(true)
        }
    }
}

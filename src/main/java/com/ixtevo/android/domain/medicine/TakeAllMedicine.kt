/*
 * Marks each medication in a list as taken for the selected date on the default dispatcher,
 * running the refill check right after each save. Once all are saved, the repository is told the
 * list changed, and a single MEDICINE_TAKEN event is logged with the first medication's user id.
 */
package com.ixtevo.android.domain.medicine

import android.content.Context
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.medicine.MedRepo
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.medicine.MedicationDataModel
import kotlinx.coroutines.withContext

class TakeAllMedicine(
        private val context: Context,
        private val medRepo: MedRepo,
        private val showRefillNotification: ShowRefillNotification
) : UseCase<ParamAllTakeMedicine, ResultTakeMedicine>() {

    override suspend fun execute(param: ParamAllTakeMedicine) = withContext(AppDispatcher.defaultDispatcher) {
        // Rejecting an empty list before any save also keeps the medList[0] access below in range.
        if (param.medList.isEmpty()) throw IllegalArgumentException("no med found to take")

        param.medList.forEach { takeMedicationModel: MedicationDataModel ->
            medRepo.saveTakenMedication(ParamTakeMedicine(takeMedicationModel, param.selectedDate))
            showRefillNotification.execute(ParamShowRefillNotification(takeMedicationModel, param.selectedDate))
        }

        medRepo.notifyMedListUpdated()

        LoggerService.enqueueLog(
                context,
                CircleLog.createEvent(
                        param.medList[0].medication!!.userID,
                        "MEDICINE_TAKEN"
                )
        )

        ResultTakeMedicine(true)
    }
}

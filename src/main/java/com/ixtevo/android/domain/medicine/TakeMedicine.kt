package com.ixtevo.android.domain.medicine

import android.content.Context

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.medicine.MedRepo
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService

import kotlinx.coroutines.withContext

/**
 * Mark a dose as taken for the given date. Persists through [MedRepo], runs the refill
 * notification check, notifies observers, and logs a "MEDICINE_TAKEN" event.
 */
class TakeMedicine(
    private val context: Context,
    private val medRepo: MedRepo,
    private val showRefillNotification: ShowRefillNotification
) :
    UseCase<ParamTakeMedicine, ResultTakeMedicine>() {
    override suspend fun execute(param: ParamTakeMedicine): ResultTakeMedicine {
        return withContext(AppDispatcher.defaultDispatcher) {
            val medicationDataModel = param.medicationDataModel
            val selectedDate = param.selectedDate

            // save that the medication has been taken
            medRepo.saveTakenMedication(param)

            // Runs only once the save returns; a throwing save skips the refill check, the
            // notification and the log.
            showRefillNotification.execute(
                ParamShowRefillNotification(
                    medicationDataModel = medicationDataModel,
                    selectedDate = selectedDate
                )
            )
            medRepo.notifyMedListUpdated()
            // medication!! throws if null, but only after the dose is saved, the refill check has
            // run and observers are notified, so the log is the only step skipped.
            LoggerService.enqueueLog(
                context,
                CircleLog.createEvent(
                    medicationDataModel.medication!!.userID,
                    "MEDICINE_TAKEN"
                )
            )
            ResultTakeMedicine(true)
        }
    }
}

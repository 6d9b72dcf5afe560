/*
 * Reverts the taken mark of one medication dose on the IO dispatcher, then signals that the
 * medication list changed.
 */
package com.ixtevo.android.domain.medicine

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.medicine.MedRepo
import com.ixtevo.android.domain.UseCase

import kotlinx.coroutines.withContext

/** Un-take a single medication dose for a given date. */
class UnTakeMedicine(
    private val medRepo: MedRepo,
) : UseCase<ParamUnTakeMedicine, ResultUnTakeMedicine>() {
    override suspend fun execute(param: ParamUnTakeMedicine): ResultUnTakeMedicine {
        return withContext(AppDispatcher.ioDispatcher) {
            medRepo.saveUntakeMedication(param)
            // Runs only after the save returns, so the signal always follows the saved change.
            medRepo.notifyMedListUpdated()
            ResultUnTakeMedicine(true)
        }
    }
}

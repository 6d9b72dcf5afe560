/*
 * Declares suspend operations that record a medication dose as untaken or taken, plus a
 * non-suspending hook that announces medication list changes.
 */
package com.ixtevo.android.data.medicine

import com.ixtevo.android.domain.medicine.ParamTakeMedicine
import com.ixtevo.android.domain.medicine.ParamUnTakeMedicine

interface MedRepo {

    suspend fun saveUntakeMedication(medicine: ParamUnTakeMedicine)

    suspend fun saveTakenMedication(medicine: ParamTakeMedicine)

    fun notifyMedListUpdated()
}

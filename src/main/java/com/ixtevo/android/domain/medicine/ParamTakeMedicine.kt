/*
 * Carries one medication and the selected date to mark taken.
 */
package com.ixtevo.android.domain.medicine

import com.ixtevo.android.models.medicine.MedicationDataModel
import java.util.Date

data class ParamTakeMedicine(
    val medicationDataModel: MedicationDataModel,
    val selectedDate: Date
)

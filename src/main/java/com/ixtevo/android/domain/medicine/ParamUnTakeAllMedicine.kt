/*
 * Carries the medication list and selected date for un-taking all medicines.
 */
package com.ixtevo.android.domain.medicine

import com.ixtevo.android.models.medicine.MedicationDataModel
import java.util.Date

data class ParamUnTakeAllMedicine(
        val medList: ArrayList<MedicationDataModel>,
        val selectedDate: Date
)

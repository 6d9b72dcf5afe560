/*
 * Holds daily, weekly, monthly and missed counts next to an optional medication model, as plain
 * fields exposed directly to Java.
 */
package com.ixtevo.android.utilities

import com.ixtevo.android.models.medicine.MedicationDataModel

class MedicineHealthHelper {
    @JvmField
    var dailyCount: Int = 0
    @JvmField
    var weeklyCount: Int = 0
    @JvmField
    var monthlyCount: Int = 0
    @JvmField
    var missedCount: Int = 0
    @JvmField
    var medicationData: MedicationDataModel? = null
}

/*
 * Holds the week list, the current week and its index.
 */
package com.ixtevo.android.models.medicine

data class MedWeeklyCalData(
    var weekModels: ArrayList<WeekModel>,
    val currentWeekData: WeekModel,
    var currentWeekPosition: Int = 0
)

/*
 * Declares the callbacks a calendar host receives when a week or a day is clicked or when the
 * shown page changes.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import com.ixtevo.android.models.medicine.DayModel
import com.ixtevo.android.models.medicine.WeekModel

interface MedCalenderListener {
    fun onWeekClicked(week: WeekModel)
    fun onPageChanged(position: Int)
    fun onDayClicked(day: DayModel)
}

/*
 * Callback through which MedWeekDaysView reports the tapped day.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import com.ixtevo.android.models.common.Day

interface MedWeekDaysViewListener {
    fun onDaySelected(day: Day)
}

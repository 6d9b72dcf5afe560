package com.ixtevo.android.domain.medicine

import com.ixtevo.android.models.common.Day
import com.ixtevo.android.models.medicine.WeekIndex

/** A week of the year together with the current [Day] within it. */
data class WeekInformation(
    val weekNoInYear: WeekIndex,
    val currentDay: Day
)

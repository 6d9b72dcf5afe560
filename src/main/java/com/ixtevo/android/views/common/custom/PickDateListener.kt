package com.ixtevo.android.views.common.custom

import java.util.Date

/**
 * isDateSelectable runs first, and only accepted dates reach onDateSelected.
 */
interface PickDateListener {
    /**
     * Called when a date has been selected.
     *
     * @param date the selected date
     */
    fun onDateSelected(date: Date)

    /**
     * Check if date is valid.
     *
     * @param date 	the date to be selected
     * @return 	true if date is valid
     */
    fun isDateSelectable(date: Date): Boolean
}

/*
 * Receives the selected page's position together with the DayModel shown on that page.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import com.ixtevo.android.models.medicine.DayModel

interface MedDayItemViewListener {
    fun onPageSelected(position: Int, data: DayModel)
}

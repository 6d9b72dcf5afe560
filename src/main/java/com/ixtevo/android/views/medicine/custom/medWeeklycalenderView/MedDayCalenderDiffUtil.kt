/*
 * Compares days with equals for both identity and contents, so a changed day counts as a removed
 * item plus an inserted one rather than an update.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import androidx.recyclerview.widget.DiffUtil
import com.ixtevo.android.models.medicine.DayModel

class MedDayCalenderDiffUtil : DiffUtil.ItemCallback<DayModel>() {
    override fun areItemsTheSame(oldItem: DayModel, newItem: DayModel): Boolean =
           oldItem.equals(newItem)

    override fun areContentsTheSame(oldItem: DayModel, newItem: DayModel): Boolean =
        oldItem == newItem
}

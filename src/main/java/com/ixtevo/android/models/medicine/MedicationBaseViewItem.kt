/*
 * Defines the rows of a medication schedule list as a sealed hierarchy. Each row carries a fixed
 * integer view type that an adapter can switch on. Med items and header groups both hold a period
 * type and a schedule date. The bottom empty item is one shared object.
 */
package com.ixtevo.android.models.medicine

import java.util.Date

sealed class MedicationBaseViewItem(val viewType: Int) {
    companion object {
        const val VIEW_TYPE_HEADER_GROUP = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_BOTTOM_EMPTY_ITEM = 2
    }

    /**
     * Dot style codes stored in MedItem.dotResourceType.
     */
    object DotResourceType {
        const val NORMAL = 0
        const val NEXT_MED_TAKEN_ITEM = 2
        const val SKIPPED_MED = 3
    }

    data class MedItem(
        val periodType: Int,
        val medDataModel: MedicationDataModel,
        val scheduleTime: String,
        val scheduleDate: Date,
        var takenStatus: Int = 0,
        val medType: MedicineType? = null,
        val hideTimeView: Boolean = false,
        val hideSelectOption: Boolean = false,
        var dotResourceType: Int = DotResourceType.NORMAL,
        val lastDot: Boolean = false,
        val lastGroupItems: Boolean = false,
        val hideDashedLineView: Boolean = false
    ) :
        MedicationBaseViewItem(VIEW_TYPE_ITEM) {

        val ID: String
            get() {
                // Joins detail ID, period type and date millis with no separators, so "7", 1 and
                // 1000 give "711000". Throws if selectedDetail is null.
                return "${medDataModel.selectedDetail!!.detailID}$periodType${scheduleDate.time}"
            }
    }

    data class HeaderGroupItem(
        val periodType: Int,
        val scheduleDate: Date,
        var items: ArrayList<MedicationDataModel>,
        var hideSelectAll: Boolean = false,
        var allTaken: Boolean = false,
        val periodTypeRes: Int,
        val hideDashedLineView: Boolean = false
    ) : MedicationBaseViewItem(VIEW_TYPE_HEADER_GROUP)

    object BottomEmptyItem : MedicationBaseViewItem(VIEW_TYPE_BOTTOM_EMPTY_ITEM)
}

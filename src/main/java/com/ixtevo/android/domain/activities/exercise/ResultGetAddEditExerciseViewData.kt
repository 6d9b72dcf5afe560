/*
 * Holds the view state for adding or editing an exercise: the profile ID, the duration, the
 * selectable activity options and the chosen date.
 */
package com.ixtevo.android.domain.activities.exercise

import com.ixtevo.android.views.common.custom.ActivityViewSelection
import java.util.Date

class ResultGetAddEditExerciseViewData(
    val profileID: String,
    val duration: Long,
    val selectionList: ArrayList<ActivityViewSelection>,
    val selectedDate: Date
) {
    override fun toString(): String =
        "ResultGetAddEditExerciseViewData(profileID=$profileID, duration=$duration, selectionList=$selectionList, selectedDate=$selectedDate)"
    /**
     * Combines the four field hashes with the factor 31 in declaration order, matching the fields
     * compared in equals.
     */
    override fun hashCode(): Int =
        ((profileID.hashCode() * 31 + duration.hashCode()) * 31 + selectionList.hashCode()) * 31 + selectedDate.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultGetAddEditExerciseViewData) return false
        if (profileID != other.profileID) return false
        if (duration != other.duration) return false
        // ArrayList equality compares elements in order, and Date equality compares exact time
        // values.
        if (selectionList != other.selectionList) return false
        if (selectedDate != other.selectedDate) return false
        return true
    }
}

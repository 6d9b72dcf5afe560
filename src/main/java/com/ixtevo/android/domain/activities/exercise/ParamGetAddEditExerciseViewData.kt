/*
 * An input value that pairs a profile ID with an optional exercise. Equality, hashing and toString
 * mirror a data class over both fields, and a null exercise hashes to 0.
 */
package com.ixtevo.android.domain.activities.exercise

import com.ixtevo.android.models.dalranex.Exercise

class ParamGetAddEditExerciseViewData(
    val profileID: String,
    val exercise: Exercise?
) {
    override fun toString(): String = "ParamGetAddEditExerciseViewData(profileID=$profileID, exercise=$exercise)"
    override fun hashCode(): Int = profileID.hashCode() * 31 + (exercise?.hashCode() ?: 0)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParamGetAddEditExerciseViewData) return false
        if (profileID != other.profileID) return false
        if (exercise != other.exercise) return false
        return true
    }
}

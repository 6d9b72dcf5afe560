/*
 * Selection type that makes GetSelectionList build the exercise type list.
 */
package com.ixtevo.android.domain.activities

object ExerciseSelectionType : SelectionType()

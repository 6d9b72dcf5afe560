/*
 * Integer view-type codes, one distinct value per row kind.
 */
package com.ixtevo.android.models.dalranex

object ActivityViewType {
    const val EMPTY_VIEW_TYPE = 1
    const val ADD_DATA_VIEW_TYPE = 2
    const val EXERCISE_VIEW_TYPE = 3
    const val SLEEP_VIEW_TYPE = 4
    const val WEIGHT_VIEW_TYPE = 5
}

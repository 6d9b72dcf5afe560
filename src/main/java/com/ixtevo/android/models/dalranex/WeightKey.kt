/*
 * String keys for the current measurement and goal values.
 */
package com.ixtevo.android.models.dalranex

object WeightKey {
    const val KEY_CURRENT = "Measurement"
    const val KEY_GOAL = "Goal"
}

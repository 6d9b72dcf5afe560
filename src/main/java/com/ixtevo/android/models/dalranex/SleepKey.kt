/*
 * String keys for a sleep entry's quality and duration values.
 */
package com.ixtevo.android.models.dalranex

object SleepKey {
    const val QUALITY = "Quality"
    const val DURATION = "SleepDuration"
}

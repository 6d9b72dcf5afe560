/*
 * Exercise session record with profile, exercise type ints, duration and date.
 */
package com.ixtevo.android.models.dalranex

import java.util.Date
import java.util.UUID

data class Exercise(val id: String,val profileID: String,  val exerciseTypes: ArrayList<Int>, val duration: Long,  val dateTime: Date) {

    /**
     * Fills id with a fresh random UUID string, giving each new record its own key.
     */
    constructor(profileID: String, exerciseTypes: ArrayList<Int>, duration: Long, dateTime: Date) : this(
        UUID.randomUUID().toString(), profileID,  exerciseTypes, duration, dateTime
    )

}

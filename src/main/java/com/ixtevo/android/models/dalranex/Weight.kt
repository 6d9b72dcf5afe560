/*
 * A weight measurement for a profile, with a mutable goal that defaults to 0. The secondary
 * constructor generates a random UUID id.
 */
package com.ixtevo.android.models.dalranex

import java.util.Date
import java.util.UUID

data class Weight(
        val id: String,
        val profileID: String,
        val weight: Float,
        val dateTime: Date,
        var goal: Float = 0f
) {
    constructor(profileID: String, weight: Float, dateTime: Date, goal: Float = 0f):
            this(UUID.randomUUID().toString(), profileID, weight, dateTime, goal)
}

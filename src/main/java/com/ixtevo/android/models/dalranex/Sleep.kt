/*
 * A sleep record for a profile, with quality kept as a raw Quality id. The secondary constructor
 * supplies a random UUID string as the id.
 */
package com.ixtevo.android.models.dalranex

import java.util.Date
import java.util.UUID

data class Sleep(
        val id: String,
        val profileID: String,
        val sleepQuality: Int, // Quality
        val duration: Long,
        val dateTime: Date
) {
    constructor(profileID: String, sleepQuality: Int, duration: Long, dateTime: Date):
            this(UUID.randomUUID().toString(), profileID, sleepQuality, duration, dateTime)
}

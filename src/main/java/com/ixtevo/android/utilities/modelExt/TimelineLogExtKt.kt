/*
 * Extension helpers that read a TimeLineLog whose receiver may be null. They give a
 * sharing-restriction flag, lookups into the first element of FeedContents for the tile title and
 * background, and a decoder that turns the JSON in eventContent into a metrics object chosen by
 * ActivityType. The tile helpers build on one another: hasTileBackground calls getTileBackground,
 * which calls hasFeedContents, so each null or empty case is checked before any get(0).
 */
@file:JvmName("TimelineLogExtKt")

package com.ixtevo.android.utilities.modelExt

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.home.FeedTileBackground
import com.ixtevo.android.models.home.FeedTitle
import com.ixtevo.android.models.dalranex.Exercise
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.models.dalranex.Weight
import com.ixtevo.android.models.mycircle.TimeLineLog
import com.ixtevo.android.utilities.UtilCommon
import org.json.JSONObject
import java.util.Date

/**
 * True for a null log; otherwise true only when none of these hold: sharingType is 7,
 * sourceProfileInfo is set, or SourceProfileID equals the one fixed ID below. Example: sharingType
 * 2, no sourceProfileInfo and any other ID gives true.
 */
val TimeLineLog?.isSharingRestricted: Boolean
    get() = this == null || !(sharingType == 7 ||
            sourceProfileInfo != null ||
            (!UtilCommon.isNullOrBlank(SourceProfileID) && SourceProfileID ==
                    "94f9edff-5a76-4a33-b090-48c31fd6aebf"))

fun TimeLineLog?.hasFeedContents(): Boolean {
    if (this == null) return false
    return !(this.FeedContents.isNullOrEmpty())
}

fun TimeLineLog?.getTileBackground(): FeedTileBackground? {
    if (this == null) return null
    if (hasFeedContents()) {
        // Only the first feed content is read, so later entries never affect the tile.
        return this.FeedContents.get(0).TittleBackground
    }
    return null
}

fun TimeLineLog?.getTileTitle(): FeedTitle? {
    if (this == null) return null
    if (hasFeedContents()) {
        return this.FeedContents.get(0).Tittle
    }
    return null
}

fun TimeLineLog.isReferenceAndChallengeBlank(): Boolean {
    // Returns true only when both referenceID and challengeName hold non-blank text; null or blank
    // in either gives false.
    return !(this.referenceID.isNullOrBlank() || this.challengeName.isNullOrBlank())
}

fun TimeLineLog?.hasTileBackground(): Boolean {
    if (this != null) {
        if (getTileBackground() != null) {
            return true
        }
    }
    return false
}

fun TimeLineLog?.hasTileBackgroundImages(): Boolean {
    if (this != null) {
        if (hasTileBackground()) {
            // get(0) and TittleBackground are reached only after hasTileBackground has confirmed a
            // non-empty list and a non-null first background.
            if (!this.FeedContents.get(0).TittleBackground.ImageResourceList
                .isNullOrEmpty()) {
                return true
            }
        }
    }
    return false
}

// To get the metrices information from the event content
fun TimeLineLog.getActivityInfo(): Any? {
    // The type of the returned object depends on ActivityType, and codes not listed here yield
    // null.
    when (ActivityType) {
        4 -> {
            return TimeLineLog.getBGInfoFromContentEvent(this.eventContent)
        }

        5 -> {
            try {
                val json = JSONObject(eventContent)
                // Measurement and Goal come from the JSON, narrowed to Float; id and profileID are
                // empty, and dateTime is the current time rather than a time from the event.
                // Example: {"Measurement":72.5,"Goal":70} gives weight 72.5f and goal 70f.
                return Weight(
                    id = "",
                    profileID = "",
                    weight = json.getDouble("Measurement").toFloat(),
                    dateTime = Date(),
                    goal = json.getDouble("Goal").toFloat()
                )
            } catch (e: Exception) {
                // A missing key or malformed JSON throws inside the try; the error is logged and
                // null is returned instead of propagating, and the sleep and exercise branches do
                // the same.
                BaseFragmentDagger_MembersInjector.logDebugException(TimeLineLog.TAG, e)
                return null
            }
        }

        6 -> {
            return TimeLineLog.getStepsInfoFromContentEvent(this.eventContent)
        }

        29 -> {
            try {
                val json = JSONObject(eventContent)
                // SleepDuration is truncated toward zero by toLong, so 7.9 becomes 7.
                return Sleep(
                    id = "",
                    profileID = "",
                    sleepQuality = json.getInt("Quality"),
                    duration = json.getDouble("SleepDuration").toLong(),
                    dateTime = Date()
                )
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException(TimeLineLog.TAG, e)
                return null
            }
        }

        28 -> {
            try {
                val json = JSONObject(eventContent)
                // ExerciseType is read as a string and handed to splitToIntList with a comma
                // separator; ExerciseDuration is truncated to a Long like the sleep duration.
                return Exercise(
                    id = "",
                    profileID = "",
                    exerciseTypes = BaseFragmentDagger_MembersInjector.splitToIntList(json.getString("ExerciseType"), ","),
                    duration = json.getDouble("ExerciseDuration").toLong(),
                    dateTime = Date()
                )
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException(TimeLineLog.TAG, e)
                return null
            }
        }

        3 -> {
            return TimeLineLog.getBPInfoFromContentEvent(this.eventContent)
        }

        else -> return null
    }
}

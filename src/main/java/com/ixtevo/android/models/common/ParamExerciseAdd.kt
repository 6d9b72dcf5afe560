/*
 * Bundles an Exercise with an optional description, which it hands to ParamAddActivities.
 */
package com.ixtevo.android.models.common

import com.ixtevo.android.models.dalranex.Exercise

class ParamExerciseAdd(
        val exercise : Exercise,
        description : String? = null) : ParamAddActivities(description)

package com.ixtevo.android.controlers.dalranex.adapters.viewholders

import com.ixtevo.android.views.common.custom.ActivityType

// View type 2: exercise type sub item
data class ExerciseTypeSubItemView(
        val activityType: ActivityType
): ExerciseSubItemView(2)

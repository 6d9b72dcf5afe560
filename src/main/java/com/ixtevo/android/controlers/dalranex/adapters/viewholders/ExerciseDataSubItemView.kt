package com.ixtevo.android.controlers.dalranex.adapters.viewholders

import com.ixtevo.android.models.dalranex.Exercise

// View type 1: exercise data sub item
data class ExerciseDataSubItemView(
        val exercise: Exercise
) : ExerciseSubItemView(1)

package com.ixtevo.android.domain.activities.exercise

import com.ixtevo.android.models.dalranex.Exercise

/**
 * An item of the list GetAllExercise returns, as handed to GetDataSetForExerciseGraph.
 */
typealias ParamGetAllExercise = Exercise

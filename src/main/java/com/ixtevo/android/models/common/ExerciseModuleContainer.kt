/*
 * A module container for exercise whose graph data is optional and null by default.
 */
package com.ixtevo.android.models.common

import com.ixtevo.android.domain.activities.exercise.ExerciseGraphData

class ExerciseModuleContainer(var exerciseGraphData: ExerciseGraphData? = null) :
        ModuleContainer(ModuleType.EXERCISE)

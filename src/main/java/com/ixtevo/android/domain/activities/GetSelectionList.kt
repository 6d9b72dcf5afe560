/*
 * Builds ActivityViewSelection items and marks the ones chosen before. The selection type picks
 * the source catalogue, either exercise types or sleep qualities. Each entry is converted with the
 * context and flagged selected when its id is among the pre-selected ids. Work runs on the default
 * dispatcher and each call returns a new list.
 */
package com.ixtevo.android.domain.activities

import android.content.Context
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.getExerciseTypeList
import com.ixtevo.android.models.dalranex.getActivityType
import com.ixtevo.android.models.dalranex.getSleepQualityList
import com.ixtevo.android.views.common.custom.ActivityViewSelection
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetSelectionList
@Inject constructor(val context: Context) :
 UseCase<ParamGetSelectionList, ArrayList<ActivityViewSelection>>() {

    override suspend fun execute(param: ParamGetSelectionList): ArrayList<ActivityViewSelection> {

        return withContext(AppDispatcher.defaultDispatcher) {
            val selectionList = ArrayList<ActivityViewSelection>()
            val selectionType = param.selectionType
            val preSelected = param.preSelected
            // when is a statement here, so a selection type with no branch yields an empty list
            // rather than an error.
            when (selectionType) {
                ExerciseSelectionType -> {
                    // Output keeps the catalogue's order, not the order of preSelected.
                    for (type in getExerciseTypeList()) {
                        var selected = false
                        // Null preSelected leaves every entry unselected; ids not in the catalogue
                        // are ignored and duplicates change nothing. Example: preSelected [2, 9]
                        // marks only the entry with id 2 if no entry has id 9.
                        if (preSelected != null) {
                            for (id in preSelected) {
                                if (type.id == id) {
                                    selected = true
                                    break
                                }
                            }
                        }
                        val activityType = type.getActivityType(context)
                        selectionList.add(ActivityViewSelection(activityType, selected))
                    }
                }
                SleepQualitySelectionType -> {
                    for (quality in getSleepQualityList()) {
                        var selected = false
                        if (preSelected != null) {
                            for (id in preSelected) {
                                if (quality.id == id) {
                                    selected = true
                                    break
                                }
                            }
                        }
                        val activityType = quality.getActivityType(context)
                        selectionList.add(ActivityViewSelection(activityType, selected))
                    }
                }
            }

            selectionList
        }
    }
}

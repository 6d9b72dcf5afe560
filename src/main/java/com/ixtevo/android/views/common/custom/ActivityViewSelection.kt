/*
 * Pairs an ActivityType with the selection flag that ActivityTypeListView toggles.
 */
package com.ixtevo.android.views.common.custom

import com.ixtevo.android.models.common.ViewSelection

class ActivityViewSelection(
        model: ActivityType,
        isSelected: Boolean = false
) : ViewSelection<ActivityType>(model, isSelected)

/*
 * A closed set of sub item kinds, each carrying its fixed RecyclerView view type.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders

sealed class ExerciseSubItemView(
        val viewType: Int
)

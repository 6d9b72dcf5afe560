/*
 * Builds the rows for a weight log list on the IO dispatcher. The first row is an add row labelled
 * with the record-weight string. Then comes one WeightViewItem for each weight from GetAllWeight,
 * in the order returned, each carrying the requested unit. When there are no weights, an
 * empty-state row with a message and icon follows the add row.
 */
package com.ixtevo.android.domain.activities.weight

import android.content.Context

import com.ixtevo.android.R
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.ActivityViewItem
import com.ixtevo.android.models.dalranex.AddViewItem
import com.ixtevo.android.models.dalranex.EmptyViewItem
import com.ixtevo.android.models.dalranex.Weight
import com.ixtevo.android.models.dalranex.WeightViewItem

import kotlinx.coroutines.withContext

class GetWeightViewList constructor(
    private val context: Context,
    private val getAllWeight: GetAllWeight
) : UseCase<ParamGetWeightViewList, ArrayList<ActivityViewItem>>() {

    override suspend fun execute(param: ParamGetWeightViewList): ArrayList<ActivityViewItem> =
        withContext(AppDispatcher.ioDispatcher) {
            val (profileID, weightUnit) = param

            val weightResults = getAllWeight.execute(profileID)
            // A failed fetch is treated like having no records, so the user sees the empty-state
            // row rather than an error.
            val safeWeightList: List<Weight> = when (weightResults) {
                is Success -> weightResults.data
                else -> emptyList()
            }

            val items = ArrayList<ActivityViewItem>().apply {
                // Add the record-weight entry
                add(AddViewItem(context.getString(R.string.record_weight)))

                // Add weight items if available
                addAll(safeWeightList.map { WeightViewItem(it, weightUnit) })

                // If no weight items were added, show empty state
                if (size == 1) {
                    // The size check only works because the add row is added first, so a size of 1
                    // means no weight rows were added.
                    add(
                        EmptyViewItem(
                            context.getString(R.string.empty_message_weight_log_book),
                            R.drawable.no_log_weight_icon
                        )
                    )
                }
            }

            // The list always holds at least two rows: the add row plus either one or more weights
            // or the empty-state row.
            items
        }
}

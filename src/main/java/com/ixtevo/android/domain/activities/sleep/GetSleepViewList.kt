package com.ixtevo.android.domain.activities.sleep

import android.content.Context
import com.ixtevo.android.R
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.ActivityViewItem
import com.ixtevo.android.models.dalranex.AddViewItem
import com.ixtevo.android.models.dalranex.EmptyViewItem
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.models.dalranex.SleepViewItem
import kotlinx.coroutines.withContext

/**
 * Use case for retrieving a list of sleep view items for a given profile.
 *
 * @property context The application context used to access resources such as strings.
 * @property getAllSleep Use case responsible for fetching all sleep data for a profile.
 */
class GetSleepViewList(
    private val context: Context,
    private val getAllSleep: GetAllSleep
) : UseCase<String, ArrayList<ActivityViewItem>>() {

    /**
     * Executes the use case logic to construct a list of [ActivityViewItem] objects for the given profile ID.
     *
     * @param parameters The ID of the profile for which sleep data should be fetched.
     * @return A list of [ActivityViewItem]s, including sleep entries, an "Add" option, and an empty state view (if applicable).
     */
    override suspend fun execute(parameters: String): ArrayList<ActivityViewItem> =
        withContext(AppDispatcher.ioDispatcher) {
            // Fetch all sleep records for the given profile
            val result: Results<List<Sleep>> = getAllSleep.execute(parameters)

            // Initialize the final list of view items
            val viewList = ArrayList<ActivityViewItem>()

            // Add an item to allow the user to record new sleep
            viewList.add(
                AddViewItem(
                    message = context.getString(R.string.record_sleep)
                )
            )

            // If sleep data is retrieved successfully, map it to a list of view items
            if (result is Success) {
                // Each record becomes one row after the Add item, kept in the order getAllSleep
                // returned. A failed result adds no rows and raises no error here.
                val sleepViewItemList = result.data.map { sleep ->
                    SleepViewItem(sleep = sleep)
                }
                viewList.addAll(sleepViewItemList) // Add the sleep entries to the list
            }

            // If there are no sleep entries (only the "Add" item exists), add an empty state view
            if (viewList.size == 1) {
                // The Add item is always first, so a size of 1 means no sleep rows were added.
                // That happens when the fetch was not a Success or returned an empty list, and
                // both cases show the same empty state.
                viewList.add(
                    EmptyViewItem(
                        message = context.getString(R.string.empty_message_sleep_log_book),
                        icon = R.drawable.no_log_sleep_icon
                    )
                )
            }

            // Return the constructed list of activity view items
            return@withContext viewList
        }
}

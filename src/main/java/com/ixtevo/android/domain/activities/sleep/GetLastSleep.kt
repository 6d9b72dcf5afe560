package com.ixtevo.android.domain.activities.sleep

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.activities.SleepRepo
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.Sleep
import kotlinx.coroutines.withContext

/**
 * [GetLastSleep] is a use case class that handles fetching the most recent sleep entry
 * for a specific profile. It extends the [UseCase] class and operates on input of type
 * [String] (profileId) and output of type [Sleep].
 *
 * @property sleepRepo The repository for managing sleep data.
 */
class GetLastSleep(private val sleepRepo: SleepRepo) : UseCase<String, Sleep?>() {

    /**
     * Executes the use case to fetch the last sleep entry for the given profile ID.
     *
     * @param parameters The profile ID for which to fetch the last sleep entry.
     * @return The [Sleep] object representing the most recent sleep entry.
     */
    override suspend fun execute(parameters: String): Sleep? =
        withContext(AppDispatcher.ioDispatcher) {
            // withContext moves the repository call onto the IO dispatcher, so this can be awaited
            // from any dispatcher. The repository's result is returned unchanged.
            sleepRepo.getLastSleep(parameters)  // Fetch the last sleep entry from the repository
        }
}

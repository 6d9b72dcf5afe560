/*
 * Loads all sleep records for the given string key from the repository on the default dispatcher.
 * It returns the list wrapped in Success, or logs any exception under "GetAllSleep" and returns it
 * as Error.
 */
package com.ixtevo.android.domain.activities.sleep

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.activities.SleepRepo
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.Sleep
import javax.inject.Inject
import kotlinx.coroutines.withContext
import java.util.ArrayList

class GetAllSleep @Inject constructor(private val sleepRepo: SleepRepo) :
	UseCase<String, Results<ArrayList<Sleep>>>() {
	override suspend fun execute(param: String) =
		withContext(AppDispatcher.defaultDispatcher) {
			return@withContext try {
				// The list is passed through exactly as the repository returns it, with no
				// filtering or sorting here.
				val sleeps = sleepRepo.getAllSleep(param)
				Success(sleeps)
			} catch (e: Exception) {
				BaseFragmentDagger_MembersInjector.logWarnException("GetAllSleep", e)
				Error(e)
			}
		}
}

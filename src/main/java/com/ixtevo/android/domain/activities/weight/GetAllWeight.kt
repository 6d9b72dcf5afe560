/*
 * Loads the weights that WeightRepo.getAllWeights returns for the given string, running on the
 * default dispatcher, and wraps the list in a Results.
 */
package com.ixtevo.android.domain.activities.weight

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.activities.WeightRepo
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.Weight
import kotlinx.coroutines.withContext
import java.util.ArrayList

class GetAllWeight(
    private val weightRepo: WeightRepo
) : UseCase<String, Results<ArrayList<Weight>>>() {
    override suspend fun execute(param: String): Results<ArrayList<Weight>> {
        return withContext(AppDispatcher.defaultDispatcher) {
            try {
                // Whatever the repository returns, including an empty list, is passed through as
                // Success. Only a thrown exception yields Error, after logWarnException receives
                // it.
                val weightList = weightRepo.getAllWeights(param)

                Success(weightList)

            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarnException("GetAllWeight", e)
                Error(e)
            }
        }
    }
}

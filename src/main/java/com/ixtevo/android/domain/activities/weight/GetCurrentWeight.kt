/*
 * Fetches the latest weight for the given string through WeightRepo.getLatestWeight on the IO
 * dispatcher and wraps it in a Results.
 */
package com.ixtevo.android.domain.activities.weight

import android.content.res.Resources
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.activities.WeightRepo
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.Weight
import kotlinx.coroutines.withContext

class GetCurrentWeight(
    private val weightRepo: WeightRepo
) : UseCase<String, Results<Weight>>() {
    override suspend fun execute(param: String): Results<Weight> {
        return withContext(AppDispatcher.ioDispatcher) {
            try {
                // A null result becomes Error carrying a Resources.NotFoundException rather than
                // Success(null). Repository exceptions also become Error, but this catch block
                // logs nothing.
                weightRepo.getLatestWeight(param)?.let {
                    Success(it)
                } ?: run {
                    Error(Resources.NotFoundException("current weight not found"))
                }
            } catch (e: Exception) {
                Error(e)
            }
        }
    }
}

/*
 * Loads a feelings collection from the repository on the default dispatcher and wraps it in
 * Success, or logs any exception and returns it as Error instead of throwing.
 */
package com.ixtevo.android.domain.feelings

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.feelings.FeelingsRepo
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.home.FeelingsCollection
import kotlinx.coroutines.withContext

class GetFeelings(val feelingsRepo: FeelingsRepo): UseCase<SearchParameterLight?, Results<FeelingsCollection>>() {

    override suspend fun execute(parameter: SearchParameterLight?): Results<FeelingsCollection> {
        return withContext(AppDispatcher.defaultDispatcher) {
            try {
                // Both non-null assertions throw inside the try, so a null parameter or a null
                // repository result becomes an Error.
                val results  =  feelingsRepo.getFeelings(parameter!!)
                Success(results!!)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logErrorException("GetFeelings", e)
                Error(e)
            }
        }
    }

}

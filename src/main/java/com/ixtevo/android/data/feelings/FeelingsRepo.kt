/*
 * Declares the contract for loading a feelings collection for optional search parameters.
 */
package com.ixtevo.android.data.feelings

import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.home.FeelingsCollection

interface FeelingsRepo {
    suspend fun getFeelings(searchParameter: SearchParameterLight?): FeelingsCollection
}

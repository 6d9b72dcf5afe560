/*
 * Declares the network-side source of feelings collections, which FeelingsRepoImpl delegates to.
 */
package com.ixtevo.android.data.feelings

import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.home.FeelingsCollection

interface RemoteFeelingsRepo {
    suspend fun getFeelings(searchParameter: SearchParameterLight?): FeelingsCollection
}

/*
 * Holds the input for SearchFam: the profile, the search text and the filter group that picks
 * where the fams come from.
 */
package com.ixtevo.android.domain.fam

data class ParamSearchFam(val profileID: String, val queryData: String, val filterGroup: Int)

/*
 * Keeps the paging state and LiveData for a feelings list. FeelingsListViewModelLoad and
 * FeelingsListViewModelLoadMore read entityId and startRows through buildSearchParameters. They
 * then advance startRows and fill the LiveData fields. The request must be built before startRows
 * is advanced, because buildSearchParameters reads its current value.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.controlers.home.dialog.BaseFeelingsView
import com.ixtevo.android.domain.feelings.GetFeelings
import com.ixtevo.android.domain.feelings.ProcessFeelingsListForPost
import com.ixtevo.android.models.common.AttributeData
import com.ixtevo.android.models.common.SearchParameterLight

class FeelingsListViewModel(val getFeelings: GetFeelings,
                            val processFeelingsListForPost: ProcessFeelingsListForPost)
    : BaseViewModel() {

    var entityId: String? = null
    /**
     * Offset of the next page. It grows by 30 after each successful load, so requests start at 0,
     * then 30, then 60.
     */
    var startRows = 0L
    /**
     * Server-reported total, compared with the list size to decide whether a loading row is shown.
     */
    var totalFeelings = 0

    val isLoading = MutableLiveData<Boolean>()
    val hasError = MutableLiveData<Boolean>()
    val totalCount = MutableLiveData<Int>()
    val feelingsList = MutableLiveData<ArrayList<BaseFeelingsView>?>()


    // requests the next page of 30 feelings, starting at startRows
    fun buildSearchParameters(): SearchParameterLight {
        val searchParameters = SearchParameterLight()
        searchParameters.entityID = entityId
        searchParameters.profileID = searchParameters.profileID
        searchParameters.start_Rows = startRows
        // Page size. It must match the += 30 in both loaders, or pages would overlap or skip rows.
        searchParameters.total_Rows = 30

        val additionalQuery = ArrayList<AttributeData>()
        additionalQuery.add(AttributeData("FeelingsType", "-1"))
        searchParameters.additionalQuery = additionalQuery

        return searchParameters
    }
}

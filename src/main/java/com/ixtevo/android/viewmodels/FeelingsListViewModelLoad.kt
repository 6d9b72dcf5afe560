/*
 * Loads the first page of feelings for entityId and replaces the whole list. It does nothing when
 * entityId is null. On success it stores the server count, advances startRows and appends a
 * LoadingViewData row if items remain. On error it sets hasError. isLoading is cleared in both
 * cases.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.controlers.home.dialog.BaseFeelingsView
import com.ixtevo.android.controlers.home.dialog.LoadingViewData
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success

class FeelingsListViewModelLoad(val viewModel: FeelingsListViewModel) {

    suspend fun run() {
        viewModel.apply {
            entityId ?: return
            val searchParameters = buildSearchParameters()

            val result = getFeelings.execute(searchParameters)
            if (result is Success){
                totalFeelings = result.data.feelingsCount
                startRows += 30

                val feelings = ArrayList<BaseFeelingsView>()
                val uiFeelings = processFeelingsListForPost.execute(result.data)
                feelings.addAll(uiFeelings)

                // add loading indicator, if there is still more to load
                if (feelings.size < totalFeelings) {
                    feelings.add(LoadingViewData())
                }

                totalCount.value = totalFeelings
                feelingsList.value = feelings
                isLoading.value = false
            }else if (result is Error){
                hasError.value = true
                isLoading.value = false
            }
        }
    }
}

/*
 * Appends the next page of feelings to those already shown. From the current list it keeps only
 * items whose viewType is 1, then fetches from startRows. On success it publishes the kept items
 * plus the new page, adding a loading row if more remain. On error it publishes the kept items
 * with an ErrorViewData row. It neither checks entityId nor changes isLoading or hasError.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.controlers.home.dialog.BaseFeelingsView
import com.ixtevo.android.controlers.home.dialog.ErrorViewData
import com.ixtevo.android.controlers.home.dialog.LoadingViewData
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success

class FeelingsListViewModelLoadMore(val viewModel: FeelingsListViewModel) {

    suspend fun run() {
        viewModel.apply {
            val currentList = feelingsList.value?: ArrayList()
            val loadedFeelings = ArrayList<BaseFeelingsView>()
            val valueData = currentList.filterTo(ArrayList(), { (it.viewType == 1) })
            loadedFeelings.addAll(valueData)

            val searchParameters = buildSearchParameters()
            val result = getFeelings.execute(searchParameters)

            if (result is Success){
                val feelings = ArrayList<BaseFeelingsView>()
                feelings.addAll(loadedFeelings)
                val uiFeelings = processFeelingsListForPost.execute(result.data)
                feelings.addAll(uiFeelings)
                totalFeelings = result.data.feelingsCount
                startRows += 30

                // add loading indicator, if there is still more to load
                if (feelings.size < totalFeelings) {
                    feelings.add(LoadingViewData())
                }
                totalCount.value = totalFeelings
                feelingsList.value = feelings

            }else if (result is Error){
                // startRows is not advanced on error, so the next load-more requests the same page
                // again.
                loadedFeelings.add(ErrorViewData())
                feelingsList.value = loadedFeelings
            }
        }
    }
}

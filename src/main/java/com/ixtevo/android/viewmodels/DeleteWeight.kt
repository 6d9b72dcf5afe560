/*
 * Removes a weight entry through the delete use case in a coroutine, then either refreshes the
 * list or logs the failure.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.dalranex.WeightViewItem

import kotlinx.coroutines.launch

fun WeightViewModel.deleteWeight(item : WeightViewItem){
    viewModelScope.launch {
        when(val results = deleteWeight.execute(item.weight)){
            is Success -> {
                // Calling the member function re-reads the unit settings and republishes
                // weightViewList, so observers get the list without the removed entry.
                getWeightViewList()
            }
            is Error -> {
                BaseFragmentDagger_MembersInjector.logErrorException("WeightViewModel", results.exception)
            }
        }
    }
}

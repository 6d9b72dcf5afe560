/*
 * Runs the profile data update use case and gives its Boolean outcome to observers as a one-time
 * event.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData

import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.dataupdate.DataUpdateUseCase
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.event.SingleEvent

import kotlinx.coroutines.launch

class UpdateDataViewModel(private val dataUpdateUseCase: DataUpdateUseCase): BaseViewModel() {

    val updateDataResult = MutableLiveData<SingleEvent<Results<Boolean>>>()


    fun updateData(profile: Profile){
        viewModelScope.launch {
            // Each call starts its own coroutine, so overlapping calls post their results in the
            // order they finish, not the order they were called, and the last one to finish
            // overwrites the value.
            updateDataResult.value = SingleEvent(dataUpdateUseCase.execute(profile))
        }
    }
}

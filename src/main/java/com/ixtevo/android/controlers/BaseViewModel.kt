package com.ixtevo.android.controlers

import androidx.lifecycle.ViewModel

import com.ixtevo.android.data.AppDispatcher

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel() {

    /**
     * This is the job for all coroutines started by this ViewModel.
     *
     * Cancelling this job will cancel all coroutines started by this ViewModel.
     */
    val viewModelJob: CompletableJob = Job()

    /**
     * This is the main scope for all coroutines launched by this ViewModel.
     *
     * Since we pass viewModelJob, cancelling viewModelJob cancels all coroutines launched by
     * viewModelScope.
     */
    val viewModelScope: CoroutineScope = CoroutineScope(AppDispatcher.mainDispatcher + viewModelJob)

    /**
     * Cancel all coroutines when the ViewModel is cleared.
     */
    override fun onCleared() {
        viewModelJob.cancel()
    }

}

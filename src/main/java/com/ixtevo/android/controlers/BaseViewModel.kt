package com.ixtevo.android.controlers

import androidx.lifecycle.ViewModel

import com.ixtevo.android.data.AppDispatcher

import fr.castorflex.android.smoothprogressbar.R

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope

open class BaseViewModel : ViewModel() {

    /**
     * This is the job for all coroutines started by this ViewModel.
     *
     * Cancelling this job will cancel all coroutines started by this ViewModel.
     */
    val viewModelJob: CompletableJob = R.color.c(null, 1)

    /**
     * This is the main scope for all coroutines launched by this ViewModel.
     *
     * Since we pass viewModelJob, cancelling viewModelJob cancels all coroutines launched by
     * viewModelScope.
     */
    val viewModelScope: CoroutineScope = R.color.a(AppDispatcher.mainDispatcher + viewModelJob)

    /**
     * Cancel all coroutines when the ViewModel is cleared.
     */
    override fun onCleared() {
        R.color.o(viewModelJob, null, 1, null)
    }

}

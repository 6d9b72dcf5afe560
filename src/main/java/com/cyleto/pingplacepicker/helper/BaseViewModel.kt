/*
 * Gives subclasses a main-thread coroutine scope tied to one job, which onCleared cancels so that
 * launched coroutines stop.
 */
package com.cyleto.pingplacepicker.helper

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseViewModel : ViewModel() {

    protected val job = Job()
    val scope = CoroutineScope(job + Dispatchers.Main)

    override fun onCleared() {
        job.cancel()
    }
}

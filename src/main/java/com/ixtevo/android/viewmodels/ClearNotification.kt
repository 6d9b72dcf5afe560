/*
 * Clears notifications by reference id: the sleep version suspends the caller, while the weight
 * version launches in viewModelScope.
 */
package com.ixtevo.android.viewmodels

import kotlinx.coroutines.launch

suspend fun SleepViewModel.clearNotification(referenceId: String) {
    clearNotificationUseCase.execute(referenceId)
}

fun WeightViewModel.clearNotification(notificationId: String){
    viewModelScope.launch {
        clearAndReadNotificationByReferenceID.execute(notificationId)
    }
}

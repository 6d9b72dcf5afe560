package com.ixtevo.android.viewmodels

import kotlinx.coroutines.launch

/**
 * The result of the clear call is ignored.
 */
fun WeightViewModel.clearNotification(notificationId: String){
    uiScope.launch {
        clearAndReadNotificationByReferenceID.execute(notificationId)
    }
}

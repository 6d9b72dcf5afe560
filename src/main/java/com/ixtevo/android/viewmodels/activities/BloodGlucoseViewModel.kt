/*
 * Exposes one action to the blood glucose screen. clearNotification runs the injected use case
 * with the given reference id in a coroutine on viewModelScope.
 */
package com.ixtevo.android.viewmodels.activities

import androidx.lifecycle.viewModelScope
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.notification.ClearAndReadNotificationByReferenceID
import kotlinx.coroutines.launch

class BloodGlucoseViewModel(private val clearAndReadNotificationByReferenceID: ClearAndReadNotificationByReferenceID) : BaseViewModel() {

    fun clearNotification(id: String) {
        // The coroutine is cancelled when this view model is cleared.
        viewModelScope.launch {
            clearAndReadNotificationByReferenceID.execute(id)
        }
    }
}

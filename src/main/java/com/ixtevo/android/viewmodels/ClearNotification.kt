package com.ixtevo.android.viewmodels

/**
 * Nothing is returned or published; any failure surfaces only from execute.
 */
suspend fun SleepViewModel.clearNotification(referenceId: String) {
    clearNotificationUseCase.execute(referenceId)
}

/*
 * Reloads the sleep list for userId and publishes it to activityItems.
 */
package com.ixtevo.android.viewmodels

suspend fun SleepViewModel.getSleepViewList() {
    activityItems.value = sleepViewListUseCase.execute(userId)
}

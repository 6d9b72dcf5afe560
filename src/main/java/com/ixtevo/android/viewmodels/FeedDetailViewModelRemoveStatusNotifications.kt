/*
 * Deletes the notifications for one status ID through the view model's use case, suspending until
 * execute finishes.
 */
package com.ixtevo.android.viewmodels

class FeedDetailViewModelRemoveStatusNotifications(
    val viewModel: FeedDetailViewModel,
    private val statusId: String
) {
    suspend fun run() {
        viewModel.deleteStatusNotifications.execute(statusId)
    }
}

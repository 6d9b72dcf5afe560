/*
 * Deletes a sleep entry through the delete use case, logs failures under the SleepViewModel tag
 * and reloads the list on success.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.dalranex.SleepViewItem

import kotlinx.coroutines.launch

suspend fun SleepViewModel.deleteSleep(sleepItem: SleepViewItem) {
    when (val results =
        deleteSleepUseCase.execute(sleepItem.sleep)) {
        is Error -> {
            BaseFragmentDagger_MembersInjector.logErrorException("SleepViewModel", results.exception)
        }
        is Success -> {
            // The reload runs in a new coroutine, so deleteSleep returns before activityItems is
            // refreshed.
            viewModelScope.launch { activityItems.value = sleepViewListUseCase.execute(userId) }
        }
        else -> {
        }
    }
}

/*
 * Confirms deletion of one sleep entry: a positive click launches deleteSleep for the stored item
 * in the fragment's view model scope, and a negative click does nothing.
 */
package com.ixtevo.android.controlers.dalranex

import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.models.dalranex.SleepViewItem
import com.ixtevo.android.viewmodels.deleteSleep
import kotlinx.coroutines.launch

/**
 * The Delete Listener class
 * Class name is : SleepDeleteListener
 */
class SleepDeleteListener(private val fragment: SleepFragment,
                          private val item: SleepViewItem) : CustomBaseDialogNew.ButtonListener {

    override fun onPositiveClick() {
        fragment.viewModel.viewModelScope.launch { fragment.viewModel.deleteSleep(item) }
    }

    override fun onNegativeClick() {
        // Nothing to do
    }
}

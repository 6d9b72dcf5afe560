/*
 * Connects a confirmation dialog to the deletion of one weight entry: the positive button asks the
 * fragment's view model to delete the item, and the negative button does nothing.
 */
package com.ixtevo.android.controlers.dalranex

import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.models.dalranex.WeightViewItem
import com.ixtevo.android.viewmodels.WeightViewModel
import com.ixtevo.android.viewmodels.deleteWeight

class WeightDeleteButtonListener (
        private val fragment : WeightFragment,
        private val item : WeightViewItem
) : CustomBaseDialogNew.ButtonListener {
    public override fun onPositiveClick() {
        // viewModel is read at click time, so the fragment must already have passed onViewCreated,
        // where that lateinit field is set.
        val viewModel : WeightViewModel = fragment.viewModel
        viewModel.deleteWeight(item)
    }

    public override fun onNegativeClick() {

    }
}

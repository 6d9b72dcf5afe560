/*
 * Confirms leaving a family from a dialog: any button asks the fragment's view model to leave for
 * this item. Nothing happens when the fragment has no view model.
 */
package app.mycircle.listeners

import android.content.DialogInterface
import com.ixtevo.android.controlers.mycircle.FnfFragment
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.viewmodels.leave

class LeaveFamilyClickListener(private val fragment: FnfFragment,
                               private val item: FriendFamilyViewItem) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        if (viewModel != null) {
            viewModel.leave(item)
        }
    }
}

/*
 * Handles a pick in the add-circle dialog: it marks the tapped connection row as loading, redraws
 * that row, sends an invitation built from the picked item, then closes the dialog.
 */
package app.mycircle.listeners

import com.ixtevo.android.controlers.mycircle.FnfFragment
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter
import com.ixtevo.android.controlers.mycircle.dialog.AddCircleListDialog
import com.ixtevo.android.models.mycircle.ProfileConnectionViewItem

class AddCircleItemSelectedListener(private val connectionViewItem: ProfileConnectionViewItem,
                                    private val fragment: FnfFragment,
                                    private val position: Int, private val dialog: AddCircleListDialog) :
        AddCircleListDialog.CircleItemSelectedListener {
    override fun onItemSelected(item: AddCircleAdapter.CircleItem?, whichAdapter: Int, sectionPosition: Int) {
        connectionViewItem.setLoading(true)
        fragment.adapter?.notifyItemChanged(position)
        // A null picked item throws here, after the row has already been marked as loading.
        fragment.sendFamInvitation(ProfileConnectionViewItem(item!!))
        dialog.dismiss()
    }
}

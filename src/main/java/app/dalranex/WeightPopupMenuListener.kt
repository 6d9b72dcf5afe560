/*
 * Handles item clicks in the popup menu for one weight entry. One item stores the entry's weight
 * as the view model's selectedWeight and posts its id as a SingleEvent on errorMessage. The other
 * opens a cancellable confirmation dialog whose buttons go to WeightDeleteButtonListener.
 */
package app.dalranex

import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog
import com.ixtevo.android.controlers.dalranex.WeightDeleteButtonListener
import com.ixtevo.android.controlers.dalranex.WeightFragment
import com.ixtevo.android.models.dalranex.WeightViewItem
import com.ixtevo.android.utilities.event.SingleEvent

internal class WeightPopupMenuListener(private val fragment: WeightFragment, private val weightViewItem: WeightViewItem, private val context: Context) : PopupMenu.OnMenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem): Boolean {
    when (item.getItemId()) {
      153 -> {
        val viewModel = fragment.viewModel
        viewModel.selectedWeight = weightViewItem.weight
        viewModel.errorMessage.setValue(SingleEvent(weightViewItem.weight.id))
      }
      // removal asks for confirmation first
      154 -> {
        val dialog = CustomConfirmDialog()
        dialog.buttonListener = WeightDeleteButtonListener(fragment, weightViewItem)
        dialog.title = context.getString(R.string.dialog_confirm)
        dialog.description = context.getString(R.string.remove_entry)
        dialog.yesText = context.getString(R.string.str_yes)
        dialog.noText = context.getString(R.string.str_no)
        dialog.themeType = 3
        dialog.setCancelable(true)
        // The context must be a SupportActivity, since its fragment manager hosts the dialog; any
        // other context makes the cast throw.
        dialog.show((context as SupportActivity).supportFragmentManager, null)
      }
    }
    // Returns false for every item, including the two it handles.
    return false
  }
}

/*
 * Turns an emitted circle section into a pick-list dialog for one connection row. The section goes
 * into a new dialog with a selection listener that carries the same fragment, row item and adapter
 * position. The dialog is then shown on the fragment's manager.
 */
package app.mycircle.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.mycircle.FnfFragment
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter
import com.ixtevo.android.controlers.mycircle.dialog.AddCircleListDialog
import com.ixtevo.android.models.mycircle.ProfileConnectionViewItem

class AddCircleDialogObserver(private val fragment: FnfFragment,
                              private val connectionViewItem: ProfileConnectionViewItem, private val position: Int) :
        Observer<Any> {
    override fun onChanged(o: Any) {
        // Any other emitted type makes this cast throw.
        val circleSection = o as AddCircleAdapter.CircleItemSection
        val dialog = AddCircleListDialog()
        dialog.setItemSection(circleSection, 0, AddCircleItemSelectedListener
        (connectionViewItem, fragment, position, dialog))
        dialog.isCancelable = true
        try {
            // With a null fragment manager the !! throws; the catch only logs that as a warning.
            dialog.show(fragment.fragmentManager!!, null)
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logWarn(FnfFragment.TAG, e.message)
        }
    }
}

package app.mycircle.listeners

import android.content.DialogInterface
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.viewmodels.leave

/**
 * This class handles the click in the leave circle confirmation dialog.
 * It starts the leave circle flow for the selected item.
 */
class LeaveCircleListener(private val fragment: FragmentSearchCircle,
                          private val familyObject: Any?) : DialogInterface.OnClickListener {
    /**
     * The button index is ignored, so any button wired to this listener starts the leave.
     */
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val viewModel = fragment.viewModel!!
        // Throws if the stored item is null or is not a FriendFamilyViewItem.
        val familyItem = familyObject as FriendFamilyViewItem
        viewModel.leave(familyItem)
    }

}

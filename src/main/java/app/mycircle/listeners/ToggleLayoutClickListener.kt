/*
 * Switches the module permission list between its two layouts when the toggle button is clicked.
 * The button icon is set from the list's current layout and its animation started before the list
 * switches.
 */
package app.mycircle.listeners

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity
import com.ixtevo.android.views.common.custom.ModulePermissionView

class ToggleLayoutClickListener(private val activity: SendInvitationForAllCaseActivity?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The icon is chosen from the layout before the toggle: layout 2 gives grid_list, and any
        // other value gives list_grid.
        activity!!.findViewById<ImageView>(R.id.moduleToggleButton)!!.setImageResource(
            if (activity.findViewById<ModulePermissionView>(R.id.activityListView)!!.toggledLayout == 2)
                R.drawable.grid_list
            else
                R.drawable.list_grid
        )

        // Only drawables that implement Animatable are started; a static icon is simply shown.
        if (activity.findViewById<ImageView>(R.id.moduleToggleButton)!!.drawable is Animatable) {
            (activity.findViewById<ImageView>(R.id.moduleToggleButton)!!.drawable as Animatable).start()
        }

        // The toggle runs last, so the icon choice above reads the state before the switch.
        activity.findViewById<ModulePermissionView>(R.id.activityListView)!!.toggleLayout()
    }
}

/*
 * Copies each checked-state change reported by the CustomSwitch into the shared CircleItemGroup's
 * isAnonymous flag, so the group holds the switch's last reported state.
 */
package app.circleitem

import android.view.View

import com.ixtevo.android.models.home.CircleItemGroup
import com.ixtevo.android.views.common.custom.CustomSwitch

class CircleItemAnonymousSwitchListener(private val itemGroup: CircleItemGroup) : CustomSwitch.CheckedChangedListenerNew {
    override fun onCheckedChanged2(view: View, isChecked: Boolean) {
        itemGroup.isAnonymous = isChecked
    }
}

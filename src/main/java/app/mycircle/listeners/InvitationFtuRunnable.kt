/*
 * Posts the first-time hint that points at the module permission list on the invitation screen. It
 * hides the keyboard, measures where the list sits on screen, places the hint target near the
 * right edge just below the list's top, and hands the result to the activity's ftuManager under a
 * fixed page key.
 */
package app.mycircle.listeners

import com.ixtevo.android.R
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.views.common.custom.ModulePermissionView
import com.ixtevo.ftulibrary.PointedInformation

class InvitationFtuRunnable(private val activity: SendInvitationForAllCaseActivity?) : Runnable {
    override fun run() {
        ViewUtilities.hideKeyboardFrom(activity, activity?.contactEt)
        val information = PointedInformation()
        // getLocationOnScreen fills this array as x then y; only the y value is used.
        val location = IntArray(2)
        activity!!.findViewById<ModulePermissionView>(R.id.activityListView)!!.getLocationOnScreen(location)
        val point = activity.screenSize!!
        // For example, a screen x of 1080 with toPixels(activity, 80f) returning 240 gives targetX
        // 840.
        information.targetX = point.x - UtilCommon.toPixels(activity, 80f)
        information.targetY = location[1] + UtilCommon.toPixels(activity, 4f)
        information.marginY = 4
        information.marginX = R.drawable.module_share_avatar
        information.label = activity.getString(R.string.module_sharing_ftu_title)
        information.gravity = R.color.invitation_list_ftu_color
        // The string key identifies this hint to ftuManager for the invitation page.
        activity.ftuManager!!.showFtu("FTU_PAGE_KEY_SEND_INVITATION", information)
    }
}

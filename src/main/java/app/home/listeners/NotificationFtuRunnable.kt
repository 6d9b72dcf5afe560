/*
 * Shows the notification page's intro tutorial when FtuKeyManager reports it as the next step. It
 * fills a PointedInformation and displays it through the activity's ftuManager with the shared
 * NotificationFtuListener instance. This happens only after prepareFtu accepts the page key.
 */
package app.home.listeners

import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.NotificationActivity
import com.ixtevo.ftulibrary.FtuKeyManager
import com.ixtevo.ftulibrary.PointedInformation

class NotificationFtuRunnable(private val activity: NotificationActivity) : Runnable{
    override fun run() {
        val data = FtuKeyManager().findNextKey(activity, "FTU_PAGE_KEY_NOTIFICATION")
        if (data != null) {
            when (data.key) {
                "FTU_KEY_NOTIFICATION_INTRO" -> {
                    val info = PointedInformation()
                    info.marginY = 6
                    info.marginX = R.drawable.avater_circle_add
                    info.label = activity.getString(R.string.notification_ftu_title)
                    info.gravity = R.color.colorNotificationPrimary
                    info.rotation = (-45.0F)
                    info.height = 722
                    val listener = NotificationFtuListener.INSTANCE
                    // A null ftuManager makes this comparison false, so nothing is shown and the
                    // !! on the next line is never reached.
                    if (activity.ftuManager?.prepareFtu(data.pageKey) == true) {
                        activity.ftuManager!!.showFtuView(info, data, listener)
                    }
                }
            }
        }
    }
}

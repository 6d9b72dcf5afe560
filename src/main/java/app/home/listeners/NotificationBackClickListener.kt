/*
 * Click listener that sends the notification screen's back button to the activity's own
 * onBackPressed.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.NotificationActivity

class NotificationBackClickListener(
    private val activity: NotificationActivity
) : View.OnClickListener {
    override fun onClick(v: View) = with(activity) {
        onBackPressed()
    }
}

/*
 * Routes any click on its view to the redeem activity's onBackPressed, so the view acts as a back
 * control.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.RewardRedeemActivity

internal class BackPressClickListener(
    private val activity: RewardRedeemActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}

/*
 * Hands a back-button click on the profile screen to the activity's back handling, as the system
 * back key would.
 */
package app.mycircle.listeners

import android.view.View
import com.ixtevo.android.controlers.mycircle.ProfileDetailsActivity

class ProfileBackClickListener(private val activity: ProfileDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}

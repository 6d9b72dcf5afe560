/*
 * Hands a back-button click to the activity's own back handling, as the system back key would.
 */
package app.mycircle.listeners

import android.view.View
import com.ixtevo.android.controlers.mycircle.FamActivity

class FamBackClickListener(private val activity: FamActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}

/*
 * Mirrors the observed loading flag on the activity's loading dialog, showing it on true and
 * dismissing it on false.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.StatusShareActivityNew

class ShareStatusLoadingObserver(private val activity: StatusShareActivityNew) :
    Observer<Boolean> {
    override fun onChanged(aBoolean: Boolean) {
        if (aBoolean) {
            activity.showLoadingDialog()
        } else {
            activity.dismissLoadingDialog()
        }
    }
}

package app.mycircle.listeners

import android.view.View
import com.ixtevo.android.controlers.mycircle.FamActivity

/**
 * This class relays the click to the FAM activity, which starts the accept flow.
 */
class FamClickListener(private val activity: FamActivity) : View.OnClickListener {
    /**
     * The clicked view is ignored, so every click starts the same accept flow.
     */
    override fun onClick(view: View) {
        activity.acceptInvitation()
    }
}

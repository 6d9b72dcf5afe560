package app.mycircle.listeners

import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.controlers.mycircle.FamTimelineFragment

/**
 * Forwards the timeline fragment's intruder callback to FamActivity.
 */
internal class FamIntruderListener(private val activity: FamActivity) : FamTimelineFragment.IntruderListener {
    /**
     * This shows the same snackbar as PhotoStabIntruderListener, so both fragments respond the
     * same way.
     */
    override fun onIntruderDetected() {
        activity.showAcceptInvitationSnackbar()
    }
}

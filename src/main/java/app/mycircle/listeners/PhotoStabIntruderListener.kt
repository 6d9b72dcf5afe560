package app.mycircle.listeners

import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.controlers.mycircle.PhotoStabFragment

/**
 * Forwards the photo fragment's intruder callback to FamActivity.
 */
internal class PhotoStabIntruderListener(private val activity: FamActivity) : PhotoStabFragment.IntruderListener {
    /**
     * This shows the same snackbar as FamIntruderListener, so both fragments respond the same way.
     */
    override fun onIntruderDetected() {
        activity.showAcceptInvitationSnackbar()
    }
}

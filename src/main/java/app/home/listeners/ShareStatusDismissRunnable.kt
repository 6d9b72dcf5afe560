/*
 * If the loading dialog is showing, dismisses it, finishes the activity and clears isPosting;
 * otherwise it does nothing.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.StatusShareActivityNew

class ShareStatusDismissRunnable(private val activity: StatusShareActivityNew) :
    Runnable {
    override fun run() {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
            activity.finish()
            activity.isPosting = false
        }
    }
}

/*
 * Closes the activity's progress dialog later, skipping it once the activity is destroyed.
 */
package app.login

import com.ixtevo.android.controlers.LoginManagerActivity

class PendingCheckRunnable(private val activity: LoginManagerActivity) : Runnable {

    override fun run() {
        if (!activity.destroyed)
            activity.dismissProgressDialog()
    }
}

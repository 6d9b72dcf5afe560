/*
 * Closes the progress dialog and opens the code-sent page for the activity's phone number, unless
 * the activity is destroyed.
 */
package app.login

import com.ixtevo.android.controlers.LoginManagerActivity

class ResumeLoginRunnable(private val activity: LoginManagerActivity) : Runnable {

    override fun run() {
        if (!activity.destroyed) {
            activity.dismissProgressDialog()
            activity.showCodeSentPage(activity.phoneNumber)
        }
    }
}

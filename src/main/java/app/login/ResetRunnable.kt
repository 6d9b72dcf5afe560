/*
 * Runnable that only hides the login activity's progress indicator.
 */
package app.login

import com.ixtevo.android.controlers.LoginManagerActivity

internal class ResetRunnable(private val activity: LoginManagerActivity) : Runnable {
    override fun run() {
        activity.hideProgress()
    }
}

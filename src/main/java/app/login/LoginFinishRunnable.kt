/*
 * Runnable whose only effect is hiding the login activity's progress indicator when it runs.
 */
package app.login

import com.ixtevo.android.controlers.LoginManagerActivity

class LoginFinishRunnable(
    private val activity: LoginManagerActivity,
) : Runnable {

    public override fun run() {
        activity.hideProgress()
    }
}

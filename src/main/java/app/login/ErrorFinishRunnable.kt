/*
 * Runnable that shows an internal-error toast and closes the login activity, leaving the progress
 * indicator as it is.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.LoginManagerActivity

internal class ErrorFinishRunnable(private val activity: LoginManagerActivity) : Runnable {
    override fun run() {
        Toast.makeText(activity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}

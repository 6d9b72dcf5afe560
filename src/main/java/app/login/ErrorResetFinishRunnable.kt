/*
 * Same as ErrorFinishRunnable, but it also hides the progress indicator between showing the error
 * toast and finishing the activity.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.LoginManagerActivity

internal class ErrorResetFinishRunnable(private val activity: LoginManagerActivity) : Runnable {
    override fun run() {
        Toast.makeText(activity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show()
        activity.hideProgress()
        activity.finish()
    }
}

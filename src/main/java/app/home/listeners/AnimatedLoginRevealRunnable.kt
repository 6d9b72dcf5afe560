/*
 * Hides both logos and expands the Gmail and email login buttons with the values 2 and 3. It then
 * animates the phone-connect text in with 350 and no extra argument.
 */
package app.home.listeners

import android.view.View

import com.ixtevo.android.controlers.home.AnimatedLoginActivity

class AnimatedLoginRevealRunnable(private val activity: AnimatedLoginActivity) : Runnable {
    override fun run() {
        activity.apply {
            binding.apply {
                emailLogo.visibility = View.GONE
                gmailLogo.visibility = View.GONE
                AnimatedLoginActivity.expandView(activity, gmailLoginButton, 2)
                AnimatedLoginActivity.expandView(activity, emailButton, 3)
                AnimatedLoginActivity.animateViewIn(activity, phoneConnectTv, null, 350)
            }
        }
    }
}

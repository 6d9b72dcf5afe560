/*
 * A Runnable that reveals both login options. It makes them visible, fades each in with 500, and
 * then animates the policy text in with 350.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.AnimatedLoginActivity

internal class LoginAnimationTask(
    private val activity: AnimatedLoginActivity
) : Runnable {

    override fun run() {
        // The options are made visible before the fade is started on them.
        activity.binding.gmailLoginTv.visibility = View.VISIBLE
        activity.binding.emailLoginTv.visibility = View.VISIBLE
        activity.fadeInView(activity.binding.gmailLoginTv, 500)
        activity.fadeInView(activity.binding.emailLoginTv, 500)
        AnimatedLoginActivity.animateViewIn(activity, activity.binding.policyTextView, null, 350)

    }

}

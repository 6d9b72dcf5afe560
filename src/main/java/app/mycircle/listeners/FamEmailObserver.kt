/*
 * Shows the profile email in FamActivity only when the observed value is true and the profile has
 * a non-blank email; otherwise it hides the email view.
 */
package app.mycircle.listeners

import android.view.View
import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.mycircle.FamActivity

internal class FamEmailObserver(private val activity: FamActivity): Observer<Any> {
    override fun onChanged(isVisible: Any?) {
        if (activity.famProfile!!.famEmail == null || activity.famProfile!!.famEmail!!.isBlank() || !(isVisible as Boolean)) {
            activity.emailTextView!!.visibility = View.GONE
        } else {
            activity.emailTextView!!.text = activity.famProfile!!.famEmail
            activity.emailTextView!!.visibility = View.VISIBLE
        }
    }
}

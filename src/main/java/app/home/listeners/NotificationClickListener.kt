/*
 * Click handler that opens the notification screen from the fragment's host activity with a slide
 * animation; the fragment must be attached.
 */
package app.home.listeners

import android.content.Intent
import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.controlers.home.NotificationActivity

class NotificationClickListener(val fragment: FragmentLiveFeed) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(fragment.activity!!, NotificationActivity::class.java)
        fragment.activity!!.startActivity(intent)
        // This is called right after startActivity so that the custom enter and exit animations
        // apply to this transition.
        fragment.activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }
}

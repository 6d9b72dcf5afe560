/*
 * Forwards a click to the live feed fragment's status-share opener and passes the clicked view
 * along.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.FragmentLiveFeed

internal class LiveFeedClickListener3(
    private val fragment: FragmentLiveFeed
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.openStatusShare(v)
    }
}

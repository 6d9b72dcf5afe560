/*
 * Click handler that passes the tapped view to the live feed fragment's dismissNewFeedsBanner.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.FragmentLiveFeed

class LiveFeedClickListener(private val fragment: FragmentLiveFeed) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismissNewFeedsBanner(v)
    }
}

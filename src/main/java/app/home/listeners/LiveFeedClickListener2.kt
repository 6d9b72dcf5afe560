/*
 * A click listener for the live feed that holds the fragment but takes no action on click.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.FragmentLiveFeed

class LiveFeedClickListener2(private val fragment: FragmentLiveFeed) : View.OnClickListener {
    public override fun onClick(v: View?) {
        // clicks are ignored
    }
}

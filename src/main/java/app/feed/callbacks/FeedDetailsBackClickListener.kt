/*
 * Any click on the attached view acts like pressing back on the feed details activity.
 */
package app.feed.callbacks

import android.view.View
import com.ixtevo.android.controlers.common.FeedDetailsActivity

class FeedDetailsBackClickListener(private val activity: FeedDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}

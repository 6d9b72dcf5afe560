/*
 * Hides the leaderboard's own-rank layout and its app bar, looking both up in the fragment's
 * current view.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.OverallLeaderBoardFragment

class LeaderBoardHideRankRunnable(private val fragment: OverallLeaderBoardFragment) : Runnable {
    override fun run() {
        // The fragment's view can be null, so each lookup is null-safe and is skipped if missing.
        val layout = fragment.view?.findViewById<View>(R.id.myRankLayout)
        if (layout != null) {
            layout.visibility = View.GONE
        }
        val abar = fragment.view?.findViewById<View>(R.id.appbar)
        if (abar != null) abar.visibility = View.GONE
    }
}

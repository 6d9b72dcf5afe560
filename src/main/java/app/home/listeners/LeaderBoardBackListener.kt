/*
 * A back button for the leaderboard that forwards to the host activity's back handling and does
 * nothing once the fragment has no activity.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.LeaderBoardFragment

internal class LeaderBoardBackListener(private val fragment: LeaderBoardFragment) : View.OnClickListener {
    public override fun onClick(v: View?) {
        if (fragment.activity != null) {
            fragment.activity!!.onBackPressed()
        }
    }
}

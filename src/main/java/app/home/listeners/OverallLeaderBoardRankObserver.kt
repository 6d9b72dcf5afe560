/*
 * Shows or hides the bottom-bar group that holds the user's rank as the observed flag changes, and
 * logs each value.
 */
package app.home.listeners

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.OverallLeaderBoardFragment

class OverallLeaderBoardRankObserver(private val fragment: OverallLeaderBoardFragment) :
    Observer<Boolean> {
    override fun onChanged(aBoolean: Boolean?) {
        BaseFragmentDagger_MembersInjector.logDebug(OverallLeaderBoardFragment.TAG, "my rank visibility $aBoolean")
        // The !! throws if the view or the group is absent, so this observer must only fire while
        // the fragment's view exists.
        val layout = fragment.view?.findViewById<Group>(R.id.groupBottomBar)!!
        // Null and false both hide the group; only true shows it.
        if (aBoolean == null || !aBoolean) {
            layout.visibility = View.GONE
        } else
            layout.visibility = View.VISIBLE
    }
}

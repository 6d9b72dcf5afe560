/*
 * Logs each network-state value from the observed LiveData and passes it on unchanged, null
 * included, to the fragment's adapter.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.OverallLeaderBoardFragment

class LeaderBoardNetworkObserver(private val fragment: OverallLeaderBoardFragment) :
    Observer<Int?> {
    override fun onChanged(integer: Int?) {
        BaseFragmentDagger_MembersInjector.logDebug(OverallLeaderBoardFragment.TAG, "network state $integer")
        fragment.adapter.setNetworkState(integer)
    }
}

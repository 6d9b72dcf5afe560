/*
 * Receives a value emitted as a Pair. Unless its first element is -1, it sends a copy of the
 * current feed list together with the pair to the feed view model. A null value, a first element
 * of -1, or a missing adapter does nothing.
 */
package app.home.listeners

import android.util.Pair

import androidx.lifecycle.Observer

import com.ixtevo.android.controlers.home.FragmentLiveFeed

class LiveFeedPairObserver(private val fragment: FragmentLiveFeed) : Observer<Any?> {
    override fun onChanged(`object`: Any?) {
        val pair = `object` as Pair<*, *>?
        if (pair != null) {
            val first = pair.first as Int?
            if ((first == null || first != -1) && fragment.feedAdapter != null) {
                // A new ArrayList is made, so later changes to the adapter's feeds do not alter
                // the list handed to the view model.
                val the_last_one = ArrayList(fragment.feedAdapter!!.feeds)
                fragment.feedViewModel.sendReachedInteractionData(the_last_one, pair as Pair<Int, Int>)
            }
        }
    }
}

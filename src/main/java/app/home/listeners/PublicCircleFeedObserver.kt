/*
 * When the observed flag is true and the fragment is still attached to an activity, posts a
 * scroll-to-top runnable on the UI thread.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

class PublicCircleFeedObserver(private val fragment: PublicCircleFeedFragment) :
    Observer<Boolean> {
    override fun onChanged(aBoolean: Boolean?) {
        if (aBoolean != null && aBoolean && fragment.activity != null) {
            fragment.requireActivity().runOnUiThread(CircleFeedScrollTopRunnable(fragment))
        }
    }
}

/*
 * Pushes each FAB option list emitted by the observed LiveData into the live feed's
 * FabOptionsView.
 */
package app.home.listeners

import android.view.View
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.views.common.custom.activityoption.FabOptionsView

class LiveFeedFabObserver(val fragment: FragmentLiveFeed) : Observer<Any> {
    override fun onChanged(fabList: Any) {
        // The cast is non-null, so the fragment's view must already exist and contain
        // fabOptionView when a value arrives.
        val fabView = fragment.view?.findViewById<View>(R.id.fabOptionView) as FabOptionsView
        fabView.setFabOptions(asOptionList(fabList as ArrayList<*>))
    }
}

// The observed list arrives untyped; its element type is taken from setFabOptions.
@Suppress("UNCHECKED_CAST")
private fun <T> asOptionList(list: ArrayList<*>): T = list as T

/*
 * Maps the feed's app bar scroll offset to a page state on FragmentLiveFeed: 2 when fully
 * expanded, 1 when collapsed and 0 in between. Each branch passes the new state to the tab page
 * through stateListener only when it differs from the fragment's pageState, then records it on the
 * fragment. Expanding also brings back a hidden floating button unless feelings are shown.
 * Collapsing hides the button through the fragment.
 */
package app.home.listeners

import android.view.View
import androidx.core.view.ViewCompat
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.views.common.custom.M2FloatingButton
import com.ixtevo.android.views.home.custom.TabPageStateListener
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class FeedAppBarOffsetListener(private val fragment: FragmentLiveFeed) : AppBarLayout.OnOffsetChangedListener {
    public override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            // fully expanded
            if (fragment.stateListener != null && fragment.pageState != 2) {
                val tabPageStateListener: TabPageStateListener = fragment.stateListener as TabPageStateListener
                tabPageStateListener.tabPage.pageState = 2
            }
            fragment.pageState = 2
            if (!fragment.feelingsShown) {
                if (fragment.view?.findViewById<View>(R.id.fab) != null) {
                    // Only a GONE button is revealed, so repeated zero-offset callbacks do not
                    // restart the slide-in.
                    if (fragment.view?.findViewById<M2FloatingButton>(R.id.fab)!!.visibility == View.GONE) {
                        fragment.view?.findViewById<M2FloatingButton>(R.id.fab)!!.visibility = View.VISIBLE
                        val animator = ViewCompat.animate(fragment.view?.findViewById<M2FloatingButton>(R.id.fab)!!)
                        animator.translationY(0f)
                        animator.setInterpolator(fragment.fabInterpolator)
                        animator.withLayer()
                        // The animator is shared by the view, so clearing its listener stops a
                        // listener from an earlier animation firing here.
                        animator.setListener(null)
                        animator.start()
                    }
                }
            }
        } else {
            // abs makes the check independent of the offset's sign. For example, an offset of -200
            // with a scroll range of 200 counts as collapsed.
            if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                // collapsed
                if (fragment.stateListener != null && fragment.pageState != 1) {
                    val tabPageStateListener: TabPageStateListener = fragment.stateListener as TabPageStateListener
                    tabPageStateListener.tabPage.pageState = 1
                }
                fragment.pageState = 1
                fragment.hideFab()
            } else {
                // somewhere in between
                if (fragment.stateListener != null && fragment.pageState != 0) {
                    val tabPageStateListener: TabPageStateListener = fragment.stateListener as TabPageStateListener
                    tabPageStateListener.tabPage.pageState = 0
                }
                fragment.pageState = 0
            }
        }
    }
}

/*
 * Maps the app bar's scroll offset to one of three states on FamActivity: 2 when fully expanded
 * (offset 0), 1 when fully collapsed, and 0 in between. For example, an offset of -300 against a
 * totalScrollRange of 300 counts as collapsed. The state listener is called only when the state
 * changes. On reaching the expanded state the content view is brought to the front, and on
 * reaching the collapsed state the toolbar is.
 */
package app.mycircle.listeners

import com.ixtevo.android.controlers.mycircle.FamActivity
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

internal class FamAppBarOffsetListener(private val activity: FamActivity) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            if (activity.appBarState != 2) {
                activity.stateChangeListener.setState(2)
                activity.contentView!!.bringToFront()
            }
            activity.appBarState = 2
        } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            if (activity.appBarState != 1) {
                activity.stateChangeListener.setState(1)
                activity.toolbar!!.bringToFront()
            }
            activity.appBarState = 1
        } else {
            if (activity.appBarState != 0)
                activity.stateChangeListener.setState(0)
            activity.appBarState = 0
        }
    }
}

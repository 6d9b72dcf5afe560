/*
 * Maps the app bar's scroll offset to three states stored on the activity: 2 at offset zero, 1
 * once the offset reaches the full scroll range, and 0 in between. The activity's state listener
 * hears only real changes, while the stored state is rewritten on every callback.
 */
package app.mycircle.listeners

import com.ixtevo.android.controlers.mycircle.ProfileDetailsActivity
import com.google.android.material.appbar.AppBarLayout

class ProfileAppBarOffsetListener(private val activity: ProfileDetailsActivity) : AppBarLayout
.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            // Expanded
            if (activity.appBarStateListener != null &&
                activity.appBarState != 2
            ) {
                activity.appBarStateListener!!
                    .onStateChanged(2)
            }
            activity.appBarState = 2
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            // Collapsed
            if (activity.appBarStateListener != null &&
                activity.appBarState != 1
            ) {
                activity.appBarStateListener!!
                    .onStateChanged(1)
            }
            activity.appBarState = 1
        } else {
            // Somewhere in between
            if (activity.appBarStateListener != null &&
                activity.appBarState != 0
            ) {
                activity.appBarStateListener!!
                    .onStateChanged(0)
            }
            activity.appBarState = 0
        }
    }
}

/*
 * Handles the badge screen's back/menu click. If a specific-item badge child fragment is showing,
 * it runs the activity's back handling; otherwise it forwards the click to tabOperations' menu
 * callback.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.BadgeFragment
import com.ixtevo.android.controlers.mycircle.SpecificItemBadgeFragment

class BadgeBackClickListener(
    private val fragment: BadgeFragment
) : View.OnClickListener {
    override fun onClick(v: View) = with(fragment) {
        if (childFragmentManager.findFragmentByTag(SpecificItemBadgeFragment.TAG) != null) {
            // activity!! throws if the fragment is detached at the time of the click.
            activity!!.onBackPressed()
        } else if (tabOperations != null) {
            tabOperations?.OnMenuClicked(v)
        }
    }
}

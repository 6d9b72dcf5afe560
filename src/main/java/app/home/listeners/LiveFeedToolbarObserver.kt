/*
 * Switches the live feed toolbar's navigation icon whenever the observed value changes. The value
 * must be a Boolean, and the toolbar view must exist.
 */
package app.home.listeners

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.FragmentLiveFeed

class LiveFeedToolbarObserver(val fragment: FragmentLiveFeed) : Observer<Any> {
    override fun onChanged(updateToolbarImage: Any) {
        // True shows the menu_notification drawable with 0 as the last argument. False restores
        // the white menu icon with colorHomePrimary.
        if (updateToolbarImage as Boolean) {
            BaseFragmentDagger_MembersInjector.setToolbarNavIcon(fragment.view?.findViewById<Toolbar>(R.id.toolbar)!!, R.drawable.menu_notification, 0)
        } else {
            BaseFragmentDagger_MembersInjector.setToolbarNavIcon(fragment.view?.findViewById<Toolbar>(R.id.toolbar)!!, R.drawable.ic_menu_white_24dp, R.color.colorHomePrimary)
        }
    }
}

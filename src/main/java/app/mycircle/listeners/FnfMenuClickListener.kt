package app.mycircle.listeners

import android.view.View
import com.ixtevo.android.controlers.mycircle.FnfFragment
import com.ixtevo.android.views.home.custom.TabPage

/**
 * This class is responsible for listening to the click event if overflow menu.
 * We just need to relay this event to the fragment operations.
 */
class FnfMenuClickListener(private val fragment: FnfFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The fragment is read as a TabPage just to reach its tab operations.
        val tabPage: TabPage = fragment
        // When no tab operations are attached, the menu click is silently dropped.
        if (tabPage.tabOperations != null) {
            //Get fragment operations
            val fragmentOperations = tabPage.tabOperations

            //Notify fragment for menu click
            fragmentOperations?.OnMenuClicked(view)
        }
    }
}

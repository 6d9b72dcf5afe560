/*
 * Click handler that passes the clicked view to the fragment's tab operations, with the fragment
 * treated as a TabPage; it does nothing if those operations are null.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.views.home.custom.TabPage

class TabMenuClickListener(val fragment: FragmentLiveFeed) : View.OnClickListener {
    override fun onClick(v: View) {
        if ((fragment as TabPage).getTabOperations() != null) (fragment as TabPage).getTabOperations()?.OnMenuClicked(
            v
        )
    }
}

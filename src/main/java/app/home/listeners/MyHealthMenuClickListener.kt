/*
 * Forwards clicks on the health page's menu view to the attached tab operations, and ignores them
 * when none are attached.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.FragmentMyHealth

class MyHealthMenuClickListener(private val tabPage: FragmentMyHealth) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (tabPage.tabOperations != null) {
            tabPage.tabOperations?.OnMenuClicked(v)
        }
    }
}

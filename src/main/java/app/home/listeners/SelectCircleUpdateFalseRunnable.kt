/*
 * Calls setAnonymousDisabled on the groups with false before notifyDataSet, so the redraw sees the
 * groups after that call has run.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSelectCircle
import com.ixtevo.android.models.home.CircleItemGroup

class SelectCircleUpdateFalseRunnable(private val fragment: FragmentSelectCircle, private val groups: ArrayList<CircleItemGroup>) : Runnable {
    override fun run() {
        FragmentSelectCircle.setAnonymousDisabled(fragment, groups, false)
        fragment.notifyDataSet(groups)
    }
}

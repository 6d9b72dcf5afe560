/*
 * Replaces the adapter's group list with each list delivered by the observer, then redraws the
 * whole adapter.
 */
package app.share.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.common.share.GroupListAdapter
import com.ixtevo.android.models.common.AppSharingInfo

class GroupListDataObserver(private val adapter: GroupListAdapter): Observer<Any> {

    override fun onChanged(it: Any) {
        val groups = it as java.util.ArrayList<AppSharingInfo>
        adapter.groupList.clear()
        // The list is cleared first, so an empty delivery leaves the adapter empty.
        adapter.groupList.addAll(groups)
        adapter.notifyDataSetChanged()
    }
}

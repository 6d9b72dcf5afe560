/*
 * Runnable that swaps a new list of circle item groups into the fragment and animates the
 * difference in its adapter.
 */
package app.home.listeners

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import com.ixtevo.android.controlers.home.FragmentSelectCircle
import com.ixtevo.android.controlers.home.CircleItemDiffCallback
import com.ixtevo.android.models.home.CircleItemGroup
import java.util.ArrayList

class CircleItemDiffTask(val fragment: FragmentSelectCircle, val itemGroups: ArrayList<CircleItemGroup>) : Runnable {
    override fun run() {
        val callback = CircleItemDiffCallback(fragment, itemGroups)
        // Passing true turns on move detection. The new list is assigned after the diff is
        // calculated and before the updates are dispatched, so the adapter's change notifications
        // see the new data.
        val diffResult = DiffUtil.calculateDiff(callback, true)
        fragment.itemGroups = itemGroups
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(fragment.adapter!!))
    }
}

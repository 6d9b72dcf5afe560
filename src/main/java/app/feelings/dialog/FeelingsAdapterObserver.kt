/*
 * Submits each observed list, or null, to the feelings adapter's differ, since the nullable cast
 * lets null through.
 */
package app.feelings.dialog

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.dialog.BaseFeelingsView
import com.ixtevo.android.controlers.home.dialog.FeelingsListAdapter

class FeelingsAdapterObserver(
    private val adapter: FeelingsListAdapter
) : Observer<Any?> {
    /**
     * Only the ArrayList cast is checked at runtime, so wrong element types fail only when an
     * element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(
        it: Any?
    ) {
        // the element type is the one the adapter holds
        adapter.differ.submitList(it as ArrayList<BaseFeelingsView>?)
    }
}

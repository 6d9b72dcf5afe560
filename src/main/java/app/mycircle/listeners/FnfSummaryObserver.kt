/*
 * Shows emitted family summaries in the fragment's list only while the view model is on page 2,
 * mirroring FnfStatusObserver's page 1 check.
 */
package app.mycircle.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.controlers.mycircle.FnfFragment

class FnfSummaryObserver(private val fragment: FnfFragment) : Observer<Any> {
    override fun onChanged(o: Any) {
        val famSummaries = o as ArrayList<*>
        val viewModel = fragment.viewModel !!
        if(viewModel.pageNumber == 2) {
            fragment.adapter!!.differ.submitList(famSummaries as List<FriendFamilyViewItem>)
        }
    }
}

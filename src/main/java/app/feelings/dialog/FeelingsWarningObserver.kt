/*
 * Switches between a warning text and the feelings list from an observed Boolean, so that only one
 * of the two is visible at a time.
 */
package app.feelings.dialog

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

class FeelingsWarningObserver(
    private val fragment: FeelingsListInPostDialog
) : Observer<Any> {
    override fun onChanged(
        it: Any
    ) {
        it as Boolean
        // The if-expression sets the list's visibility as a side effect and then yields the
        // warning's visibility: true shows the warning and hides the list, and false does the
        // reverse.
        fragment.requireView().findViewById<CustomRobotoTextView>(R.id.warning_tv)!!.visibility =
                if (it) {
                    fragment.requireView().findViewById<RecyclerView>(R.id.list_recyclerView)!!.visibility =
                        View.GONE
                    View.VISIBLE
                } else {
                    fragment.requireView().findViewById<RecyclerView>(R.id.list_recyclerView)!!.visibility =
                        View.VISIBLE
                    View.GONE
                }
    }
}

/*
 * Scrolls the circle feed list back to the first item and then refreshes the activity tabs. Both
 * steps are skipped when the fragment has no view or its view has no recyclerView.
 */
package app.home.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

class CircleFeedScrollTopRunnable(
    private val fragment: PublicCircleFeedFragment
) : Runnable {
    override fun run() {
        with(fragment) {
            if (view?.findViewById<View>(R.id.recyclerView) != null) {
                val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)!!
                recyclerView.scrollToPosition(0)
                updateActivityTabs()
            }
        }
    }
}

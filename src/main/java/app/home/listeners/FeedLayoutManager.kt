package app.home.listeners

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.views.common.custom.NoAnimationLManager

/**
 * Vertical layout manager for the public circle feed list. Layout errors, such as an index out of
 * range when the list changes during layout, are logged instead of crashing.
 */
class FeedLayoutManager(context: Context?) : NoAnimationLManager(context, RecyclerView.VERTICAL, false) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logDebug("PublicCircleFeedFragment",
                "Problem happened with scrolling feed. Message: " + e.message)
        }
    }
}

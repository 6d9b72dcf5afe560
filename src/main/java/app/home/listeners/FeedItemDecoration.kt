package app.home.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

/**
 * Gives every feed row only a top offset of the fragment's itemSpacing pixels, read on each call.
 */
class FeedItemDecoration(private val fragment: PublicCircleFeedFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, fragment.itemSpacing, 0, 0)
    }
}

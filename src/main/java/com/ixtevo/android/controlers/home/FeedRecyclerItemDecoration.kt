package com.ixtevo.android.controlers.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the fragment's header spacing above the first feed of the live feed.
 */
class FeedRecyclerItemDecoration(private val fragment: FragmentLiveFeed) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = fragment.headerSpacing
        }
    }
}

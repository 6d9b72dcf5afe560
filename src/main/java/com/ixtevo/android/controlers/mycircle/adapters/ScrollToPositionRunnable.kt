package com.ixtevo.android.controlers.mycircle.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the recycler view to the position captured at construction whenever the runnable is
 * later run.
 */
class ScrollToPositionRunnable(private val adapter: TimeLineLogAdapter, private val position: Int, private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        recyclerView.scrollToPosition(position)
    }
}

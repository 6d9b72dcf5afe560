package com.ixtevo.android.controlers.mycircle.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * Performs a recycler view scroll to the position fixed when this task was created.
 */
class ScrollToPositionTask(private val adapter: TimeLineLogAdapter, private val position: Int, private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        recyclerView.scrollToPosition(position)
    }
}

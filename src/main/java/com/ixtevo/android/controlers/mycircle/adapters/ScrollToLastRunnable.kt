package com.ixtevo.android.controlers.mycircle.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the recycler view to the adapter's last log position, reading the list size only when
 * run.
 */
class ScrollToLastRunnable(private val adapter: TimeLineLogAdapter, private val recyclerView: RecyclerView) : Runnable {
    override fun run() = with(adapter) {
        recyclerView.scrollToPosition(timeLineLogs.size - 1)
    }
}

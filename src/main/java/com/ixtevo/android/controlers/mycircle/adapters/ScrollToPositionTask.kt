package com.ixtevo.android.controlers.mycircle.adapters

class ScrollToPositionTask(private val adapter: TimeLineLogAdapter, private val position: Int) : Runnable {
    override fun run() {
        // Position is captured once when created and passed unchanged when run.
        adapter.scrollToPosition(position)
    }
}

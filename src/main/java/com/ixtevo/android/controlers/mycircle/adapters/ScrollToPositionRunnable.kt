package com.ixtevo.android.controlers.mycircle.adapters

/**
 * Position is fixed at construction; later list changes do not adjust it.
 */
class ScrollToPositionRunnable(private val adapter: TimeLineLogAdapter, private val position: Int) : Runnable {
    override fun run() {
        adapter.scrollToPosition(position)
    }
}

package com.ixtevo.android.controlers.mycircle.adapters

class ScrollToLastRunnable(private val adapter: TimeLineLogAdapter) : Runnable {
    override fun run() = with(adapter) {
        // Size is read at run time; an empty list yields position -1.
        scrollToPosition(timeLineLogs.size - 1)
    }
}

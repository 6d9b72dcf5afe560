package com.ixtevo.android.controlers.mycircle.adapters

/**
 * Notifies one row inserted at position timeLineLogs.size, read when the runnable runs.
 */
class NotifyInsertedRunnable(private val adapter: TimeLineLogAdapter) : Runnable {
    override fun run() = with(adapter) {
        notifyItemRangeInserted(timeLineLogs.size, 1)
    }
}

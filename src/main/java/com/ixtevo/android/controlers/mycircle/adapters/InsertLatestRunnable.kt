/*
 * Tells the adapter that one item was inserted at its current log-list size.
 */
package com.ixtevo.android.controlers.mycircle.adapters

class InsertLatestRunnable(private val adapter: TimeLineLogAdapter) : Runnable {
    override fun run() = with(adapter) {
        notifyItemRangeInserted(timeLineLogs.size, 1)
    }
}

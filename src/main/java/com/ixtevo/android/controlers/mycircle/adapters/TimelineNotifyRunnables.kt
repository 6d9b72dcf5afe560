/*
 * Each Runnable keeps the adapter, plus a position for the last two, and sends one RecyclerView
 * notification when run. The first three target the last index of timeLineLogs; the last two pass
 * that row's feelingsComments as payload for a partial rebind.
 */
package com.ixtevo.android.controlers.mycircle.adapters

/** Adapter notifications posted from scroll callbacks and results; sizes are read at run time. */
class ShowLoadingRunnable(private val adapter: TimeLineLogAdapter) : Runnable {
    /**
     * The index is read when run, not when posted; on an empty list it is -1.
     */
    override fun run() = adapter.notifyItemInserted(adapter.timeLineLogs.size - 1)
}

class AddLastLoadingRunnable(private val adapter: TimeLineLogAdapter) : Runnable {
    override fun run() = adapter.notifyItemInserted(adapter.timeLineLogs.size - 1)
}

class NotifyLastItemRunnable(private val adapter: TimeLineLogAdapter) : Runnable {
    override fun run() = adapter.notifyItemChanged(adapter.timeLineLogs.size - 1)
}

class NotifyAddedCommentRunnable(private val adapter: TimeLineLogAdapter, private val position: Int) : Runnable {
    override fun run() = adapter.notifyItemChanged(position, adapter.timeLineLogs[position].feelingsComments)
}

class NotifyCommentUpdatedRunnable(private val adapter: TimeLineLogAdapter, private val position: Int) : Runnable {
    override fun run() = adapter.notifyItemChanged(position, adapter.timeLineLogs[position].feelingsComments)
}

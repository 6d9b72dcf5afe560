package com.ixtevo.android.controlers.mycircle.adapters

import com.ixtevo.android.models.mycircle.TimeLineLog

/**
 * Marks one row as changed and passes the log's feelings comments as the payload, so a partial
 * bind can refresh just that part.
 */
class ShowCommentsRunnable(private val adapter: TimeLineLogAdapter,
                           private val position: Int,
                           private val log: TimeLineLog) : Runnable {
    override fun run() {
        adapter.notifyItemChanged(position, log.feelingsComments)
    }
}

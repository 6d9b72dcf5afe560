/*
 * Main-thread step posted by CorporateFeedMergeWorker after it removed a duplicate feed from
 * adapter.feeds, so the adapter learns of the removal at the index the row had then.
 */
package com.ixtevo.android.controlers.home;

public class CorporateFeedDuplicateRemovedRunnable implements Runnable {
    public final CorporateFeedMergeWorker worker;
    public final int position;

    public CorporateFeedDuplicateRemovedRunnable(CorporateFeedMergeWorker worker, int position) {
        this.worker = worker;
        this.position = position;
    }

    @Override
    public void run() {
        this.worker.events.fragment.adapter.notifyItemRemoved(this.position);
    }
}

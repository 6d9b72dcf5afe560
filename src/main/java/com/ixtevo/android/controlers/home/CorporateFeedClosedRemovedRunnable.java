/*
 * Main-thread step posted by CorporateFeedMergeWorker after it took a closed feed out of
 * adapter.feeds. It tells the adapter that row left and deletes the feed's notifications by
 * timeline log id.
 */
package com.ixtevo.android.controlers.home;

import com.ixtevo.android.models.home.ProfileFeed;

public class CorporateFeedClosedRemovedRunnable implements Runnable {
    public final CorporateFeedMergeWorker worker;
    public final int position;
    public final ProfileFeed feed;

    public CorporateFeedClosedRemovedRunnable(CorporateFeedMergeWorker worker, int position, ProfileFeed feed) {
        this.worker = worker;
        this.position = position;
        this.feed = feed;
    }

    @Override
    public void run() {
        // The list was already changed on the worker's thread; only the notification happens here.
        this.worker.events.fragment.adapter.notifyItemRemoved(this.position);
        CorporateCircleFeedFragment.deleteNotificationsForLog(this.worker.events.fragment, this.feed.TimeLineLogID);
    }
}

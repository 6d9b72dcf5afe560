package com.ixtevo.android.controlers.home;

public class CorporateCircleFeedFragment$5$1$2 implements Runnable {
    public final CorporateCircleFeedFragment$5$1 worker;
    public final int position;

    public CorporateCircleFeedFragment$5$1$2(CorporateCircleFeedFragment$5$1 worker, int position) {
        this.worker = worker;
        this.position = position;
    }

    /**
     * Runs on the UI handler to report a duplicate row that the merge has already removed.
     */
    @Override
    public void run() {
        this.worker.events.fragment.adapter.notifyItemRemoved(this.position);
    }
}

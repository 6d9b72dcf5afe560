package com.ixtevo.android.controlers.home;

public class CorporateCircleFeedFragment$6$1 implements Runnable {
    public final CorporateCircleFeedFragment$6 listener;
    public final int position;

    public CorporateCircleFeedFragment$6$1(CorporateCircleFeedFragment$6 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    /**
     * Runs on the UI handler for a local row already taken out of the list.
     */
    @Override
    public void run() {
        this.listener.fragment.adapter.notifyItemRemoved(this.position);
    }
}

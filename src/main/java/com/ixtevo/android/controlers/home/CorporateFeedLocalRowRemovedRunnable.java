/*
 * Main-thread step posted by CorporateFeedOlderPageListener after it removed a local row that the
 * server returned, telling the adapter the index of that row.
 */
package com.ixtevo.android.controlers.home;

public class CorporateFeedLocalRowRemovedRunnable implements Runnable {
    public final CorporateFeedOlderPageListener listener;
    public final int position;

    public CorporateFeedLocalRowRemovedRunnable(CorporateFeedOlderPageListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        this.listener.fragment.adapter.notifyItemRemoved(this.position);
    }
}

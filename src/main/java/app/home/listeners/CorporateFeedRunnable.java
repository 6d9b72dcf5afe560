package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;

/**
 * Runs a one-item change notice for the corporate feed later; the index is fixed at construction,
 * so inserts or removals before run make it point elsewhere.
 */
public final class CorporateFeedRunnable implements Runnable {
    public final CorporateCircleFeedFragment fragment;

    public final int position;


    /**
     * When an object implementing interface {@code Runnable} is used
     * to create a thread, starting the thread causes the object's
     * {@code run} method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method {@code run} is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public final void run() {
        CorporateCircleFeedFragment fragment = this.fragment;
        int position = this.position;
        // one item changed at position
        fragment.adapter.notifyItemRangeChanged(position, 1);
    }

    public CorporateFeedRunnable(CorporateCircleFeedFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}

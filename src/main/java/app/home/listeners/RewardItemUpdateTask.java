package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardListFragment$5;

/**
 * Passes the position and a count of 1 to the reward adapter's observable, reached through the
 * callback's fragment.
 */
public final class RewardItemUpdateTask implements Runnable {
    public final RewardListFragment$5 callback;
    public final int position;

    @Override
    public final void run() {
        RewardListFragment$5 callback = this.callback;
        int position = this.position;
        callback.fragment.adapter.mObservable.f(position, 1);
    }

    public RewardItemUpdateTask(RewardListFragment$5 callback, int position) {
        this.callback = callback;
        this.position = position;
    }
}

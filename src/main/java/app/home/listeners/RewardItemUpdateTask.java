/*
 * A Runnable that tells the reward list adapter, reached through the scroll response listener's
 * fragment, that one item was removed at the stored position. The item must already be gone from
 * the adapter's data when this runs.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardScrollResponseListener;

public final class RewardItemUpdateTask implements Runnable {
    public final RewardScrollResponseListener callback;
    public final int position;

    @Override
    public final void run() {
        RewardScrollResponseListener callback = this.callback;
        int position = this.position;
        callback.fragment.adapter.notifyItemRangeRemoved(position, 1);
    }

    public RewardItemUpdateTask(RewardScrollResponseListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }
}

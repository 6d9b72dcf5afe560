/*
 * A Runnable that returns the reward list to its first item. scrollToPosition jumps there without
 * a smooth-scroll animation.
 */
package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.home.RewardListFragment;

public final class RewardListScrollTask implements Runnable {
    public final RewardListFragment fragment;

    @Override
    public final void run() {
        RecyclerView recyclerView = this.fragment.binding.rewardList;
        // The list binding can be null, and then the task does nothing.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public RewardListScrollTask(RewardListFragment fragment) {
        this.fragment = fragment;
    }
}

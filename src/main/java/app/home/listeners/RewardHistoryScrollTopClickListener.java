/*
 * Click handler for a view that hides itself, clears the activity's hasNewFeed flag and jumps the
 * list back to its first item.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

public final class RewardHistoryScrollTopClickListener implements View.OnClickListener{
    public final RewardHistoryActivity activity;

    public RewardHistoryScrollTopClickListener(RewardHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RewardHistoryActivity self = activity;

        v.setVisibility(View.GONE);
        self.hasNewFeed = false;
        // scrollToPosition jumps straight to the item without a smooth-scroll animation.
        self.binding.recyclerView.scrollToPosition(0);
    }

}

/*
 * Forwards done events from a row to the holder's item listener as feed actions.
 */
package app.feed.actions;

import android.view.View;

import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedViewHolderTwentyTwo;
import com.ixtevo.android.utilities.FeedHelper;

public final class TwentyTwoDoneListener implements FeedHelper.OnClickDone {
    public final FeedViewHolderTwentyTwo holder;

    public TwentyTwoDoneListener(FeedViewHolderTwentyTwo holder) {
        this.holder = holder;
    }

    @Override
    public final void onDone(View view, int actionId) {
        if (holder.getItemClickListener() != null) {
            // The fixed 99 takes the slot that other listeners fill with holder.feedPosition. The
            // action id comes from the done event, and -1 and null fill the last two slots.
            holder.getItemClickListener().onFeedActionClicked(view, holder.getAdapterPosition(), 99, actionId, -1, null);
        }
    }
}

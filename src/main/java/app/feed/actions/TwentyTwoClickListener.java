/*
 * Turns any click on a bound view into a row-level feed action for its holder.
 */
package app.feed.actions;

import android.view.View;

import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedViewHolderTwentyTwo;

/**
 * Reports holder.itemView, not the clicked view, with the fixed action 11, -1 and no data.
 */
public final class TwentyTwoClickListener implements View.OnClickListener {
    public final FeedViewHolderTwentyTwo holder;

    public TwentyTwoClickListener(FeedViewHolderTwentyTwo holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.getItemClickListener() != null) {
            // Because the row's own view is passed, the listener cannot tell which child was
            // clicked. Positions come from the holder at click time.
            holder.getItemClickListener().onFeedActionClicked(holder.itemView, holder.getAdapterPosition(), holder.feedPosition, 11, -1, null);
        }
    }
}

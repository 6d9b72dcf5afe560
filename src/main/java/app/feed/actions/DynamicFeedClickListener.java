/*
 * Relays item clicks from a dynamic feed row to the holder's item listener, and reads the row's
 * positions at click time.
 */
package app.feed.actions;

import android.view.View;

import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BaseCommentDynamicFeedHolder;

/**
 * Forwards item clicks and their data to the holder's item listener, along with holder.getAdapterPosition() and
 * feedPosition.
 */
public final class DynamicFeedClickListener implements ClickListener {
    public final BaseCommentDynamicFeedHolder holder;

    public DynamicFeedClickListener(BaseCommentDynamicFeedHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(View view, int actionId, Object data) {
        // Both positions are read on each click, so they reflect the row's current place rather
        // than where it was when this listener was made. When no listener is set, nothing happens.
        if (holder.getItemClickListener() != null) {
            holder.getItemClickListener()
                    .onFeedActionClicked(view, holder.getAdapterPosition(), holder.feedPosition, actionId, 0, data);
        }
    }
}

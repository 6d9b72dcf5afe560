/*
 * Passes clicks inside a status row on to the holder's listener as feed actions.
 */
package app.feed.actions;

import android.view.View;

import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BaseStatusViewHolder;

/**
 * Forwards clicks and their data to the feed listener with holder.getAdapterPosition() and feedPosition.
 */
public final class StatusClickListener implements ClickListener {
    public final BaseStatusViewHolder holder;

    public StatusClickListener(BaseStatusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(View view, int actionId, Object data) {
        // The listener is looked up on each click, and the call is skipped when it is null. The
        // fifth argument is always 0, and positions are read at click time.
        if (holder.getListener() != null) {
            holder.getListener()
                    .onFeedActionClicked(view, holder.getAdapterPosition(), holder.feedPosition, actionId, 0, data);
        }
    }
}

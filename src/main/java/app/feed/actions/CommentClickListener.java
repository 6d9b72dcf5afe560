/*
 * Relays item clicks from a comment container row to the feed-level listener that the holder
 * exposes, and tags each click with the row's positions.
 */
package app.feed.actions;

import android.view.View;

import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BaseCommentContainerViewHolder;

/**
 * Forwards item clicks, with their data, to the holder's feed listener, along with holder.getAdapterPosition() and
 * feedPosition.
 */
public final class CommentClickListener implements ClickListener {
    public final BaseCommentContainerViewHolder holder;

    public CommentClickListener(BaseCommentContainerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(View view, int actionId, Object data) {
        // The listener is looked up on each click, so one set after construction is used, and the
        // click is dropped when none is set. The fifth argument is always 0.
        if (holder.getItemClickListener() != null) {
            holder.getItemClickListener()
                    .onFeedActionClicked(view, holder.getAdapterPosition(), holder.feedPosition, actionId, 0, data);
        }
    }
}

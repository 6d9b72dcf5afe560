/*
 * Reports focus changes of a comment container's text sender to the feed listener as feed action
 * calls that carry the focus flag.
 */
package app.feed.actions;

import android.view.View;

import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BaseCommentContainerViewHolder;
import com.ixtevo.android.views.common.custom.CustomTextSender;

/**
 * Forwards focus changes from the text sender to the feed listener, with holder.getAdapterPosition(), feedPosition
 * and 0 alongside.
 */
public final class FeedTextFocusListener implements CustomTextSender.TextSenderFocusChangeListener {
    public final BaseCommentContainerViewHolder holder;

    public FeedTextFocusListener(BaseCommentContainerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSenderFocusChanged(View view, int actionId, boolean hasFocus) {
        // Both gaining and losing focus are reported, with hasFocus in the data slot where click
        // listeners pass their data object. Nothing is sent when no listener is set.
        if (holder.getItemClickListener() != null) {
            holder.getItemClickListener()
                    .onFeedActionClicked(view, holder.getAdapterPosition(), holder.feedPosition, actionId, 0, hasFocus);
        }
    }
}

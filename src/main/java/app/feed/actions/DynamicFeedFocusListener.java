/*
 * Turns focus changes in a dynamic feed row's text sender into feed action calls, and passes the
 * focus flag where click listeners pass their data object.
 */
package app.feed.actions;

import android.view.View;

import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BaseCommentDynamicFeedHolder;
import com.ixtevo.android.views.common.custom.CustomTextSender;

/**
 * Forwards focus changes to the holder's item listener, with holder.getAdapterPosition(), feedPosition, the action
 * id and 0.
 */
public final class DynamicFeedFocusListener implements CustomTextSender.TextSenderFocusChangeListener {
    public final BaseCommentDynamicFeedHolder holder;

    public DynamicFeedFocusListener(BaseCommentDynamicFeedHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSenderFocusChanged(View view, int actionId, boolean hasFocus) {
        // Gaining and losing focus both produce a call, told apart only by hasFocus. When no
        // listener is set on the holder, the change is dropped.
        if (holder.getItemClickListener() != null) {
            holder.getItemClickListener()
                    .onFeedActionClicked(view, holder.getAdapterPosition(), holder.feedPosition, actionId, 0, hasFocus);
        }
    }
}

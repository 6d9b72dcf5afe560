/*
 * Reports focus changes of a status row's text sender to the holder's listener as feed action
 * calls.
 */
package app.feed.actions;

import android.view.View;

import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BaseStatusViewHolder;
import com.ixtevo.android.views.common.custom.CustomTextSender;

/**
 * Forwards focus changes to the holder's feed listener with holder.getAdapterPosition(), feedPosition, the action
 * id and 0.
 */
public final class StatusFocusListener implements CustomTextSender.TextSenderFocusChangeListener {
    public final BaseStatusViewHolder holder;

    public StatusFocusListener(BaseStatusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSenderFocusChanged(View view, int actionId, boolean hasFocus) {
        // Both gaining and losing focus are sent, with hasFocus as the data argument. A missing
        // listener drops the event.
        if (holder.getListener() != null) {
            holder.getListener()
                    .onFeedActionClicked(view, holder.getAdapterPosition(), holder.feedPosition, actionId, 0, hasFocus);
        }
    }
}

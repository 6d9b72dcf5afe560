/*
 * Tap listener for a TemplateTwentySevenViewHolder that reports an action tap, with the holder's
 * current adapter position and the FeedContent it was built with. The code sent to
 * itemClickListener comes from the holder's clickType, read at tap time rather than at
 * construction. So changing clickType after the listener is attached changes what later taps
 * report.
 */
package com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments;

import android.view.View;

import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class TemplateTwentySevenActionTapListener extends SingleTapClickListener {
    public final TemplateTwentySevenViewHolder holder;
    public final FeedContent content;

    public TemplateTwentySevenActionTapListener(TemplateTwentySevenViewHolder holder, FeedContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onTap(View view)
    {
        // Mapping: 3 gives 1024, 5 gives 1026, 1 gives 1027 and 0 gives 1025. For example,
        // clickType 5 on an item at position 2 calls onItemClicked(view, 2, 98, 1026, 2, content).
        // Every branch also needs a listener and a non-negative position.
        if (this.holder.clickType == 3) {
            if (this.holder.itemClickListener != null && this.holder.getAdapterPosition() >= 0) {
                holder.itemClickListener.onItemClicked(view, holder.getAdapterPosition(), 98, 1024, holder.getAdapterPosition(), content);
            }
        } else if (this.holder.clickType == 5) {
            if (this.holder.itemClickListener != null && this.holder.getAdapterPosition() >= 0) {
                holder.itemClickListener.onItemClicked(view, holder.getAdapterPosition(), 98, 1026, holder.getAdapterPosition(), content);
            }
        } else if (this.holder.clickType == 1) {
            if (this.holder.itemClickListener != null && this.holder.getAdapterPosition() >= 0) {
                holder.itemClickListener.onItemClicked(view, holder.getAdapterPosition(), 98, 1027, holder.getAdapterPosition(), content);
            }
        } else if (this.holder.clickType == 0) {
            if (this.holder.itemClickListener != null && this.holder.getAdapterPosition() >= 0) {
                holder.itemClickListener.onItemClicked(view, holder.getAdapterPosition(), 98, 1025, holder.getAdapterPosition(), content);
            }
        }

    }
}

/*
 * Tap listener that reports code 1021 for the holder's current adapter position, with an empty
 * string as the last argument. It does nothing while itemClickListener is null or the position is
 * negative.
 */
package com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments;

import android.view.View;

import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class TemplateTwentySevenItemTapListener extends SingleTapClickListener {
    public final TemplateTwentySevenViewHolder holder;

    public TemplateTwentySevenItemTapListener(TemplateTwentySevenViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTap(View view) {
        if (this.holder.itemClickListener != null && this.holder.getAdapterPosition() >= 0) {
            holder.itemClickListener.onItemClicked(view, holder.getAdapterPosition(), 98, 1021, holder.getAdapterPosition(), "");
        }
    }
}

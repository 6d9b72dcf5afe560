/*
 * Forwards a tap anywhere on the row to its own public listener field, not the inherited item
 * listener, as action 3 with 0 and null as extra arguments. The caller must assign listener after
 * construction, or taps are ignored.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.models.common.ItemClickListener;

public class SeeMoreBadgeItemViewHolder extends BaseTypeViewHolder implements View.OnClickListener {

    public ItemClickListener listener;

    public SeeMoreBadgeItemViewHolder(View v, int type) {
        super(v, type);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (listener != null) {
            listener.onItemClicked(v, getAdapterPosition(), viewType, 3, 0, null);
        }
    }
}

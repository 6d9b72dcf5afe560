/*
 * Header row with a title set from a string resource and one action image. Tapping the image sends
 * action 108 with data -1 and the row tag.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.HeaderAddItem1Binding;

public class HeaderAdd1ActionViewHolder<T> extends BaseTypeViewHolder implements View.OnClickListener {
    public HeaderAddItem1Binding binding;

    public HeaderAdd1ActionViewHolder(HeaderAddItem1Binding binding, int viewType) {
        super(binding.getRoot(), viewType);
        this.binding = binding;
        this.binding.actionImageView.setOnClickListener(this);
    }

    /**
     * Takes a string resource ID, not text.
     */
    public void setTitle(int titleResId) {
        this.binding.headerTextView.setText(titleResId);
    }


    @Override
    public void onClick(View view) {
        // The ID check limits the action to the image; it is the only view given this listener.
        if (view.getId() == binding.actionImageView.getId()) {
            if (itemClickListener != null) itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 108, -1, itemView.getTag());
        }
    }
}

/*
 * Header row with a title set from a string resource, where both the title text and the action
 * image are tappable.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.HeaderAddItem2Binding;

public class HeaderAdd2ActionViewHolder<T> extends BaseTypeViewHolder implements View.OnClickListener {
    public HeaderAddItem2Binding binding;

    public HeaderAdd2ActionViewHolder(HeaderAddItem2Binding binding, int viewType) {
        super(binding.getRoot(), viewType);
        this.binding = binding;
        this.binding.actionImageView.setOnClickListener(this);
        this.binding.headerTextView.setOnClickListener(this);
    }

    public void setTitle(int titleResId) {
        this.binding.headerTextView.setText(titleResId);
    }


    @Override
    public void onClick(View view) {
            // With no ID check, both views send the same action 108; only the passed view tells
            // them apart.
            if (itemClickListener != null) itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 108, -1, itemView.getTag());
    }
}

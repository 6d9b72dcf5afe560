/*
 * Header row whose action text, when a listener is set, sends action 118 with data -1 and the row
 * tag. Nothing here sets the header's own text.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.HeaderItemTextActionBinding;

public class HeaderTextActionViewHolder<T> extends BaseTypeViewHolder implements View.OnClickListener {

    public HeaderItemTextActionBinding binding;

    public HeaderTextActionViewHolder(HeaderItemTextActionBinding binding, int viewType) {
        super(binding.getRoot(), viewType);
        this.binding = binding;
        this.binding.actionTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Only the action text is registered, so this check passes for each tap that reaches
            // here.
            if (view.getId() == binding.actionTextView.getId()) {
                itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 118, -1, itemView.getTag());
            }
        }
    }
}

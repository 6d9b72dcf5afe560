/*
 * Hosts a nested connection list and relays its clicks outward. Nested action 119 becomes 121 and
 * 120 becomes 122, with the nested position as actionData and this row's position, view type and
 * tag added.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.ItemFnfProfileConnectionsBinding;
import com.ixtevo.android.models.common.ItemClickListener;

public class FnfProfileConnectionViewHolder<T> extends BaseTypeViewHolder implements ItemClickListener {
    public ItemFnfProfileConnectionsBinding binding;

    public FnfProfileConnectionViewHolder(ItemFnfProfileConnectionsBinding binding, int viewType) {
        super(binding.getRoot(), viewType);
        this.binding = binding;

        // Registers this holder as the nested list's listener, so nested clicks arrive in
        // onItemClicked.
        this.binding.profileConnectionRecyclerView.setListener(this);
    }

    @Override
    public void onItemClicked(View itemView, int layoutPosition, int viewType, int actionType, int actionData, Object tag) {
        // Negative nested positions, such as -1 for an item no longer in the layout, are ignored.
        if (layoutPosition < 0)
            return;

        if (itemClickListener != null) {
            // Example: nested item 2 sending 119 reaches the outer listener as action 121 with
            // data 2; any other nested code is dropped.
            if (actionType == 119) {
                itemClickListener.onItemClicked(itemView, getAdapterPosition(), this.viewType, 121, layoutPosition, this.itemView.getTag());
            } else if (actionType == 120) {
                itemClickListener.onItemClicked(itemView, getAdapterPosition(), this.viewType, 122, layoutPosition, this.itemView.getTag());
            }
        }
    }
}

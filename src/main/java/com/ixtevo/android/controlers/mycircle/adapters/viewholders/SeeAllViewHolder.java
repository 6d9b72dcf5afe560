/*
 * A list row that only forwards a tap on its root view to the adapter's item listener, as action
 * 110 with the row tag. Nothing is sent while no listener is set.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.ItemSeeAllBinding;

public class SeeAllViewHolder<T> extends BaseTypeViewHolder implements View.OnClickListener{

    public ItemSeeAllBinding binding;

    public SeeAllViewHolder(ItemSeeAllBinding binding, int type) {
        super(binding.getRoot(), type);

        this.binding = binding;
        binding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener != null)
            itemClickListener.onItemClicked(v, getAdapterPosition(), viewType, 110, -1, itemView.getTag());
    }
}

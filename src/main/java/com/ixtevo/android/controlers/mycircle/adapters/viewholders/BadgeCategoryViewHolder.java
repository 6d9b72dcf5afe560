/*
 * Shows one badge category as a nested badge list with a "see all" text, and forwards clicks from
 * both to clickListener. The nested SpecificItemBadgeAdapter gets this holder as its
 * ItemClickListener, so inner item clicks come back through onItemClicked. This holder then stamps
 * them with its own adapter position and view type.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.SpecificItemBadgeAdapter;
import com.ixtevo.android.databinding.ItemAllBadgeLayoutBinding;
import com.ixtevo.android.models.common.ItemClickListener;

public class BadgeCategoryViewHolder extends BaseTypeViewHolder implements View.OnClickListener, ItemClickListener {
    public ItemAllBadgeLayoutBinding binding;
    public SpecificItemBadgeAdapter adapter;
    /**
     * Set from outside after construction; while it is null, every click from this row and its
     * nested list is dropped.
     */
    public ItemClickListener clickListener;

    public BadgeCategoryViewHolder(ItemAllBadgeLayoutBinding binding, int viewType) {
        super(binding.getRoot(), viewType);
        this.binding = binding;
        this.binding.seeAllTextView.setOnClickListener(this);
        this.binding.itemRecyclerView.setHasFixedSize(true);
        this.adapter = new SpecificItemBadgeAdapter(this);
        this.binding.itemRecyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onClick(View v) {
        // "See all" is reported as action 1 with data 0.
        if (v.getId() == binding.seeAllTextView.getId()) {
            if (clickListener != null)
                clickListener.onItemClicked(v, getAdapterPosition(), viewType, 1, 0, null);
        }
    }

    @Override
    public void onItemClicked(View itemView, int viewPosition, int parentViewType, int actionType, int actionData, Object actionTag) {
        // The inner item position becomes actionData and the outer row position comes from
        // getAdapterPosition; for example, action 2 on inner item 3 in row 4 arrives as position
        // 4, action 2, data 3.
        if (actionType == 2) {
            if (clickListener != null) clickListener.onItemClicked(itemView, getAdapterPosition(), viewType, 2, viewPosition,null);
        } else {
            if (clickListener != null) clickListener.onItemClicked(itemView, getAdapterPosition(), viewType, actionType, viewPosition,null);
        }
    }
}

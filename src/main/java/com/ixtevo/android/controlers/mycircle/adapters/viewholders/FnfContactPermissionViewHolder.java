/*
 * Makes the whole row tappable and sends each tap to itemClickListener, when one is set, as action
 * 117 with data -1 and no tag.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;

public class FnfContactPermissionViewHolder<T> extends BaseTypeViewHolder implements View.OnClickListener {
    public FnfContactPermissionViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 117, -1,null);
    }
}

/*
 * Base holder for typed cards that stores the view type given at construction in viewType, so
 * subclasses can report it in click callbacks, and exposes the item view's Context through
 * getContext3.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.models.common.ItemClickListener;

public class BaseTypeViewHolder extends RecyclerView.ViewHolder {
    public ItemClickListener itemClickListener;

    public int viewType;

    public BaseTypeViewHolder(View itemView, int type) {
        super(itemView);
        viewType = type;

    }

    public Context getContext3() {
        return itemView.getContext();
    }
}

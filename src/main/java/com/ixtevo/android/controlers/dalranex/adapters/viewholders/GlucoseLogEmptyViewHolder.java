/*
 * Subclasses BaseTypeViewHolder for the empty-list row of the glucose log and adds no views or
 * state of its own.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;

public class GlucoseLogEmptyViewHolder extends BaseTypeViewHolder {


    public GlucoseLogEmptyViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }
}

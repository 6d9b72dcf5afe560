package com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base ViewHolder for timeline items.
 */
public abstract class TimelineBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Type of View this ViewHolder is supporting
     */
    public int viewType;

    /**
     * viewType is not set here. TimeLineViewHolderExtended assigns it in setViewType.
     */
    public TimelineBaseViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Base RecyclerView holder that carries the hosting Activity and a feed position for subclasses.
 * getContext reads the context from the item view, and both fields are public, so subclasses may
 * also set them directly.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FeedBaseViewHolder extends RecyclerView.ViewHolder {
    public Activity activity;
    public int feedPosition;

    public FeedBaseViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public int getFeedPosition() {
        return feedPosition;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    public void setFeedPosition(int feedPosition) {
        this.feedPosition = feedPosition;
    }
}

/*
 * Empty view holder that adds nothing to BaseTypeViewHolder and only passes the item view and view
 * type to it.
 */
package com.ixtevo.android.controlers.home.adapter.notificationViewHolders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;

public class NotificationEmptyViewHolder extends BaseTypeViewHolder {

    public NotificationEmptyViewHolder(View itemView, int type) {
        super(itemView, type);
    }

}

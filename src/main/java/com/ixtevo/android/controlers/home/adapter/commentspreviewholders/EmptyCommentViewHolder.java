/*
 * Holds a comment row that has no data, wrapping the given view with no binding logic.
 */
package com.ixtevo.android.controlers.home.adapter.commentspreviewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyCommentViewHolder extends RecyclerView.ViewHolder {

    public EmptyCommentViewHolder(View itemView) {
        super(itemView);
    }
}

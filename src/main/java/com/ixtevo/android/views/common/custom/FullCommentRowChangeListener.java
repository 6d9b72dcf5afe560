package com.ixtevo.android.views.common.custom;

import com.ixtevo.android.controlers.home.adapter.commentspreviewholders.CommentsPreviewViewHolder;

/**
 * Row callbacks of one comment of a ContainerWithCommentsFullLayout. It keeps the adapter, through
 * which the report and delete tasks reach the layout.
 */
public abstract class FullCommentRowChangeListener
        implements CommentsPreviewViewHolder.OnChangeFromCommentVH {
    public final ContainerWithCommentsFullLayout.ContainerWithCommentsAdapter adapter;

    public FullCommentRowChangeListener(
            ContainerWithCommentsFullLayout.ContainerWithCommentsAdapter adapter) {
        this.adapter = adapter;
    }
}

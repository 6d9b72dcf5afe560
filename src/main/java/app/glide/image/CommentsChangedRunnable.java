/*
 * After a comment row is removed, this passes the updated collection to the optional comment
 * listener, tells the adapter that one item went at the stored position, and refreshes the header.
 */
package app.glide.image;

import com.ixtevo.android.controlers.common.listeners.FeelingsCommentListener;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsFullLayout;
import com.ixtevo.android.views.common.custom.FullCommentRowChangeListener;

public final class CommentsChangedRunnable implements Runnable {
    public final FullCommentRowChangeListener holder;
    public final int position;

    @Override
    public final void run() {
        FullCommentRowChangeListener onChangeFromCommentVH = this.holder;
        int position = this.position;
        ContainerWithCommentsFullLayout containerWithCommentsFullLayout = onChangeFromCommentVH.adapter.layout;
        FeelingsCommentListener feelingsCommentListener = containerWithCommentsFullLayout.commentListener;
        // With no listener set, only the adapter and the header are updated.
        if (feelingsCommentListener != null) {
            feelingsCommentListener.onFeelingsCommentClick(containerWithCommentsFullLayout.feelingsCollection);
        }
        // The list must already be one shorter, as the removal task makes it before posting this,
        // and position must be the removed row.
        onChangeFromCommentVH.adapter.notifyItemRangeRemoved(position, 1);
        onChangeFromCommentVH.adapter.layout.refreshHeader();
    }

    public CommentsChangedRunnable(FullCommentRowChangeListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}

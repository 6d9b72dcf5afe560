package app.glide.image;

import com.ixtevo.android.controlers.common.listeners.FeelingsCommentListener;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsFullLayout;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsFullLayout$ContainerWithCommentsAdapter$1;

/**
 * Main-thread refresh after a comment is removed. It notifies the optional listener, calls f.f
 * with the position and 1, and refreshes the header.
 */
public final class CommentsRefreshRunnable implements Runnable {
    public final ContainerWithCommentsFullLayout$ContainerWithCommentsAdapter$1 holder;
    public final int position;

    @Override
    public final void run() {
        ContainerWithCommentsFullLayout$ContainerWithCommentsAdapter$1 onChangeFromCommentVH = this.holder;
        int position = this.position;
        ContainerWithCommentsFullLayout containerWithCommentsFullLayout = onChangeFromCommentVH.adapter.this$0;
        FeelingsCommentListener feelingsCommentListener = containerWithCommentsFullLayout.commentListener;
        // Without a listener, only the list and header update.
        if (feelingsCommentListener != null) {
            feelingsCommentListener.onFeelingsCommentClick(containerWithCommentsFullLayout.feelingsCollection);
        }
        onChangeFromCommentVH.adapter.notifyItemRangeRemoved(position, 1);
        onChangeFromCommentVH.adapter.this$0.refreshHeader();
    }

    public CommentsRefreshRunnable(ContainerWithCommentsFullLayout$ContainerWithCommentsAdapter$1 holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}

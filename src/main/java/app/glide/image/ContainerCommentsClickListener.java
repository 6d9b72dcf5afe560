/*
 * Forwards a click to the container layout's onProfileClicked.
 */
package app.glide.image;

import android.view.View;

import com.ixtevo.android.views.common.custom.ContainerWithCommentsLayout;

public final class ContainerCommentsClickListener implements View.OnClickListener {
    public final ContainerWithCommentsLayout containerLayout;

    @Override
    public final void onClick(View view) {
        ContainerWithCommentsLayout containerWithCommentsLayout = this.containerLayout;
        int n = ContainerWithCommentsLayout.zero;
        // The view that fired the click is passed on, so the handler sees whichever view this
        // listener is attached to.
        containerWithCommentsLayout.onProfileClicked(view);
    }

    public ContainerCommentsClickListener(ContainerWithCommentsLayout containerWithCommentsLayout) {
        this.containerLayout = containerWithCommentsLayout;
    }
}

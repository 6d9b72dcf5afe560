/*
 * Forwards a click to the container layout's onProfileClicked, passing the anchor view fixed at
 * construction instead of the clicked view.
 */
package app.glide.image;

import android.view.View;

import com.ixtevo.android.views.common.custom.ContainerWithCommentsLayout;

public final class ContainerToggleClickListener implements View.OnClickListener {
    public final ContainerWithCommentsLayout containerLayout;
    public final View anchorView;

    @Override
    public final void onClick(View view) {
        // A click on any view using this listener acts as a click on the anchor view.
        this.containerLayout.onProfileClicked(this.anchorView);
    }

    public ContainerToggleClickListener(ContainerWithCommentsLayout containerWithCommentsLayout, View view) {
        this.containerLayout = containerWithCommentsLayout;
        this.anchorView = view;
    }
}

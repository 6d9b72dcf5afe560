/*
 * Opens the profile behind a header view when it is clicked. It reads the Feelings object stored
 * as the view's tag and hands its profile id and source profile info to FeedHelper.openProfile.
 */
package app.glide.image;

import android.view.View;

import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsFullLayout;

import java.util.Objects;

public final class HeaderProfileClickListener implements View.OnClickListener {
    public final ContainerWithCommentsFullLayout.ContainerWithCommentsAdapter.HeaderViewHolder headerHolder;

    @Override
    public final void onClick(View view) {
        ContainerWithCommentsFullLayout.ContainerWithCommentsAdapter.HeaderViewHolder headerViewHolder = this.headerHolder;
        Objects.requireNonNull(headerViewHolder);
        // The tag must be a Feelings or null: any other type throws ClassCastException, and a null
        // tag makes the click do nothing.
        Feelings feelings = (Feelings)view.getTag();
        if (feelings != null) {
            String string = feelings.getProfileID();
            SourceProfile sourceProfile = feelings.getSourceProfileInfo();
            FeedHelper.openProfile(view.getContext(), string, sourceProfile);
        }
    }

    public HeaderProfileClickListener(ContainerWithCommentsFullLayout.ContainerWithCommentsAdapter.HeaderViewHolder headerViewHolder) {
        this.headerHolder = headerViewHolder;
    }
}

/*
 * Forwards feed actions from the corporate group fragment to its host activity. The activity then
 * opens the comments preview for the given feed inside the commentContainer view, using its
 * support fragment manager.
 */
package app.home.listeners;

import androidx.fragment.app.FragmentManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.ActivityCorporateGroup;
import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.controlers.home.FragmentCorporateGroup;
import com.ixtevo.android.models.home.ProfileFeed;

public final class CorporateActionForwarder implements FragmentCorporateGroup.CorporateActionListener {
    public final ActivityCorporateGroup activity;

    @Override
    public final void onFeedAction(ProfileFeed profileFeed, boolean showComments) {
        ActivityCorporateGroup activity = this.activity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The feed's timeline log ID is passed next to the feed itself, and showComments goes
        // through unchanged.
        CommentsPreviewDialog.showCommentsForFeed(fragmentManager, R.id.commentContainer, profileFeed, showComments, profileFeed.getTimeLineLogID());
    }

    public CorporateActionForwarder(ActivityCorporateGroup activity) {
        this.activity = activity;
    }
}

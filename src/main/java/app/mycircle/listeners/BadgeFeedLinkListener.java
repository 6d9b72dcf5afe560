/*
 * Once a short link has been created, builds an app share intent for it labelled "Badge-Feed" from
 * the fragment's activity. It then starts that intent through the FamTimelineFragment with request
 * code 1025.
 */
package app.mycircle.listeners;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixtevo.android.controlers.mycircle.FamTimelineFragment;
import com.ixtevo.android.utilities.GoExternalHelper;

public final class BadgeFeedLinkListener implements GoExternalHelper.OnLinkCreatedListener {
    public final FamTimelineFragment fragment;
    public BadgeFeedLinkListener(FamTimelineFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onLinkCreated(String shortLink) {
        Fragment fragment = this.fragment;
        Intent sharingIntent = GoExternalHelper.createAppShareIntent(fragment.getActivity(),
                shortLink,
                "Badge-Feed");

        // Request code 1025 differs from the 1045 used for the timeline's other share, so the two
        // launches stay distinguishable.
        GoExternalHelper.startFragmentActivity(fragment, sharingIntent, 1025, false);
    }
}

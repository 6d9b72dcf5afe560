/*
 * Handles the result codes of a corporate circle feed load for CorporateCircleFeedFragment. Code 0
 * resets comment state, stores the newest and oldest list dates and, if the fragment still has an
 * activity, refills the adapter and updates the warning view. Code 1 logs the server error and
 * shows empty state 2, code 2 shows empty state 1, and any other code shows nothing. Every branch
 * clears the loading flag, and retryLoad runs in every branch except code 0 with no activity.
 */
package app.home.listeners;

import android.view.View;
import app.util.CommonHelper;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;
import com.ixtevo.android.models.common.CommentShowManager;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.utilities.FeedHelper;

import java.util.ArrayList;
import java.util.Objects;

public final class CorporateFeedResponseListener implements FeedHelper.FeedResponseListener {
    public final CorporateCircleFeedFragment fragment;

    @Override
    public final void onResponse(int i, ProfileFeeds profileFeeds) {
        CorporateCircleFeedFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        if (i == 0) {
            // commentManager may be null, and when it is present its state is reset because the
            // feed list is about to be replaced.
            CommentShowManager commentShowManager = fragment.commentManager;
            if (commentShowManager != null) {
                commentShowManager.reset();
            }
            if (profileFeeds != null) {
                // Records on the fragment the newest and oldest dates that the response reports
                // for the loaded list.
                fragment.latestDate = profileFeeds.CurrentListLatestDate;
            }
            fragment.oldestDate = profileFeeds.CurrentListOldestDate;
            fragment.loading = false;
            // All adapter and view work runs only while the fragment is attached to an activity.
            if (fragment.getActivity() != null) {
                fragment.adapter.reloadFeelingOutlines();
                fragment.adapter.reloadFamilyData();
                fragment.adapter.replaceFeeds(profileFeeds.getProfileFeedList(), false);
                // The emptiness check reads the adapter's list after replaceFeeds, not the list
                // from the response.
                ArrayList<ProfileFeed> items = fragment.adapter.feeds;
                // A null or empty feed list shows empty state 6. Otherwise the empty view is
                // hidden.
                if (items == null || items.size() == 0) {
                    fragment.binding.appWarningView.showWarning(6);
                } else {
                    fragment.binding.appWarningView.setVisibility(View.GONE);
                }
                fragment.retryLoad();
            }
        } else if (i == 1) {
            if (profileFeeds != null) {
                // Writes the error with the prefix "Server error: " and the separator " ::
                // Message: " under the fragment's TAG.
                CommonHelper.logServerError(profileFeeds, CommonHelper.newStringBuilder("Server error: "), " :: Message: ", CorporateCircleFeedFragment.TAG);
            }
            fragment.loading = false;
            fragment.updateEmptyView(2);
            fragment.retryLoad();
        } else {
            // Codes other than 0, 1 and 2 end here with no empty view. Code 2 also shows empty
            // state 1, after the retry call.
            fragment.loading = false;
            fragment.retryLoad();
            if (i == 2) fragment.updateEmptyView(1);
        }
    }

    public CorporateFeedResponseListener(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }
}

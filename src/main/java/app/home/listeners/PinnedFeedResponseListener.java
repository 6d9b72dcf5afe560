/*
 * Applies a pinned-feed response to its activity. On success it shows or hides the empty-list
 * warning, records the list's date range, reloads the adapter's outline and family data and swaps
 * in the new feeds. Every outcome clears loadingFeeds and stops refreshing, and code 2 also shows
 * a connection toast.
 */
package app.home.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.CommonHelper;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.utilities.FeedHelper;

public final class PinnedFeedResponseListener implements FeedHelper.FeedResponseListener {
    public final PinnedFeedListActivity activity;

    @Override
    public final void onResponse(int responseCode, ProfileFeeds profileFeeds) {
        PinnedFeedListActivity activity = this.activity;
        if (responseCode == 0) {
            // A null or empty list shows the warning section; one or more feeds hide it.
            if (profileFeeds.getProfileFeedList() != null && profileFeeds.getProfileFeedList().size() >= 1) {
                activity.binding.warningSection.setVisibility(View.GONE);
            } else {
                activity.binding.warningSection.setVisibility(View.VISIBLE);
            }
            // startDate takes the newest date in this list and endDate the oldest, replacing the
            // range from any earlier load.
            activity.startDate = profileFeeds.CurrentListLatestDate;
            activity.endDate = profileFeeds.CurrentListOldestDate;
            activity.feedAdapter.reloadFeelingOutlines();
            activity.feedAdapter.reloadFamilyData();
            activity.feedAdapter.replaceFeeds(profileFeeds.getProfileFeedList(), false);
            activity.loadingFeeds = false;
            activity.stopRefreshing();

        } else if (responseCode == 1) {
            // Code 1 is a server error: the response is only logged under the activity's TAG, and
            // the feeds already shown stay unchanged.
            CommonHelper.logFeedsResponse(profileFeeds,
                new StringBuilder("Server error: "), " :: Message: ", PinnedFeedListActivity.TAG);
            activity.loadingFeeds = false;
            activity.stopRefreshing();
        } else if (responseCode == 2) {
            activity.loadingFeeds = false;
            activity.stopRefreshing();
            Toast.makeText(activity, R.string.str_please_check_your_internet_connection, Toast.LENGTH_LONG).show();
        } else {
            activity.loadingFeeds = false;
            activity.stopRefreshing();
        }
    }

    public PinnedFeedResponseListener(PinnedFeedListActivity activity) {
        this.activity = activity;
    }
}

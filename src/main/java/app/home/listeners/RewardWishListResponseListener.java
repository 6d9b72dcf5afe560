/*
 * Applies a reward wish list reply to the activity. On success it drops expired feeds, toggles the
 * empty warning, stores the date range and replaces the adapter's feeds. Every outcome clears
 * loading and calls postFeedRefresh.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.RewardWishListActivity;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.utilities.RewardHelper;

import app.util.CommonHelper;

public final class RewardWishListResponseListener implements RewardHelper.RewardResponseListener {
    public final RewardWishListActivity activity;

    public RewardWishListResponseListener(RewardWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, ProfileFeeds profileFeeds) {
        RewardWishListActivity self = activity;

        if (result == 0) {
            // Expired feeds are removed before the count check, so a list whose feeds have all
            // expired shows the warning.
            RewardHelper.removeExpiredFeeds(profileFeeds.getProfileFeedList());
            // A null list or a list of size 0 shows the warning, while one or more feeds hide it.
            if (profileFeeds.getProfileFeedList() != null
                    && profileFeeds.getProfileFeedList().size() >= 1) {
                self.binding.warningSection.setVisibility(View.GONE);
            } else {
                self.binding.warningSection.setVisibility(View.VISIBLE);
            }
            // newestDate takes the list's latest date and oldestDate its oldest.
            self.newestDate = profileFeeds.CurrentListLatestDate;
            self.oldestDate = profileFeeds.CurrentListOldestDate;
            self.loading = false;
            // The list replaces the adapter's feeds rather than being appended to them.
            self.adapter.replaceFeeds(profileFeeds.getProfileFeedList(), false);
            self.postFeedRefresh();

        } else if (result == 1) {
            // A server error is logged, while the other failure branch is not. Neither touches the
            // dates or the adapter.
            CommonHelper.logFeedsResponse(profileFeeds,
                    CommonHelper.startBuilderWithString("Server error: "),
                    " :: Message: ",
                    RewardWishListActivity.TAG);
            self.loading = false;
            self.postFeedRefresh();
        } else {
            self.loading = false;
            self.postFeedRefresh();
        }
    }

}

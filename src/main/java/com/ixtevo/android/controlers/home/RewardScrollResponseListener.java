/*
 * Handles the reply to an end-of-list request for older rewards. For a non-empty success page it
 * matches the page against the shown feeds, moves the fragment's endDate to the page's oldest date
 * and appends the page. Every status ends with fragment.loading cleared, which lets the next
 * request start.
 */
package com.ixtevo.android.controlers.home;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.utilities.RewardHelper;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;
import app.home.listeners.RewardItemUpdateTask;

import java.util.ArrayList;
import java.util.Iterator;


public class RewardScrollResponseListener implements RewardHelper.RewardResponseListener {

    public RewardScrollResponseListener(RewardListFragment rewardFragment) {
        this.fragment = rewardFragment;
    }

    @Override
    public void onResult(int responseStatus, ProfileFeeds profileFeeds) {
        // Status 0 is success. Status 1 is a server error, which is logged. Any other status only
        // removes the loading row.
        if (responseStatus == 0) {
            if (profileFeeds != null && profileFeeds.getProfileFeedList() != null && profileFeeds.getProfileFeedList().size() > 0) {
                // drop local feeds the server now returns, and server feeds already shown
                Iterator<ProfileFeed> iterator = fragment.adapter.feeds.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    ProfileFeed shownFeed = iterator.next();
                    // A shown feed with no ProfileFeedId but a TimeLineLogID is removed when the
                    // page holds a feed with the same TimeLineLogID. That page feed stays in the
                    // page and is appended.
                    if (UtilCommon.isNullOrBlank(shownFeed.getProfileFeedId()) && !UtilCommon.isNullOrBlank(shownFeed.getTimeLineLogID())) {
                        Iterator<ProfileFeed> responseIterator = profileFeeds.getProfileFeedList().iterator();
                        while (responseIterator.hasNext()) {
                            ProfileFeed receivedFeed = responseIterator.next();
                            if (UtilCommon.isNullOrBlank(receivedFeed.getTimeLineLogID()) || !shownFeed.getTimeLineLogID().equals(receivedFeed.getTimeLineLogID()))
                                continue;
                            iterator.remove();
                            // index is lowered after the removal and raised again at the bottom of
                            // the loop, so it stays at the same value for the feed that moves into
                            // the freed slot. For example, removing at 3 posts 3, and the next
                            // shown feed is also checked as 3.
                            fragment.handler.post(new RewardItemUpdateTask(this, index));
                            index--;
                            break;
                        }
                    } else if (!UtilCommon.isNullOrBlank(shownFeed.getProfileFeedId())) {

                        // Only the first matching page entry is removed, so a shown server feed is
                        // not appended a second time.
                        ArrayList<ProfileFeed> itemList = profileFeeds.getProfileFeedList();
                        for (int i = 0; i < itemList.size(); i++) {
                            ProfileFeed receivedFeed = itemList.get(i);
                            if (shownFeed.getProfileFeedId().equals(receivedFeed.getProfileFeedId())) {
                                itemList.remove(i);
                                break;
                            }
                        }
                    }
                    index++;
                }
                // endDate moves only on a non-empty page, so an empty reply leaves the next
                // request's bound unchanged.
                fragment.endDate = profileFeeds.CurrentListOldestDate;

            } else {
                // An empty page while online ends paging. While offline, hasMore stays true, so
                // reaching the bottom again retries.
                if (BaseFragmentDagger_MembersInjector.isNetworkConnected(fragment.getActivity()))
                    fragment.hasMore = false;
            }

            // A non-null result is appended even when its list is empty. A null result only
            // removes the loading row.
            if (profileFeeds != null)
                fragment.adapter.appendFeeds(profileFeeds.getProfileFeedList());
            else
                fragment.adapter.removeLoadingFeed();
            fragment.loading = false;

        } else if (responseStatus == 1) {
            fragment.adapter.removeLoadingFeed();
            CommonHelper.logFeedsResponse(profileFeeds, CommonHelper.newStringBuilder("Server error: "), " :: Message: ", RewardListFragment.TAG);
            fragment.loading = false;
        } else {
            fragment.adapter.removeLoadingFeed();
            fragment.loading = false;
        }
    }

    public final RewardListFragment fragment;
}

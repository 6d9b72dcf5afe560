/*
 * Handles the answer to an older-page request started from the scroll listener. On success it
 * reconciles the page with the rows already shown, moves oldestDate back and appends the rest; an
 * empty page with the network up ends paging through hasMore. On errors it only removes the
 * loading row, and loading is released on every path so the next bottom-of-list scroll can request
 * again.
 */
package com.ixtevo.android.controlers.home;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Iterator;


public class CorporateFeedOlderPageListener implements FeedHelper.FeedResponseListener {

    public final CorporateCircleFeedFragment fragment;

    public CorporateFeedOlderPageListener(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(int statusCode, ProfileFeeds feedResponse) {

        // Status 0 is success and 1 a server error; other codes are treated as failures without
        // logging.
        if (statusCode == 0) {

            if (feedResponse != null
                    && feedResponse.getProfileFeedList() != null
                    && feedResponse.getProfileFeedList().size() > 0) {

                // Walks the shown rows once, checking each against the page. index is the adapter
                // position of next and is stepped back after a removal so later posted indices
                // stay correct.
                Iterator<ProfileFeed> iterator = this.fragment.adapter.feeds.iterator();
                int index = 0;
                while (iterator.hasNext()) {

                    ProfileFeed next = iterator.next();
                    // A row with no profile feed id but a timeline log id is removed when the page
                    // contains the same timeline entry. E.g. with rows [X with id 7, L with
                    // timeline 9] and a page [7, 9, 11], entry 7 is dropped from the page, L is
                    // removed, and [9, 11] is appended.
                    if (UtilCommon.isNullOrBlank(next.getProfileFeedId()) && !UtilCommon.isNullOrBlank(next.getTimeLineLogID())) {

                        // drop the local copy once the server returned the same timeline entry
                        ArrayList<ProfileFeed> entries = feedResponse.getProfileFeedList();
                        int index2 = 0;

                        while (index2 < entries.size()) {
                            ProfileFeed profileFeed = entries.get(index2);
                            if (!UtilCommon.isNullOrBlank(profileFeed.getTimeLineLogID())
                                    && next.getTimeLineLogID().equals(profileFeed.getTimeLineLogID())) {
                                iterator.remove();
                                this.fragment.handler.post(new CorporateFeedLocalRowRemovedRunnable(this, index));
                                index--;
                                break;
                            } else {
                                index2++;
                            }
                        }
                    } else if (!UtilCommon.isNullOrBlank(next.getProfileFeedId())) {

                        // skip response entries that are already shown
                        ArrayList<ProfileFeed> entries = feedResponse.getProfileFeedList();

                        int index2 = 0;
                        while (index2 < entries.size()) {
                            ProfileFeed profileFeed = entries.get(index2);
                            if (next.getProfileFeedId().equals(profileFeed.getProfileFeedId())) {

                                // Only the first page entry with the same id is removed, and the
                                // shown row stays as it is.
                                entries.remove(index2);
                                break;
                            } else {
                                index2++;
                            }
                        }
                    }
                    index++;
                }
                // The next older-page request sends this as EndDate.
                this.fragment.oldestDate = feedResponse.CurrentListOldestDate;
            } else if (BaseFragmentDagger_MembersInjector.isNetworkConnected(this.fragment.getActivity())) {
                this.fragment.hasMore = false;
            }

            this.fragment.adapter.appendFeeds(feedResponse.getProfileFeedList());
            this.fragment.loading = false;

        } else if (statusCode == 1) {

            this.fragment.adapter.removeLoadingFeed();
            // Logs the response's message under the fragment's tag.
            CommonHelper.logFeedsResponse(feedResponse, new StringBuilder("Server error: "), " :: Message: ",
                    CorporateCircleFeedFragment.TAG);
            this.fragment.loading = false;
        } else {
            this.fragment.adapter.removeLoadingFeed();
            this.fragment.loading = false;
        }
    }
}

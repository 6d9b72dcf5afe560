/*
 * Callback for a poll request. onSuccess decrypts each returned feed whose source profile is unset
 * or is among the adapter's local families. For a successful response it then starts a
 * CorporateFeedMergeWorker stored as the fragment's refreshWorker, so scrolling or detaching can
 * stop it. The fragment's loading flag stays raised while the worker runs and is released here
 * only on a failed call or response.
 */
package com.ixtevo.android.controlers.home;

import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.ApiCallHelper.ApiEvents;
import com.ixtevo.android.utilities.BackgroundWorkerExtended;
import com.ixtevo.android.utilities.FeedHelper;

import app.util.CommonHelper;

public class CorporateFeedPollEvents extends ApiEvents {
    public final CorporateCircleFeedFragment fragment;

    public CorporateFeedPollEvents(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String queueId, Exception err) {
        // Only the queue id is logged; loading is released so the next poll can send.
        CommonHelper.logConcatTwoStrings("QueueResponse: ", queueId, CorporateCircleFeedFragment.TAG);
        this.fragment.loading = false;
    }

    @Override
    public void onSuccess(Object response) {
        ProfileFeeds feedsResponse = (ProfileFeeds) response;
        if (feedsResponse.getProfileFeedList() != null && feedsResponse.getProfileFeedList().size() > 0) {
            for (int index = 0; index < feedsResponse.getProfileFeedList().size(); index++) {
                ProfileFeed feed = feedsResponse.getProfileFeedList().get(index);
                // A feed from a poster outside the local families stays as received.
                if (feed.getSourceProfileID() == null || FamLocal.getMatchedFam(this.fragment.getActivity(), this.fragment.adapter.localFamilies, feed.getSourceProfileID()) != null) {
                    FeedHelper.decryptFeed(this.fragment.getActivity(), feed, this.fragment.adapter.localFamilies);
                }
            }
        }
        if (feedsResponse.isSuccess()) {
            // The worker gets the whole response, including entries that were not decrypted.
            this.fragment.refreshWorker = new CorporateFeedMergeWorker(this);
            BackgroundWorkerExtended worker = this.fragment.refreshWorker;
            worker.input = feedsResponse;
            worker.execute(worker.input);
        } else {
            CommonHelper.logFeedsResponse(feedsResponse, new StringBuilder("Server error: "), " :: Message: ",
                    CorporateCircleFeedFragment.TAG);
            this.fragment.loading = false;
        }
    }
}

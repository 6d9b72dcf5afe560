/*
 * Publishes each feed detail response on the view model's feed update event as a Pair of the
 * response code and the body cast to ProfileFeeds, wrapped in a SingleEvent.
 */
package app.circle.fnf;

import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.utilities.event.SingleEvent;
import com.ixtevo.android.viewmodels.FeedDetailViewModel;

import kotlin.Pair;

public final class FeedDetailResponseListener implements ResponseListener {
    public final FeedDetailViewModel viewModel;

    @Override
    public final void onResponse(int responseCode, Common common) {
        // The body must be a ProfileFeeds or null, or the cast throws ClassCastException before
        // anything is published.
        this.viewModel.getFeedUpdateEvent().setValue(new SingleEvent<Pair<Integer, ProfileFeeds>>(new Pair<Integer, ProfileFeeds>(responseCode, (ProfileFeeds)common)));
    }

    public FeedDetailResponseListener(FeedDetailViewModel feedDetailViewModel) {
        this.viewModel = feedDetailViewModel;
    }
}

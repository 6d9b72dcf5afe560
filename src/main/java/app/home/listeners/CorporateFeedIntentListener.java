/*
 * Starts the intent built for the fragment's pending ranking feed. The value passed to
 * GoExternalHelper is chosen from that feed's rank type, and pendingRankingFeed is cleared
 * afterwards.
 */
package app.home.listeners;

import android.content.Intent;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;
import com.ixtevo.android.models.home.RanksInfo;
import com.ixtevo.android.utilities.GoExternalHelper;

public final class CorporateFeedIntentListener implements GoExternalHelper.OnIntentCreatedListener {
    public final CorporateCircleFeedFragment fragment;

    public CorporateFeedIntentListener(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIntentCreated(Intent externalIntent) {
        CorporateCircleFeedFragment self = fragment;

        // pendingRankingFeed itself is read without a check, so it must be set when this runs.
        // Only its content object may be null, and that case takes the 1824 path.
        if (self.pendingRankingFeed.getEventContentObject() != null) {
            // The content object is cast to RanksInfo without a type check, so a ranking feed's
            // content has to be a RanksInfo.
            RanksInfo ranksInfo = (RanksInfo) self.pendingRankingFeed.getEventContentObject();
            // Rank type 2 passes 1824. Any other rank type, for example 1, passes 1078.
            if (ranksInfo.getRankType() == 2) {
                GoExternalHelper.startActivitySafely(self
                                .getActivity(),
                        externalIntent,
                        1824);
            } else
                GoExternalHelper.startActivitySafely(self
                                .getActivity(),
                        externalIntent,
                        1078);

        } else
            GoExternalHelper.startActivitySafely(self
                            .getActivity(),
                    externalIntent,
                    1824);

        self.pendingRankingFeed = null;
    }

}

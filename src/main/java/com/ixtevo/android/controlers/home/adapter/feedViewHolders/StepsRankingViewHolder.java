/*
 * Base row for step rankings. It registers itself for the ranking layout's click and profile-click
 * callbacks, opens a tapped member's profile, and reports layout taps to a feed click listener.
 * That listener is held through a weak reference, so the row does not keep it alive.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.home.custom.ProfileClickListener;
import com.ixtevo.android.views.home.custom.StepRankingLayout;

import java.lang.ref.WeakReference;

public class StepsRankingViewHolder extends FeedBaseViewHolder implements ProfileClickListener, View.OnClickListener {

    public StepRankingLayout rankingLayout;
    public WeakReference<FeedViewerAdapter.FeedItemClickListener> feedItemClickListener;

    public StepsRankingViewHolder(View itemView) {
        super(itemView);
        rankingLayout =  itemView.findViewById(R.id.stepRankingLayout);
        rankingLayout.setOnClickListener(this);
        rankingLayout.setonProfileClickListener(this);
    }

    public FeedViewerAdapter.FeedItemClickListener getFeedItemClickListener() {
        // Returns null both when no listener was set and when the referenced listener has been
        // collected; every caller here checks for null before use.
        return feedItemClickListener != null ? feedItemClickListener.get() : null;
    }

    public void setFeedItemClickListener(FeedViewerAdapter.FeedItemClickListener feedItemClickListener) {
        this.feedItemClickListener = new WeakReference<>(feedItemClickListener);
    }

    @Override
    public void onProfileClick(View imageView, String profileId) {
        // Null or blank profile ids are ignored.
        if (!UtilCommon.isNullOrBlank(profileId)) {
            FeedHelper.openProfile(imageView.getContext(), profileId, null);

        }
    }

    @Override
    public void onClick(View v) {
        // Layout taps are reported as action code 8, with the current adapter and feed positions.
        if (v.getId() == R.id.stepRankingLayout) {
            if (getFeedItemClickListener() != null) {
                getFeedItemClickListener().onFeedActionClicked(v, getAdapterPosition(), feedPosition, 8, 0, null);
            }
        }
    }
}

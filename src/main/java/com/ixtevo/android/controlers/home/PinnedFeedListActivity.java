/*
 * Builds a pull-to-refresh list and fills it from a server request for pinned feeds. onCreate
 * connects the swipe layout to loadFeeds and calls it once, so the first load and every pull take
 * the same path. loadFeeds raises loadingFeeds, shows the spinner and hands the request to
 * FeedHelper with a PinnedFeedResponseListener bound to this activity. stopRefreshing only hides
 * the spinner; loadingFeeds is set here but never cleared here.
 */
package com.ixtevo.android.controlers.home;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.share.SharableData;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.databinding.ActivityPinnedListBinding;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.volley.ProfileFeedRequest;

import app.home.listeners.PinnedFeedBackClickListener;
import app.home.listeners.PinnedFeedResponseListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * The feeds the current profile saved (pinned), loaded from the server; pull to reload.
 */
public class PinnedFeedListActivity extends BaseFeedActivity {

    public static final String TAG = PinnedFeedListActivity.class.getSimpleName();

    public ActivityPinnedListBinding binding;
    public FeedViewerAdapter feedAdapter;
    public boolean loadingFeeds;
    public SharableData pendingShare;
    public SharableData pendingRankShare;
    public Date startDate;
    public Date endDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseFeedActivity finishes when there is no profile or a data update is pending.
        if (isFinishing()) {
            return;
        }
        // binding must exist before loadFeeds runs, because loadFeeds reads binding.swipeLayout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pinned_list);
        ((Toolbar) binding.getRoot().findViewById(R.id.toolbar)).setNavigationOnClickListener(new PinnedFeedBackClickListener(this));
        // The adapter starts with an empty list and must be built before loadFeeds, which passes
        // its localFamilies to the request.
        feedAdapter = new FeedViewerAdapter(this, getProfileID(), new ArrayList<ProfileFeed>(), null,
                getSupportFragmentManager(), getProfileID(), new FeedHelper(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(feedAdapter);
        // A pull reruns the same request as the first load.
        binding.swipeLayout.setOnRefreshListener(this::loadFeeds);
        loadFeeds();
    }

    public void loadFeeds() {
        loadingFeeds = true;
        binding.swipeLayout.setRefreshing(true);
        // Only the profile id is set on the search parameter; its other fields keep their
        // defaults.
        SearchParameterLight searchParameter = new SearchParameterLight();
        searchParameter.setProfileID(getProfileID());
        FeedHelper.requestProfileFeeds(this, searchParameter, getProfileID(), feedAdapter.localFamilies,
                new PinnedFeedResponseListener(this), ProfileFeedRequest.getPinnedFeedsUrl());
    }

    public void stopRefreshing() {
        binding.swipeLayout.setRefreshing(false);
    }
}

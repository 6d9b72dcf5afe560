/*
 * Shows the current profile's reward wish list as a scrolling feed. It first fills the list from
 * entries cached in the AppCacheReward preference group, then asks RewardHelper for pages from the
 * server. The `loading` flag guards these fetches: loadFeed and the end-of-list scroll listener
 * check and set it, and the scroll listener's inline response clears it on every status. The
 * oldestDate and newestDate fields hold the page boundaries, which buildSearchParams turns into
 * date filters. Removing an item goes through a confirm dialog, then queues a sync job, drops the
 * cached entry and the adapter row, and broadcasts the removal.
 */
package com.ixtevo.android.controlers.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.databinding.ActivityRewardWishListBinding;
import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.RewardHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.NoAnimationLManager;

import app.home.listeners.RewardWishListBackClickListener;
import app.home.listeners.RewardWishListClickListener;
import app.home.listeners.RewardWishListItemRunnable;
import app.home.listeners.RewardWishListRefreshRunnable;
import app.home.listeners.RewardWishListResponseListener;
import app.util.CommonHelper;


import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Acts as its own refresh, feed-option and item-click listener, so the swipe layout and the
 * adapter call back into this instance.
 */
public class RewardWishListActivity extends SupportActivity implements SwipeRefreshLayout.OnRefreshListener, FeedOptionClickListener, FeedViewerAdapter.FeedItemClickListener {

    public static final String TAG = RewardWishListActivity.class.getSimpleName();
    public ActivityRewardWishListBinding binding;
    public FeedViewerAdapter adapter;

    public Profile profile;

    public Handler handler;
    public FeedHelper feedHelper;
    /**
     * True while a wish-list fetch is in flight; loadFeed and the scroll listener do not start
     * another request while it is set.
     */
    public boolean loading = false;
    /**
     * Set false only when an end-of-list page comes back empty while the device is online;
     * onRefresh and onCreate set it true again.
     */
    public boolean hasMoreFeeds = true;
    /**
     * Taken from each non-empty end-of-list page, then sent as the EndDate filter so the next
     * request asks for older entries.
     */
    public Date oldestDate;
    /**
     * Sent as the StartDate filter when buildSearchParams is called with 1.
     */
    public Date newestDate;
    public NoAnimationLManager layoutManager;
    /**
     * Chooses which hint text the title view shows when it reappears, and is cleared once the user
     * scrolls back near the top.
     */
    public boolean newFeedsAvailable;
    public int itemSpacing;

    /**
     * Queues a RewardWishListRefreshRunnable on the main handler; loadFeed uses this path when a
     * fetch is already running, instead of starting a second one.
     */
    public final void postFeedRefresh() {
        handler.post(new RewardWishListRefreshRunnable(this));
    }

    /**
     * Always asks for 25 rows from row 0 for the current profile; pos picks the date filter. With
     * 0 there is no filter, with 1 StartDate comes from newestDate, and with 2 EndDate comes from
     * oldestDate. A null date or any other pos leaves the query list empty. For example, pos 2
     * with oldestDate set gives one EndDate attribute formatted as ISO UTC with milliseconds.
     */
    public final SearchParameterLight buildSearchParams(int pos) {
        SearchParameterLight params = new SearchParameterLight();
        params.setStart_Rows(0L);
        params.setTotal_Rows(25);
        params.setEntityID(profile.getProfileID());
        ArrayList<AttributeData> additionalInfo = new ArrayList<>();
        if (pos == 0) {

        } else if (pos == 1) {
            if (newestDate != null) {
                String strDate = DateUtils.formatIsoUtcMillis(newestDate);
                additionalInfo.add(new AttributeData("StartDate", strDate));
            }
        } else if (pos == 2) {
            if (oldestDate != null) {
                String strDate = DateUtils.formatIsoUtcMillis(oldestDate);
                additionalInfo.add(new AttributeData("EndDate", strDate));
            }
        }
        params.setAdditionalQuery(additionalInfo);
        return params;
    }

    /**
     * Sets loading before the request, so any call that arrives while it is pending takes the else
     * branch.
     */
    public final void loadFeed(SearchParameterLight searchParam) {
        if (!loading) {
            loading = true;
            RewardHelper.fetchWishList(this, searchParam, TAG, new RewardWishListResponseListener(this));
        } else {
            postFeedRefresh();
        }
    }

    @Override
    public void onRefresh() {
        this.hasMoreFeeds = true;
        loadFeed(buildSearchParams(0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reward_wish_list);
        profile = GlobalCache.getInstance(this).getCurrentProfile();
        // Without a current profile there is no entity ID to query, so the user is sent back to
        // login and onCreate stops before any view wiring.
        if (profile == null) {
            AppHelper.restartToLogin(this);
            finish();
            return;
        }
        binding.titleView.setOnClickListener(new RewardWishListClickListener(this));

        binding.swipeLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE, Color.DKGRAY);
        binding.swipeLayout.setOnRefreshListener(this);
        // Created on the thread running onCreate, so every runnable posted to it runs on that
        // thread.
        handler = new Handler();
        // Child layout is wrapped so exceptions are logged rather than thrown:
        // IndexOutOfBoundsException is logged at debug level, and anything else goes through
        // CommonHelper.
        layoutManager = new NoAnimationLManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    BaseFragmentDagger_MembersInjector.logDebug(TAG, "Problem happened with scrolling feed offline. Message: " + e.getMessage());
                } catch (Exception e) {
                    CommonHelper.logExceptionMessage(e, new StringBuilder("Problem happened with scrolling. Message: "), TAG);
                }
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the last scroll delta, read when the scroll state changes.
            private boolean isScrollingUp = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The hint is updated only when scrolling stops or settles. With the first visible
                // index below 5, it is hidden and cleared along with newFeedsAvailable. With an
                // index above 20 while moving up, it appears, showing the new-feed text if
                // newFeedsAvailable is set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (binding.titleView.getVisibility() == View.VISIBLE) {
                        if (RewardWishListActivity.this.layoutManager.findFirstVisibleItemPosition() < 5) {
                            binding.titleView.setVisibility(View.GONE);
                            binding.titleView.setText("");
                            newFeedsAvailable = false;
                        } else if (!isScrollingUp && !binding.titleView.getText().equals(getString(R.string.str_scroll_up_new_feed))) {
                            binding.titleView.setVisibility(View.GONE);
                        }
                    } else {
                        if (RewardWishListActivity.this.layoutManager.findFirstVisibleItemPosition() > 20 && isScrollingUp) {
                            binding.titleView.setVisibility(View.VISIBLE);
                            if (newFeedsAvailable)
                                binding.titleView.setText(R.string.str_scroll_up_new_feed);
                            else
                                binding.titleView.setText(R.string.str_scroll_up);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A dy of zero also counts as scrolling up.
                isScrollingUp = dy <= 0;
                // canScrollVertically(1) returns false once the bottom is reached, and that is
                // what triggers the request for the next older page.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!loading && hasMoreFeeds) {
                        ArrayList<ProfileFeed> feeds = adapter.feeds;
                        // An empty list loads the first page instead. A list whose last entry is a
                        // local feed requests nothing more.
                        if (feeds != null && feeds.size() > 0) {
                            ProfileFeed elementFromEnd = CommonHelper.getElementFromEnd(feeds, 1);
                            if (!elementFromEnd.isLocalFeed()) {
                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                SearchParameterLight params = buildSearchParams(2);
                                // Set before the call so further scroll events at the bottom do
                                // not send a duplicate request.
                                loading = true;
                                RewardHelper.fetchWishList(RewardWishListActivity.this, params, TAG, new RewardHelper.RewardResponseListener() {
                                    @Override
                                    public void onResult(int status, ProfileFeeds fromServer) {

                                        // Status 0 is handled as success. Status 1 is logged as a
                                        // server error. Any other status takes the same cleanup
                                        // without logging. Every branch clears loading.
                                        if (status == 0) {
                                            if (fromServer != null && fromServer.getProfileFeedList() != null
                                                    && fromServer.getProfileFeedList().size() > 0) {
                                                // Drop local feeds now returned by the server and server feeds already listed.
                                                int count = 0;
                                                // Walks the shown feeds. An entry with no profile
                                                // feed ID but with a timeline log ID is removed from
                                                // the list when the page holds a server feed with
                                                // the same log ID, and a RewardWishListItemRunnable
                                                // is posted with its index. An entry that has a
                                                // profile feed ID instead removes the matching feed
                                                // from the page, so appendFeeds does not add it
                                                // twice.
                                                Iterator<ProfileFeed> iterator = adapter.feeds.iterator();
                                                while (iterator.hasNext()) {
                                                    ProfileFeed fromImproved = iterator.next();
                                                    if (UtilCommon.isNullOrBlank(fromImproved.getProfileFeedId()) && !UtilCommon.isNullOrBlank(fromImproved.getTimeLineLogID())) {
                                                        Iterator<ProfileFeed> fromServerIt = fromServer.getProfileFeedList().iterator();
                                                        while (fromServerIt.hasNext()) {
                                                            ProfileFeed fromServerFeed = fromServerIt.next();
                                                            if (!UtilCommon.isNullOrBlank(fromServerFeed.getTimeLineLogID())) {
                                                                if (fromImproved.getTimeLineLogID().equals(fromServerFeed.getTimeLineLogID())) {
                                                                    iterator.remove();
                                                                    // count is the feed's current index; it steps back
                                                                    // after a removal.
                                                                    handler.post(new RewardWishListItemRunnable(RewardWishListActivity.this, count));
                                                                    count--;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    } else if (!UtilCommon.isNullOrBlank(fromImproved.getProfileFeedId())) {
                                                        ArrayList<ProfileFeed> profileFeedList = fromServer.getProfileFeedList();
                                                        for (int i = 0; i < profileFeedList.size(); i++) {
                                                            ProfileFeed fromServerFeed = profileFeedList.get(i);
                                                            if (fromImproved.getProfileFeedId().equals(fromServerFeed.getProfileFeedId())) {
                                                                profileFeedList.remove(i); // remove serverFeed.
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // After a removal, the decrement and this increment
                                                    // cancel out, because the next entry has shifted
                                                    // into the removed index. For example, removing the
                                                    // entry at index 3 posts 3, and the following entry
                                                    // is then also checked as index 3.
                                                    count++;
                                                }

                                                // The page's oldest date becomes the EndDate for the
                                                // next scroll-triggered request.
                                                oldestDate = fromServer.CurrentListOldestDate;
                                            } else {
                                                // An empty page ends paging only when the device is
                                                // online, so an offline miss can be retried by
                                                // scrolling again.
                                                if (BaseFragmentDagger_MembersInjector.isNetworkConnected(RewardWishListActivity.this))
                                                    hasMoreFeeds = false;
                                            }
                                            // Appends the page left after the duplicate filtering,
                                            // or passes null when the response had none.
                                            adapter.appendFeeds(fromServer != null ? fromServer.getProfileFeedList() : null);
                                            loading = false;
                                        } else if (status == 1) {
                                            adapter.removeLoadingFeed();
                                            CommonHelper.logFeedsResponse(fromServer, new StringBuilder("Server error: "), " :: Message: ", TAG);
                                            loading = false;
                                        } else {
                                            adapter.removeLoadingFeed();
                                            loading = false;
                                        }
                                    }
                                });
                            }
                        } else {
                            loadFeed(buildSearchParams(0));
                        }
                    }
                }
            }
        });

        // Each cached wish is stored as one JSON value per key in the AppCacheReward group. The
        // values are joined into a single JSON array and parsed, so the list can show before the
        // server answers. Blank values are skipped, and a comma goes in only once the builder
        // holds more than the opening bracket; for example, values A, blank, B give [A,B].
        ArrayList<String> wishKeyList = AppSettingDefaultValue.LanguageValueEnum.getPreferenceKeys(this, "AppCacheReward");
        // Stays null when nothing is cached, and the adapter is then built with that null list.
        ArrayList<ProfileFeed> feedsList = null;
        if (wishKeyList.size() > 0) {
            StringBuilder jsonBuilder = new StringBuilder("[");
            int jCount = 1;
            for (String key : wishKeyList) {
                String localFeed = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(this, "AppCacheReward", key, "");
                if (!UtilCommon.isNullOrBlank(localFeed)) {
                    if (jsonBuilder.length() > 1) {
                        jsonBuilder.append(",");
                    }
                    jsonBuilder.append(localFeed);
                }
                jCount++;
            }
            jsonBuilder.append("]");
            String json = jsonBuilder.toString();
            feedsList = ProfileFeed.getProfileFeeds(json);
        }
        feedHelper = new FeedHelper(this);
        adapter = new FeedViewerAdapter(this, profile.getProfileID(), feedsList,
                this, getSupportFragmentManager(), profile.getProfileID(), feedHelper);
        adapter.mode = 6;
        adapter.itemClickListener = this;
        // 12 dp converted to pixels, used as the top gap of every row.
        itemSpacing = UtilCommon.toPixels(this, 12f);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                // Only the top offset is set, so rows are separated by itemSpacing and have no
                // side or bottom gap.
                outRect.set(0, 0, 0, 0);
                outRect.top = itemSpacing;
            }

        });
        binding.recyclerView.setAdapter(adapter);
        // Shows the refresh spinner while the first load runs.
        binding.swipeLayout.setRefreshing(true);
        this.hasMoreFeeds = true;
        loadFeed(buildSearchParams(0));

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new RewardWishListBackClickListener(this));
        mToolbar.setCameraDistance(3f);
        Drawable up_arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        if (up_arrow != null) {
            // Mutated before tinting so the colour filter applies to this drawable's own state and
            // not to other users of the same resource.
            up_arrow.mutate();
            up_arrow.setColorFilter(ContextCompat.getColor(this, R.color.reward_theme_color), PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(up_arrow);
        }
        // Writes false to this App_Data key each time the screen is created.
        AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(this, "App_Data", "com.ixteVo.spKeys.NewWieshUpdated", false);
    }

    @Override
    public void onFeedOptionClick(ProfileFeed profileFeed) {

    }

    @Override
    public void onFeedRemoved(ProfileFeed feed) {

    }

    @Override
    public void onFeedActionClicked(View view, int parentPosition, int adapterPosition, int actionId, int position, Object viewData) {
        // Only action 140 is handled, and every other ID does nothing. It expects viewData to be
        // the row's ProfileFeed and shows a toast when that is null.
        switch (actionId) {
            case 140:
                final ProfileFeed selectedFeed = (ProfileFeed) viewData;
                if (selectedFeed == null) {
                    Toast.makeText(this, R.string.something_happened_try_later, Toast.LENGTH_LONG).show();
                    return;
                }
                CustomConfirmDialog addWishDialog = new CustomConfirmDialog();
                CustomBaseDialogNew.ButtonListener buttonListener = new CustomBaseDialogNew.ButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        // On confirmation, the removal is queued as a SyncRemoveFromWish job that
                        // carries only the feed ID and the current profile ID, and syncing is
                        // started. The cached entry keyed by that ID and the adapter row are then
                        // dropped, a WishRemove local broadcast carries the ID to other receivers,
                        // and RewardHelper.updateWishCount is called with false.
                        ProfileFeed feed = new ProfileFeed();
                        feed.setProfileFeedId(selectedFeed.getProfileFeedId());
                        feed.setpID(GlobalCache.CurrentProfileID);
                        SyncManager syncManager = SyncManager.getInstance(RewardWishListActivity.this);
                        syncManager.addToSyncTable("SyncRemoveFromWish", feed.getJson(), 1);
                        syncManager.startSync();
                        AppSettingDefaultValue.LanguageValueEnum.removePreference(RewardWishListActivity.this, "AppCacheReward", selectedFeed.getProfileFeedId());
                        if (adapter != null) {
                            adapter.removeFeedByProfileId(selectedFeed.getProfileFeedId());
                        }
                        Intent intent = new Intent("WishRemove");
                        intent.putExtra("WishRemoveFeedID", selectedFeed.getProfileFeedId());
                        LocalBroadcastManager.getInstance(RewardWishListActivity.this).sendBroadcast(intent);
                        Toast.makeText(RewardWishListActivity.this, R.string.reward_unsaved_message, Toast.LENGTH_SHORT).show();
                        RewardHelper.updateWishCount(RewardWishListActivity.this, false);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                };
                String title = getString(R.string.dialog_confirm);
                String message = getString(R.string.wish_remove_dialog);
                String positiveText = getString(R.string.str_yes);
                String negativeText = getString(R.string.str_no);
                addWishDialog.buttonListener = buttonListener;
                addWishDialog.title = title;
                addWishDialog.description = message;
                addWishDialog.yesText = positiveText;
                addWishDialog.noText = negativeText;
                addWishDialog.themeType = 7;
                addWishDialog.setCancelable(true);
                addWishDialog.show(getSupportFragmentManager(), TAG);
                break;
        }
    }

    @Override
    public void onCommentClicked(View view, String postId) {

    }

    @Override
    public void onFeelingsClicked(View view, Feelings selectedFeeling) {

    }

    @Override
    public void onScoreSelected(View view, float score, String profileFeedBackID, ArrayList<Integer> feedID) {

    }
}

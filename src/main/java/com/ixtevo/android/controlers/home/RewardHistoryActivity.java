/*
 * Shows a profile's reward redemption history as a paged list with pull-to-refresh. onCreate fills
 * the adapter from a cached JSON file and requests the first page. Reaching the bottom of the list
 * requests an older page bounded by endDate and merges it with the rows already shown. onStop
 * writes the server-backed rows back to the cache file. isLoading and hasMoreFeeds are shared by
 * the scroll listener, fetchFeeds and the response callback, so only one request runs at a time
 * and paging stops once the server has no more data. buildSearchParameters shapes every request:
 * mode 0 sends no date, mode 1 sends StartDate and mode 2 sends EndDate.
 */
package com.ixtevo.android.controlers.home;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.databinding.RewardHistoryLayoutBinding;
import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.RewardHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.views.common.custom.NoAnimationLManager;

import app.home.listeners.RewardHistoryAdapterRunnable;
import app.home.listeners.RewardHistoryBackClickListener;
import app.home.listeners.RewardHistoryMergeRunnable;
import app.home.listeners.RewardHistoryObserver;
import app.home.listeners.RewardHistoryRefreshTask;
import app.home.listeners.RewardHistoryResponseListener;
import app.home.listeners.RewardHistoryScrollTopClickListener;
import app.util.CommonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;


/**
 * Registers itself as the swipe refresh listener and as the adapter's FeedOptionClickListener.
 */
public class RewardHistoryActivity extends SupportActivity
        implements SwipeRefreshLayout.OnRefreshListener, FeedOptionClickListener {
    public static final String TAG = RewardHistoryActivity.class.getSimpleName();
    public RewardHistoryLayoutBinding binding;
    public Profile profile;
    public FeedViewerAdapter adapter;
    /**
     * endDate is the oldest date of the last older page, set from CurrentListOldestDate; startDate
     * is read only in load mode 1.
     */
    public Date startDate, endDate;
    /**
     * isLoading blocks overlapping requests; hasMoreFeeds turns false once an empty older page
     * arrives while the device is online.
     */
    public boolean hasMoreFeeds, isLoading;
    public NoAnimationLManager layoutManager;
    /**
     * Chooses between the plain and the "new feed" label on the scroll-up button; it is cleared
     * once the user is back near the top.
     */
    public boolean hasNewFeed;
    public Handler handler;
    /**
     * Top gap in pixels applied above every list item by the item decoration.
     */
    public int itemSpacing;
    public FeedHelper feedHelper;

    /**
     * Starts idle with paging allowed, so the first bottom-of-list event can request data.
     */
    public RewardHistoryActivity() {
        isLoading = false;
        hasMoreFeeds = true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-enables paging, which an earlier empty page may have turned off, and
        // requests the newest page with no date filter.
        hasMoreFeeds = true;
        SearchParameterLight searchParameterLight = buildSearchParameters(0);
        fetchFeeds(searchParameterLight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.reward_history_layout);
        profile = GlobalCache.getInstance(this).getCurrentProfile();
        // Without a current profile the user is sent to login; the return keeps the
        // profile-dependent setup below from running.
        if (profile == null) {
            AppHelper.restartToLogin(this);
            finish();
            return;
        }

        binding.scrollUp.setOnClickListener(new RewardHistoryScrollTopClickListener(this));
        binding.swipeLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE, Color.DKGRAY);
        binding.swipeLayout.setOnRefreshListener(this);
        handler = new Handler();
        // Layout exceptions are caught and logged rather than allowed to crash the activity, with
        // IndexOutOfBoundsException logged separately at debug level.
        layoutManager = new NoAnimationLManager(this, NoAnimationLManager.VERTICAL, false) {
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
            private boolean isScrollingUp = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // Button visibility is only updated when scrolling stops or settles. A first
                // visible position under 5 hides and resets the button. Scrolling down hides it
                // unless it shows the new-feed label. Past position 20 while scrolling up shows
                // it; for example, stopping at position 30 after an upward fling shows the
                // new-feed label if hasNewFeed is set, otherwise the plain one.
                if (state == RecyclerView.SCROLL_STATE_IDLE || state == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (binding.scrollUp.getVisibility() == View.VISIBLE) {
                        if (layoutManager.findFirstVisibleItemPosition() < 5) {
                            binding.scrollUp.setVisibility(View.GONE);
                            binding.scrollUp.setText("");
                            hasNewFeed = false;
                        } else if (!isScrollingUp && !binding.scrollUp.getText().equals(getString(R.string.str_scroll_up_new_feed))) {
                            binding.scrollUp.setVisibility(View.GONE);
                        }
                    } else if (layoutManager.findFirstVisibleItemPosition() > 20) {
                        if (isScrollingUp) {
                            binding.scrollUp.setVisibility(View.VISIBLE);
                            if (hasNewFeed) {
                                binding.scrollUp.setText(R.string.str_scroll_up_new_feed);
                            } else {
                                binding.scrollUp.setText(R.string.str_scroll_up);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A dy of zero counts as scrolling up.
                isScrollingUp = dy <= 0;
                // canScrollVertically(1) is false only when the list cannot move further down,
                // that is, at the bottom.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!isLoading && hasMoreFeeds) {
                        ArrayList<ProfileFeed> feeds = adapter.feeds;
                        if (feeds != null && feeds.size() > 0) {
                            ProfileFeed lastFeed = CommonHelper.getElementFromEnd(feeds, 1);
                            // A local row at the end stops the request, so older pages are only
                            // requested when the end row came from the server.
                            if (!lastFeed.isLocalFeed()) {
                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                SearchParameterLight searchParameterLight = buildSearchParameters(2);
                                // isLoading is set before the request goes out, so further
                                // bottom-of-list scroll events are skipped until the callback
                                // clears it.
                                isLoading = true;
                                // Loads older feeds and merges them with the ones already shown
                                RewardHelper.fetchRedeemHistory(RewardHistoryActivity.this, searchParameterLight, TAG, new RewardHelper.RewardResponseListener() {
                                    @Override
                                    public void onResult(int result, ProfileFeeds data) {
                                        // Result 0 is handled as success, result 1 as a server
                                        // error that is logged, and any other value just clears
                                        // the loading row; isLoading is reset in every branch.
                                        if (result == 0) {
                                            if (data != null && data.getProfileFeedList() != null && data.getProfileFeedList().size() > 0) {
                                                // Merges the new page into the shown rows. A shown
                                                // row with no feed id but a timeline log id that
                                                // matches a new row is dropped, and its removal is
                                                // posted to the adapter at the current index. For a
                                                // shown row with a feed id, the first new row with
                                                // that id is dropped from the page so it is not
                                                // appended twice.
                                                Iterator<ProfileFeed> iterator = adapter.feeds.iterator();
                                                int index = 0;
                                                while (iterator.hasNext()) {
                                                    ProfileFeed feed = iterator.next();
                                                    if (UtilCommon.isNullOrBlank(feed.getProfileFeedId()) && !UtilCommon.isNullOrBlank(feed.getTimeLineLogID())) {
                                                        for (ProfileFeed newFeed : data.getProfileFeedList()) {
                                                            if (!UtilCommon.isNullOrBlank(newFeed.getTimeLineLogID())
                                                                    && feed.getTimeLineLogID().equals(newFeed.getTimeLineLogID())) {
                                                                iterator.remove();
                                                                handler.post(new RewardHistoryAdapterRunnable(RewardHistoryActivity.this, index));
                                                                // Balances the index++ below, so after a removal the
                                                                // index still equals the next row's position. For
                                                                // example, removing the row at 1 in [A, T, B] posts
                                                                // 1 and leaves B at index 1.
                                                                index--;
                                                                break;
                                                            }
                                                        }
                                                    } else if (!UtilCommon.isNullOrBlank(feed.getProfileFeedId())) {
                                                        ArrayList<ProfileFeed> newFeeds = data.getProfileFeedList();
                                                        for (int i = 0; i < newFeeds.size(); i++) {
                                                            ProfileFeed newFeed = newFeeds.get(i);
                                                            if (feed.getProfileFeedId().equals(newFeed.getProfileFeedId())) {
                                                                newFeeds.remove(i);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    index++;
                                                }
                                                // The next older request continues from the oldest
                                                // date in this page.
                                                endDate = data.CurrentListOldestDate;
                                            } else if (BaseFragmentDagger_MembersInjector.isNetworkConnected(RewardHistoryActivity.this)) {
                                                hasMoreFeeds = false;
                                            }
                                            if (data != null) {
                                                adapter.appendFeeds(data.getProfileFeedList());
                                            } else {
                                                adapter.removeLoadingFeed();
                                            }
                                            isLoading = false;
                                        } else if (result == 1) {
                                            adapter.removeLoadingFeed();
                                            CommonHelper.logFeedsResponse(data, new StringBuilder("Server error: "), " :: Message: ", TAG);
                                            isLoading = false;
                                        } else {
                                            adapter.removeLoadingFeed();
                                            isLoading = false;
                                        }
                                    }
                                });
                            }
                        } else {
                            // An empty list at the bottom requests the first page instead of an
                            // older one.
                            SearchParameterLight searchParameterLight = buildSearchParameters(0);
                            fetchFeeds(searchParameterLight);
                        }
                    }
                }
            }
        });

        // Reads the JSON cache that onStop wrote, so earlier rows show before the network
        // responds.
        String countrycode_redeemStat = FileUtils.readFile(AppFileManager.getInstance(this).getRedeemedRewardFile());

        ArrayList<ProfileFeed> feeds = null;
        if (!UtilCommon.isNullOrBlank(countrycode_redeemStat)) {
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "feed cache found @" + countrycode_redeemStat);
            feeds = ProfileFeed.getProfileFeeds(countrycode_redeemStat);
        }
        if (feeds == null) {
            // Falls back to an empty list so the adapter never receives null.
            feeds = new ArrayList<ProfileFeed>();
        }

        feedHelper = new FeedHelper(this);
        adapter = new FeedViewerAdapter(this, profile.getProfileID(), feeds, this, getSupportFragmentManager(), profile.getProfileID(), feedHelper);
        adapter.mode = 7;
        itemSpacing = UtilCommon.toPixels(this, 12.0F);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                params.getViewAdapterPosition();
                outRect.set(0, 0, 0, 0);
                // Every item gets the same top gap and no other offset.
                outRect.top = itemSpacing;
            }
        });

        binding.recyclerView.setAdapter(adapter);
        // The refresh spinner is shown before the first request is made.
        binding.swipeLayout.setRefreshing(true);
        // Paging is re-enabled before the first request, matching what onRefresh does.
        hasMoreFeeds = true;
        SearchParameterLight searchParameterLight = buildSearchParameters(0);
        fetchFeeds(searchParameterLight);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new RewardHistoryBackClickListener(this));
        toolbar.setCameraDistance(3.0F);
        Resources.Theme theme = null;
        // A null theme is passed to ResourcesCompat.getDrawable.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, theme);
        if (upArrow != null) {
            // mutate gives this drawable its own state, so the color filter does not tint other
            // drawables loaded from the same resource.
            upArrow.mutate();
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.reward_theme_color), PorterDuff.Mode.SRC_IN);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * Every request starts at row 0 and asks for 25 rows for the current profile. loadMode 1 adds
     * StartDate and loadMode 2 adds EndDate, each only when that date is set. For example, mode 2
     * with a null endDate sends an empty attribute list, the same as mode 0.
     */
    public final SearchParameterLight buildSearchParameters(int loadMode) {
        SearchParameterLight searchLight = new SearchParameterLight();
        searchLight.setStart_Rows(0L);
        searchLight.setTotal_Rows(25);
        searchLight.setEntityID(profile.getProfileID());
        ArrayList<AttributeData> attributes = new ArrayList<AttributeData>();
        if (loadMode != 0) {
            if (loadMode == 1) {
                if (startDate != null) {
                    String startDateText = DateUtils.formatForServer(startDate);
                    attributes.add(new AttributeData("StartDate", startDateText));
                }

            } else if (loadMode == 2) {
                if (endDate != null) {
                    String endDateText = DateUtils.formatForServer(endDate);
                    attributes.add(new AttributeData("EndDate", endDateText));
                }
            }
        }
        searchLight.setAdditionalQuery(attributes);
        return searchLight;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the merge step
        // repeats each time the screen returns to the front.
        loadFeeds();
    }

    public final void loadFeeds() {
        // A fresh LiveData is made on each call and observed with this activity as lifecycle
        // owner, so observer updates arrive only while the activity is started.
        MutableLiveData<Boolean> runningObserverData = new MutableLiveData<Boolean>();
        runningObserverData.observe(this, new RewardHistoryObserver(this));
        // RewardHistoryMergeRunnable runs on the compute executor rather than the main thread and
        // is handed the LiveData.
        AppExecutors.getInstance().computeExecutor.execute(new RewardHistoryMergeRunnable(this, runningObserverData));
    }

    public final void fetchFeeds(final SearchParameterLight search_parameters) {
        // A request already in flight is not duplicated; the call instead posts a refresh task and
        // reruns loadFeeds.
        if (isLoading) {
            retryFeedLoad();
            return;
        }

        // Set before the request so a second call that arrives meanwhile takes the retry path
        // instead.
        isLoading = true;
        RewardHelper.fetchRedeemHistory(this, search_parameters, TAG, new RewardHistoryResponseListener(this));
    }

    public final void retryFeedLoad() {
        handler.post(new RewardHistoryRefreshTask(this));
        loadFeeds();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter is null when onCreate returned early for a missing profile, so nothing is
        // saved then.
        if (adapter != null) {
            ArrayList<ProfileFeed> feeds = adapter.feeds;
            AppFileManager appFileManager = AppFileManager.getInstance(this);
            if (feeds != null && feeds.size() != 0) {
                ArrayList<ProfileFeed> new_feeds = new ArrayList<ProfileFeed>();
                for (int i = 0; i < feeds.size(); i++) {
                    // Only rows that are not local and have a feed id are cached; for example,
                    // [local row, S1, row with no id] saves just S1.
                    if (feeds.get(i).isLocalFeed()
                            || UtilCommon.isNullOrBlank(feeds.get(i).getProfileFeedId())) {
                        continue;
                    }

                    new_feeds.add(feeds.get(i));
                }

                String json = ProfileFeed.getJson(new_feeds);
                File jsonFile = appFileManager.getRedeemedRewardFile();
                try {
                    FileUtils.writeFile(jsonFile, json);
                } catch (Exception e) {
                    // A write failure is only logged, and the "saved" debug line below is still
                    // written afterwards.
                    BaseFragmentDagger_MembersInjector.logWarnException("AppFileManager", e);
                }
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "feed cache saved");
            } else {
                // An empty list removes the cache file so the next launch does not show stale
                // rows.
                File jsonFile = appFileManager.getRedeemedRewardFile();
                if (jsonFile.exists()) {
                    jsonFile.delete();
                }
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "feed cache deleted");
            }
        }
    }

    @Override
    public void onFeedOptionClick(ProfileFeed feed) {
    }
}

/*
 * Shows one category's reward feeds in a swipe-to-refresh list. On view creation it loads feeds
 * saved in a per-category JSON file into a FeedViewerAdapter, then starts a first-page request
 * through RewardHelper.loadRewards. Reaching the bottom asks for older rewards, and
 * RewardScrollResponseListener handles that reply. The shared loading and hasMore flags keep to
 * one request at a time and stop paging when nothing older is left. On stop, the shown server
 * feeds are written back to the cache file, and the wish-list action keeps a per-feed preference
 * and the sync queue in step.
 */
package com.ixtevo.android.controlers.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.databinding.FragmentRewardListBinding;
import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.GeoInformation;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.RewardCatergory;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.RewardHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.views.common.custom.NoAnimationLManager;

import app.util.CommonHelper;
import app.home.listeners.RewardListResetClickListener;
import app.home.listeners.RewardVisibilityObserver;
import app.home.listeners.RewardFeedListener;
import app.home.listeners.RewardFeedMergeTask;
import app.home.listeners.RewardListRefreshStopTask;
import app.home.listeners.RewardListRetryListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class RewardListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, FeedOptionClickListener, FeedViewerAdapter.FeedItemClickListener {

    public static final String TAG = RewardListFragment.class.getSimpleName();
    /**
     * Bundle key under which onCreate reads the Parcelable category, so whoever creates this
     * fragment must put the category under this same key.
     */
    public static final String CATEGORY_ARG = CommonHelper.concatTwoStrings(TAG, "category");

    /**
     * Set true just before each network request, here and in the scroll listener.
     * RewardScrollResponseListener clears it for every response status. While it is true,
     * fetchRewards only reloads the cache and end-of-list paging is skipped.
     */
    public boolean loading = false;
    /**
     * Reset to true by onRefresh. RewardScrollResponseListener sets it false when an empty page
     * comes back while the network is connected, which stops further end-of-list loads.
     */
    public boolean hasMore = true;

    public FragmentRewardListBinding binding;
    public FeedViewerAdapter adapter;
    public NoAnimationLManager layoutManager;
    public RewardPageFragment pageFragment;
    public FeedHelper feedHelper;
    public RewardCatergory category;
    public Profile profile;
    public GeoInformation geoInfo;
    /**
     * Date bounds for paged requests: buildSearchParameters sends startDate for searchType 1 and
     * endDate for searchType 2. endDate is advanced to each non-empty page's oldest date.
     */
    public Date startDate, endDate;
    /**
     * Chooses the scroll-up button's text and is cleared once the user scrolls back to within the
     * first five rows.
     */
    public boolean newRewardsReceived;
    public boolean loadPending;
    public Handler handler;
    /**
     * Pixel value of 12dp, computed in onCreateView before the item decoration is added, because
     * the decoration reads it as each row's top offset.
     */
    public int itemSpacing;

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-enables paging. searchType 0 adds no date bound, so this asks for the
        // first 25 rows.
        hasMore = true;
        fetchRewards(buildSearchParameters(0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // profile must not be null: onCreateView and buildSearchParameters call
        // profile.getProfileID() without a check.
        profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();
        // Registered for the whole fragment lifetime, and removed again in onDestroy. The receiver
        // checks adapter for null because a broadcast can arrive before onCreateView builds it.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).registerReceiver(wishRemoveReceiver, new IntentFilter("WishRemove"));
        // pageFragment stays null unless this fragment sits inside a RewardPageFragment; the other
        // case is only logged.
        if (getParentFragment() instanceof RewardPageFragment)
            pageFragment = ((RewardPageFragment) getParentFragment());
        else
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "RewardPageFragment not found as parent fragment");

        // requireNonNull throws when no arguments bundle was set. The category itself may still be
        // null, which later code treats as ID 0 and type 0.
        category = Objects.requireNonNull(getArguments()).getParcelable(CATEGORY_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reward_list, container, false);

        binding.scrollUpButton.setOnClickListener(new RewardListResetClickListener(this));

        binding.swipeLayout.setColorSchemeColors(
                Color.RED,
                Color.YELLOW,
                Color.BLUE,
                Color.DKGRAY
        );
        binding.swipeLayout.setOnRefreshListener(this);
        handler = new Handler();

        RecyclerView.OnScrollListener listener = new CustomOnScrollListener();
        // The custom layout manager logs exceptions thrown during layout instead of letting them
        // escape.
        layoutManager = new RewardListLayoutManager(this, getActivity(), LinearLayout.VERTICAL, false);
        binding.rewardList.setLayoutManager(layoutManager);
        binding.rewardList.setHasFixedSize(true);
        binding.rewardList.addOnScrollListener(listener);

        // The cache file is chosen by category ID, or 0 without a category. onStop writes or
        // deletes the file only when a category is set.
        int cat = category != null ? category.ID : 0;
        String jsonFeeds = FileUtils.readFile(AppFileManager.getInstance(getActivity()).getRewardFile(cat));
        ArrayList<ProfileFeed> profileFeeds = null;
        // A blank file leaves profileFeeds null, and so does a null parse result. The check below
        // turns both into an empty list, so the adapter always gets a list.
        if (!UtilCommon.isNullOrBlank(jsonFeeds)) {
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "feed cache found @" + jsonFeeds);
            profileFeeds = ProfileFeed.getProfileFeeds(jsonFeeds);
        }

        if (profileFeeds == null)
            profileFeeds = new ArrayList<>();

        feedHelper = new FeedHelper(getActivity());
        adapter = new FeedViewerAdapter(getActivity(), profile.getProfileID(), profileFeeds, this, getChildFragmentManager(), profile.getProfileID(), feedHelper);
        adapter.mode = 5;
        adapter.replaceFeeds(adapter.getSavableFeeds(), false);
        adapter.itemClickListener = this;

        // Must be set before the decoration is added, because getItemOffsets reads it on each
        // layout pass.
        itemSpacing = UtilCommon.toPixels(Objects.requireNonNull(getContext()), 12.0F);
        binding.rewardList.addItemDecoration(new RewardListItemDecoration(this));

        binding.rewardList.setAdapter(adapter);
        // The spinner is shown before onRefresh starts the first fetch, so cached rows appear
        // under a refreshing indicator.
        binding.swipeLayout.setRefreshing(true);
        binding.appWarningView.setRetryListener(true, new RewardListRetryListener(this));
        binding.appWarningView.setVisibility(View.GONE);
        // Runs on every view creation, so each time the view is rebuilt a new first-page fetch
        // starts.
        onRefresh();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(wishRemoveReceiver);
    }

    /**
     * Clears the wish flag of a shown feed when a "WishRemove" broadcast names it. A blank ID, a
     * missing adapter or a position of -1 (feed not shown) ends the handler with no change. Only
     * the row's flag and view change here.
     */
    public BroadcastReceiver wishRemoveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String wishFeedId = intent.getStringExtra("WishRemoveFeedID");
            if (UtilCommon.isNullOrBlank(wishFeedId))
                return;
            if (adapter != null) {
                int pos = adapter.findPositionByProfileId(wishFeedId);
                if(pos == -1)
                    return;
                ProfileFeed feed = adapter.feeds.get(pos);
                if(feed != null){
                    feed.setInWishList(false);
                    adapter.notifyItemChanged(pos);
                }
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and each call adds a fresh LiveData observer and posts another
        // cache merge.
        loadFeedCache();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nothing is saved when the view was never created, since adapter is then null.
        if (adapter != null) {
            ArrayList<ProfileFeed> items = adapter.feeds;
            AppFileManager mgr = AppFileManager.getInstance(getActivity());
            // Only server feeds are kept: local feeds and feeds without a ProfileFeedId are
            // skipped. For example, shown [server A, local B, C with a blank ID] writes only A. An
            // empty list deletes the file instead, so the next start shows no stale rows.
            if (items != null && items.size() != 0) {
                ArrayList<ProfileFeed> dataList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (!items.get(i).isLocalFeed() && !UtilCommon.isNullOrBlank(items.get(i).getProfileFeedId()))
                        dataList.add(items.get(i));
                }
                String jsonFeeds = ProfileFeed.getJson(dataList);
                if (category != null) {
                    File fi = mgr.getRewardFile(category.ID);
                    try {
                        FileUtils.writeFile(fi, jsonFeeds);
                    } catch (Exception e) {
                        BaseFragmentDagger_MembersInjector.logWarnException("AppFileManager", e);
                    }
                }
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "feed cache saved");
            } else {
                if (category != null) {
                    int cat = category.ID;
                    if (mgr.getRewardFile(cat).exists()) {
                        mgr.getRewardFile(cat).delete();
                    }
                }
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "feed cache deleted");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public final void refreshFeeds() {
        // Used by fetchRewards while a request is already running: the posted task runs later on
        // the handler, and then the cached feeds are merged again instead of starting a second
        // request.
        handler.post(new RewardListRefreshStopTask(this));
        loadFeedCache();
    }

    /**
     * Paging is by date, not by offset: every request starts at row 0 and asks for 25 rows. For
     * example, searchType 2 with endDate set adds a single "EndDate" attribute in ISO UTC with
     * milliseconds. If endDate is null, or searchType is 0 or anything other than 1 or 2, no
     * attribute is added and the request matches a first-page fetch.
     */
    public final SearchParameterLight buildSearchParameters(int searchType) {
        // The geo fields are rebuilt from the stored geo code on every call, and this also
        // replaces the geoInfo field.
        geoInfo = new GeoInformation();
        geoInfo.setJson(BaseFragmentDagger_MembersInjector.getGeoInfoCode(getContext(), ""));
        SearchParameterLight sParam = new SearchParameterLight();
        long start = 0;
        sParam.setStart_Rows(start);
        sParam.setTotal_Rows(25);

        sParam.setEntityID(profile.getProfileID());
        sParam.setCountry(geoInfo.country_code);
        sParam.setState(geoInfo.region_code);
        sParam.setCity(geoInfo.city);
        // Unit and language come from static GlobalCache fields, read at the moment the request is
        // built.
        sParam.setUnit(GlobalCache.Unit);
        sParam.setLang(GlobalCache.Language);

        if (category != null)
            sParam.setType(category.ID);
        else
            sParam.setType(0);

        // 1 loads rewards newer than startDate, 2 loads rewards older than endDate
        ArrayList<AttributeData> attributeData = new ArrayList<>();
        if (searchType != 0) {
            String loadMoreDate;
            if (searchType == 1 && startDate != null) {
                loadMoreDate = DateUtils.formatIsoUtcMillis(startDate);
                attributeData.add(new AttributeData("StartDate", loadMoreDate));
           } else if (searchType == 2 && endDate != null) {
                loadMoreDate = DateUtils.formatIsoUtcMillis(endDate);
                attributeData.add(new AttributeData("EndDate", loadMoreDate));
            }


        }

        sParam.setAdditionalQuery(attributeData);
        return sParam;
    }

    public final void loadFeedCache() {

        // Each call makes a fresh LiveData observed with the fragment as lifecycle owner. A result
        // posted while the fragment is stopped is held until it starts again. The merge runs on the
        // main thread, where the list it changes is shown.
        MutableLiveData mutablePost = new MutableLiveData<>();
        // LiveData stops delivering to an observer once its owner is destroyed, so the observers
        // added on each resume do not outlive this fragment.
        mutablePost.observe(this, new RewardVisibilityObserver(this));
        handler.post(new RewardFeedMergeTask(this, mutablePost));
    }



    public final void removeFeedSetting(String key) {
        // Deletes the entry stored under key in the "RewardFeeds" preference group.
        AppSettingDefaultValue.LanguageValueEnum.removePreference(getActivity(), "RewardFeeds", key);
    }

    /**
     * The feelings, option, score, comment and removal callbacks below have empty bodies, so those
     * feed events do nothing in this list.
     */
    @Override
    public void onFeelingsClicked(View view, Feelings mood) {
    }

    @Override
    public void onFeedOptionClick(ProfileFeed feed) {
    }

    @Override
    public void onScoreSelected(View v, float score, String FeedID, ArrayList<Integer> CategoryPkeyList1) {
    }

    @Override
    public void onCommentClicked(View v, String feedId) {
    }

    @Override
    public void onFeedRemoved(ProfileFeed feed) {
    }

    /**
     * Allows one request at a time: a call made while loading only stops the refresh and reloads
     * the cache, and the given parameters are dropped.
     */
    public final void fetchRewards(SearchParameterLight sParam){
        if (loading) {
            refreshFeeds();
            return;
        }
        loading = true;
        RewardHelper.loadRewards(getContext(), sParam, TAG, new RewardFeedListener(this));
    }

    /**
     * Shows a scroll-up button once the user is deep in the list and moving up, hides it near the
     * top, and loads older rewards when the bottom is reached.
     */
    public class CustomOnScrollListener extends RecyclerView.OnScrollListener{

        /**
         * Updated on every onScrolled. dy <= 0 counts a zero move as upward.
         */
        public boolean scrolledUp = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            // Acts only when a fling is settling or scrolling has stopped, not while the user is
            // dragging.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (binding.scrollUpButton.getVisibility() == View.VISIBLE) {
                    // For example, with the first visible row at 3 the button is hidden, its text
                    // cleared and newRewardsReceived reset. At row 10 while moving down, the
                    // button hides unless it shows the new-rewards prompt, which stays until the
                    // user nears the top.
                    if (layoutManager.findFirstVisibleItemPosition() < 5) {
                        binding.scrollUpButton.setVisibility(View.GONE);
                        binding.scrollUpButton.setText("");
                        newRewardsReceived = false;
                    } else if (!scrolledUp && !binding.scrollUpButton.getText().equals(getString(R.string.received_new_rewards)))
                        binding.scrollUpButton.setVisibility(View.GONE);
                } else if (layoutManager.findFirstVisibleItemPosition() > 20) {
                    if (scrolledUp) {
                        binding.scrollUpButton.setVisibility(View.VISIBLE);
                        if (newRewardsReceived) {
                            binding.scrollUpButton.setText(R.string.received_new_rewards);
                        } else
                            binding.scrollUpButton.setText(R.string.str_scroll_up);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrolledUp = dy <= 0;

            // canScrollVertically(1) being false means the list cannot move further down, so the
            // last row is reached.
            if (!recyclerView.canScrollVertically(1)) {
                if (loading || !hasMore)
                    return;
                ArrayList<ProfileFeed> feeds = adapter.feeds;
                if (feeds != null && feeds.size() > 0) {
                    // A local feed at the end blocks paging, since older rewards are only asked
                    // for after a server feed.
                    ProfileFeed profileFeed = CommonHelper.getElementFromEnd(feeds, 1);
                    if (profileFeed.isLocalFeed()) {
                        return;
                    }
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    // Asks for rewards older than endDate. loading is set here directly, bypassing
                    // fetchRewards, and RewardScrollResponseListener clears it for every response
                    // status.
                    SearchParameterLight sParam = buildSearchParameters(2);
                    loading = true;
                    RewardHelper.loadRewards(getContext(), sParam, TAG, new RewardScrollResponseListener(RewardListFragment.this));
                } else {
                    // With an empty list there is nothing to page from, so a normal first-page
                    // fetch is started instead.
                    SearchParameterLight sParam = buildSearchParameters(0);
                    fetchRewards(sParam);
                }

            }
        }
    }

    @Override
    public void onFeedActionClicked(View v, int position, int cellActionId, int feedActionType, int feedActionId, final Object data) {
        // wish list toggle action
        if (feedActionType == 140) {
            // data must be a ProfileFeed for this action; null shows an error toast and changes
            // nothing.
            final ProfileFeed tVal = (ProfileFeed) data;
            if (tVal == null) {
                Toast.makeText(getContext(), R.string.something_happened_try_later, Toast.LENGTH_LONG).show();
                return;
            }

            // Wish state is read from the "AppCacheReward" preference keyed by feed ID: an empty
            // value means the feed is not saved yet, so this tap adds it.
            String json = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(getContext(), "AppCacheReward", tVal.getProfileFeedId(), "");
            if (UtilCommon.isNullOrBlank(json)) {
                tVal.setInWishList(true);
                // The row is marked and redrawn at once, before the queued sync with the server
                // has run.
                adapter.notifyItemRangeChanged(position, 1, null);
                ProfileFeed item = new ProfileFeed();
                item.setProfileFeedId(tVal.getProfileFeedId());
                item.setpID(GlobalCache.CurrentProfileID);
                SyncManager mgr = SyncManager.getInstance(getContext());
                // The sync item carries only the feed ID and the current profile ID, and startSync
                // sends the queue.
                mgr.addToSyncTable("SyncAddToWish", item.getJson(), 1);
                mgr.startSync();
                // Storing the full feed JSON makes the next tap on this feed take the remove
                // branch.
                AppSettingDefaultValue.LanguageValueEnum.putStringPreference(Objects.requireNonNull(getContext()), "AppCacheReward", tVal.getProfileFeedId(), tVal.getJson());
                Toast.makeText(getContext(), R.string.reward_saved_message, Toast.LENGTH_SHORT).show();
                RewardHelper.setWishListUpdated(getContext(), true);
            } else {
                // A feed that is already saved is removed only after the user confirms. The
                // negative button does nothing.
                CustomConfirmDialog dialog = new CustomConfirmDialog();
                CustomBaseDialogNew.ButtonListener btnListener = new CustomBaseDialogNew.ButtonListener() {

                    @Override
                    public void onPositiveClick() {
                        // The reverse of the add branch: clear the flag, queue
                        // "SyncRemoveFromWish", and drop the preference, so the next tap adds the
                        // feed again.
                        tVal.setInWishList(false);
                        adapter.notifyItemChanged(position);
                        ProfileFeed item = new ProfileFeed();
                        item.setProfileFeedId(tVal.getProfileFeedId());
                        item.setpID(GlobalCache.CurrentProfileID);
                        SyncManager mgr = SyncManager.getInstance(getContext());
                        mgr.addToSyncTable("SyncRemoveFromWish", item.getJson(), 1);
                        mgr.startSync();
                        AppSettingDefaultValue.LanguageValueEnum.removePreference(getContext(), "AppCacheReward", tVal.getProfileFeedId());
                        Toast.makeText(getContext(), R.string.reward_unsaved_message, Toast.LENGTH_SHORT).show();
                        RewardHelper.setWishListUpdated(getContext(), false);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                };

                String title = getString(R.string.dialog_confirm);
                String description = getString(R.string.wish_remove_dialog);
                String yesText = getString(R.string.str_yes);
                String noText = getString(R.string.str_no);

                dialog.buttonListener = btnListener;
                dialog.title = title;
                dialog.description = description;
                dialog.yesText = yesText;
                dialog.noText = noText;
                dialog.themeType = 7;
                dialog.setCancelable(true);
                dialog.show(getChildFragmentManager(), TAG);
            }
        }
    }
}

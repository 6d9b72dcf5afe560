/*
 * Shows the rewards screen: a toolbar, the wallet balance, a wish-count badge and a pager of
 * reward lists, with a "suggested" tab first and then one tab per category loaded by RewardHelper.
 * onCreate reads the current profile and registers two local broadcast receivers, which onDestroy
 * unregisters. onCreateView inflates the themed layout, shows the cached balance, then requests
 * fresh profile stats and the wish list; onViewCreated then builds the tabs. The balance and wish
 * count are cached in app settings under "WalletScore" and "WishCount", so the screen shows the
 * stored value first and overwrites it when a response arrives.
 */
package com.ixtevo.android.controlers.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ProfileUpdates;
import com.ixtevo.android.databinding.FragmentRewardBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.ProfileStats;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.home.RewardCatergory;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.RewardHelper;
import com.ixtevo.android.utilities.ProfileStatsTimeoutListener;
import com.ixtevo.android.utilities.ProfileStatsErrorListener;
import com.ixtevo.android.utilities.ProfileStatsResponseListener;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.home.custom.TabPage;
import com.google.android.material.tabs.TabLayout;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RewardPageFragment extends TabPage implements ProfileUpdates {
    /**
     * Used as the request tag for the stats and wish-list requests, and as the fragment tag that
     * RewardPageNavigationClickListener looks up in the child fragment manager.
     */
    public static final String TAG = RewardPageFragment.class.getSimpleName();

    /**
     * Set in onCreateView; the receivers and request callbacks write to it, so they need the view
     * to have been inflated.
     */
    public FragmentRewardBinding binding;
    /**
     * Created only by setupTabs(true); a call with false before that has no adapter to add to.
     */
    public TabPageAdapter tabAdapter;
    /**
     * Read once in onCreate; loadProfileStats and the wish-list request take the profile ID from
     * it, so it must be set before onCreateView runs.
     */
    public Profile profile;

    /**
     * Fires on "WishRefresher", which RewardPageWishCountResponseListener sends after caching a new wish count;
     * it re-reads that cached value.
     */
    public BroadcastReceiver wishRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshWishCount();
        }
    };
    /**
     * Fires on "WalletRefresher" and re-requests the profile stats, so both the balance text and
     * the cached "WalletScore" are updated when the response succeeds.
     */
    public BroadcastReceiver walletRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadProfileStats();
        }
    };

    @Override
    public void onProfileRefreshed() {

    }

    @Override
    public void onProfileFieldChanged(String fieldName, String value) {

    }

    @Override
    public void onProfileImageChanged(String imageID) {

    }

    @Override
    public void onPageVisibilityChanged(boolean visibility) {

    }

    @Override
    public void onPageSelectionChanged(boolean selected) {
        // Show the cached wish count and reload the wallet balance
        long count = AppSettingDefaultValue.LanguageValueEnum.getDefaultLong(getContext(), "WishCount", 0);
        binding.wishNotification.setNotificationCount(count);
        loadProfileStats();
    }

    /**
     * With init true, creates the adapter, adds the suggested tab, appends the categories, then
     * attaches the pager and the tab layout. With init false, appends the categories after the
     * tabs already present and only notifies the adapter, so existing tabs are kept.
     */
    public void setupTabs(boolean init) {
        //TabPage Initialization
        if (init) {
            tabAdapter = new TabPageAdapter(getChildFragmentManager());
            //add SuggestedfFragment
            RewardCatergory suggestedCat = new RewardCatergory();
            // The suggested tab uses a synthetic category with ID 0 and a localized name;
            // RewardListFragment receives it through CATEGORY_ARG just like the real categories.
            suggestedCat.ID = 0;
            suggestedCat.Name = getString(R.string.suggested);
            RewardListFragment rewardListFrag = new RewardListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(RewardListFragment.CATEGORY_ARG, suggestedCat);
            rewardListFrag.setArguments(bundle);
            tabAdapter.fragments.add(rewardListFrag);
            tabAdapter.titles.add(suggestedCat.Name);
        }
        //Add real categories
        ArrayList<RewardCatergory> catergories = RewardHelper.loadRewardCategories(getContext());
        // A null list adds no category tabs; on init the pager then holds only the suggested tab.
        if (catergories != null) {
            for (RewardCatergory catergory : catergories) {
                RewardListFragment rewardListFrag = new RewardListFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable(RewardListFragment.CATEGORY_ARG, catergory);
                rewardListFrag.setArguments(bundle);
                tabAdapter.fragments.add(rewardListFrag);
                tabAdapter.titles.add(catergory.Name);
            }
        }
        if (init) {
            binding.pager.setAdapter(tabAdapter);
            binding.rewardTypeTab.setupWithViewPager(binding.pager);
        } else {
            tabAdapter.notifyDataSetChanged();
        }
        // The limit equals the tab count, so every tab's fragment stays alive once created; with
        // the suggested tab plus 4 categories the limit is 5.
        binding.pager.setOffscreenPageLimit(tabAdapter.getCount());
    }

    public final void refreshWishCount() {

        // The "App_Data" flag is set to true on every refresh, before the cached count is read.
        AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(getContext(), "App_Data", "com.ixteVo.spKeys.NewWieshUpdated", true);
        // Falls back to 0 when no count has been cached yet, so the badge shows 0 until the
        // wish-list response arrives.
        long count = AppSettingDefaultValue.LanguageValueEnum.getDefaultLong(getContext(), "WishCount", 0);
        binding.wishNotification.setNotificationCount(count);
    }

    /**
     * Posts the profile ID to GetProfileStats on the activity profile server. The response, error
     * and timeout listeners all wrap the same callback, so every outcome ends in one onResult
     * call.
     */
    public final void loadProfileStats() {
        Context context = getContext();
        String profileID = profile.getProfileID();
        RewardHelper.ProfileStatsUpdateListener listener = new RewardHelper.ProfileStatsUpdateListener() {
            @Override
            public void onResult(int code, ProfileStats stats) {
                // Only code 0 with a live, non-finishing activity updates the screen; any other
                // code leaves the balance text and the cached value as they are.
                if (code == 0 && getActivity() != null && !getActivity().isFinishing()) {
                    long newBalance = stats.getTotalWalletScore();
                    String text =  VitalHelper.formatLong(newBalance);
                    binding.balanceText.setText(text);
                    // Caching the balance lets the next onCreateView show it right away, before
                    // its own request returns.
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultLong(getActivity(), "WalletScore", newBalance);
                }
            }
        };
        // Builds the JSON body by concatenation; for profile ID "abc" it yields {"ProfileID":
        // "abc"} spread over three lines.
        String requestBody = CommonHelper.concat("{\n    \"ProfileID\": \"", profileID, "\"\n}");
        BaseFragmentDagger_MembersInjector.log("RewardHelper",
                "Method url: api/ActivityTrackingController/GetProfileStats\nRequest:" + requestBody);
        VolleyRequestManager manager = VolleyRequestManager.getInstance(context);
        ProfileStatsResponseListener responseListener = new ProfileStatsResponseListener(listener);
        JsonRequestBuilder builder = new JsonRequestBuilder(manager.appContext,
                "api/ActivityTrackingController/GetProfileStats", requestBody, responseListener);
        // The manager and the builder are linked to each other before sending.
        manager.requestBuilder = builder;
        builder.requestManager = manager;
        builder.errorListener = new ProfileStatsErrorListener(listener);
        builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        // The fragment TAG tags the request; the timeout listener gets the same callback as the
        // response and error listeners.
        builder.sendWithTimeout(TAG, 10L, new ProfileStatsTimeoutListener(listener));
    }

    /*******************************************************************************
     * ************************** Life Cycle functions ******************************
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profile = GlobalCache.getInstance(getContext()).getCurrentProfile();
        // Both receivers live from onCreate to onDestroy, which unregisters these same instances.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).registerReceiver(wishRefreshReceiver, new IntentFilter("WishRefresher"));
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).registerReceiver(walletRefreshReceiver, new IntentFilter("WalletRefresher"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Wrapping the activity in RewardTheme styles only the views inflated through the cloned
        // inflater below.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.RewardTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        // If no inflater can be cloned, the activity is finished and no view is returned.
        if (localInflater == null) {
            Objects.requireNonNull(getActivity()).finish();
            return null;
        }
        binding = DataBindingUtil.inflate(localInflater, R.layout.fragment_reward, container, false);
        //GUI initialization
        Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_white_24dp, null).mutate();
        icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.reward_theme_color), PorterDuff.Mode.SRC_ATOP);
        binding.toolbar.setNavigationIcon(icon);
        ((AppCompatActivity) activityContext).setSupportActionBar(binding.toolbar);
        ActionBar actionBar = ((AppCompatActivity) activityContext).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(new RewardPageNavigationClickListener(this));
        // Shows the cached balance (0 if none) so the text is filled while the stats request is
        // pending.
        long walletScore = AppSettingDefaultValue.LanguageValueEnum.getDefaultLong(getContext(), "WalletScore", 0);
        String text =  VitalHelper.formatLong(walletScore);
        binding.balanceText.setText(text);

        loadProfileStats();
        refreshWishCount();
        // Start and total rows are both 0; the response handler reads only feeds.Count from the
        // result.
        SearchParameterLight searchParam = new SearchParameterLight();
        searchParam.setStart_Rows(0);
        searchParam.setTotal_Rows(0);
        searchParam.setEntityID(profile.getProfileID());
        // The result goes to RewardPageWishCountResponseListener, which caches the count and broadcasts
        // "WishRefresher".
        RewardHelper.fetchWishList(getContext(), searchParam, TAG, new RewardPageWishCountResponseListener(this));

        TabLayout tabLayout = binding.rewardTypeTab;
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Opens the wish list screen.
        binding.wishNotification.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                Intent startRewardWish = new Intent(getActivity(), RewardWishListActivity.class);
                getActivity().startActivity(startRewardWish);
            }
        });

        // Opens the earn-more-coins page through openYoutubeOrWeb.
        binding.earnMoreCoinsLayout.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                String carecoin_url = "http://rewards.example/app/coins.html";
                BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(getActivity(), v, carecoin_url);

            }
        });

        // Opens the reward history screen.
        binding.balanceButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                Intent rewardHisIntent = new Intent(getActivity(), RewardHistoryActivity.class);
                getActivity().startActivity(rewardHisIntent);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(wishRefreshReceiver);
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(walletRefreshReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs are built here rather than in onCreateView, after the binding and its pager exist.
        setupTabs(true);
    }

    //   ***********************************************************************************************************
    //   ***********************************************************************************************************
    //   ******************************************** Pager Adapter Class ******************************************
    //   ***********************************************************************************************************
    //   ***********************************************************************************************************

    public class TabPageAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists filled together by setupTabs; index i of each
         * describes the same tab, and getItem and getPageTitle index them directly.
         */
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public TabPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from fragments alone, so titles must hold at least as many entries
            // for getPageTitle to succeed.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}

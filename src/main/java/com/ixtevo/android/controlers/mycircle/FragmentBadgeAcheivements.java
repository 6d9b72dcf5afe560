/*
 * Loads a profile's badges from the activity profile server and shows them in a four-column grid,
 * where each item's span depends on its type. loadBadges checks the binding and the network,
 * remembers the ids for onRetry, and sends one of two requests depending on whether profileId
 * equals famId. Both requests report through the BadgeResponseListener built in onViewCreated. A
 * Handler on this fragment receives the item list as message 502 and pushes it, with earnedScore
 * and totalScore, into the adapter. Tapping a badge opens BadgeDetailsListActivity.
 */
package com.ixtevo.android.controlers.mycircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.BadgeDetailsListActivity;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.mycircle.adapters.ProfileAchievementBadgeAdapter;
import com.ixtevo.android.controlers.mycircle.asynctask.ProfileBadgeDataProcess;
import com.ixtevo.android.databinding.FragmentTrophyBadgeDetailsNewBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.ProfileBadge;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.AllProfileBadgesTimeoutListener;
import com.ixtevo.android.utilities.AllProfileBadgesErrorListener;
import com.ixtevo.android.utilities.AllProfileBadgesResponseListener;
import com.ixtevo.android.utilities.ProfileBadgesTimeoutListener;
import com.ixtevo.android.utilities.ProfileBadgesErrorListener;
import com.ixtevo.android.utilities.ProfileBadgesResponseListener;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.AppWarningView;

import app.mycircle.listeners.BadgeResponseListener;

import java.util.ArrayList;
import java.util.Objects;

public class FragmentBadgeAcheivements extends BaseFragment implements Handler.Callback,
        ItemClickListener, AppWarningView.OnRetryListener {
    public static final String TAG = FragmentBadgeAcheivements.class.getSimpleName();
    public FragmentTrophyBadgeDetailsNewBinding binding;
    public Handler handler;
    public ResponseListener responseListener;
    public BadgeDataListener badgeDataListener;
    public ProfileBadgeDataProcess badgeDataProcess;
    public ProfileAchievementBadgeAdapter adapter;
    /**
     * profileId, famId and includeAll feed both the first load in onViewCreated and onRetry, so a
     * caller may set them before the view exists.
     */
    public String profileId;
    public String famId;
    /**
     * Copied into the adapter as trophy points and distance when message 502 arrives.
     */
    public long earnedScore;
    public long totalScore;
    public boolean includeAll;

    public interface BadgeDataListener {

    }

    public void loadBadges(String profileId, String famId, boolean includeAll) {
        // Does nothing before onCreateView has inflated the binding, so early calls are simply
        // dropped.
        if (binding == null) return;
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(getActivity())) {
            binding.profileBadgeCategoryContainer.setVisibility(View.VISIBLE);
            binding.appWarningView.setVisibility(View.GONE);
        } else {
            // Offline, valid ids are still stored so onRetry can resend them, while blank ids keep
            // the previous values. The list is hidden and warning 1 is shown.
            if (!UtilCommon.isNullOrBlank(profileId)
                    && !UtilCommon.isNullOrBlank(famId)) {
                this.profileId = profileId;
                this.famId = famId;
                this.includeAll = includeAll;
            }
            binding.profileBadgeCategoryContainer.setVisibility(View.GONE);
            showWarning(1);
            return;
        }

        // Online with a blank id, nothing is sent and the progress bar is not shown.
        if (UtilCommon.isNullOrBlank(profileId)
                || UtilCommon.isNullOrBlank(famId)) {
            return;
        }
        this.profileId = profileId;
        this.famId = famId;
        this.includeAll = includeAll;

        binding.progressBar.setVisibility(View.VISIBLE);
        // The ids pick the endpoint: profileId "p1" with famId "f2" goes to GetProfileBadges,
        // while "p1" for both goes to GetProfileAllBadges. Each endpoint uses its own matching
        // response, error and timeout handlers.
        if (!this.profileId.equals(this.famId)) {
            String request = ServerCallHelper.buildProfileBadgesRequest(profileId, famId);
            BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " getProfileBadges request" + request);
            VolleyRequestManager manager = VolleyRequestManager.getInstance(getActivity());
            ProfileBadgesResponseListener responseHandler = new ProfileBadgesResponseListener(responseListener);
            JsonRequestBuilder builder = new JsonRequestBuilder(manager.appContext,
                    "api/ActivityTrackingController/GetProfileBadges", request, responseHandler);
            // Manager and builder are linked both ways before sending, and every wrapper forwards
            // to the same responseListener.
            manager.requestBuilder = builder;
            builder.requestManager = manager;
            builder.errorListener = new ProfileBadgesErrorListener(responseListener);
            builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
            builder.sendWithTimeout(TAG, 45L, new ProfileBadgesTimeoutListener(responseListener));
        }
        else {
            String request = ServerCallHelper.buildProfileBadgesRequest(profileId, famId);
            BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " getProfileBadges request" + request);
            VolleyRequestManager manager = VolleyRequestManager.getInstance(getActivity());
            AllProfileBadgesResponseListener responseHandler = new AllProfileBadgesResponseListener(responseListener);
            JsonRequestBuilder builder = new JsonRequestBuilder(manager.appContext,
                    "api/ActivityTrackingController/GetProfileAllBadges", request, responseHandler);
            manager.requestBuilder = builder;
            builder.requestManager = manager;
            builder.errorListener = new AllProfileBadgesErrorListener(responseListener);
            builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
            builder.sendWithTimeout(TAG, 45L, new AllProfileBadgesTimeoutListener(responseListener));
        }
    }

    public final void showWarning(int errCode) {
        // Skipped when the fragment is detached. The binding must already exist, which holds
        // because loadBadges only calls this after its own null check.
        if(getActivity() == null) {
            return;
        }
        binding.appWarningView.showWarning(errCode);
    }

    @Override
    public boolean handleMessage(Message message) {

        // Messages arriving after the fragment has left its activity are dropped.
        if (getActivity() == null) return false;
        if (!isAdded()) return false;

        switch (message.what) {
            // Only what 502 is handled: obj must be the item list, and it replaces the adapter's
            // items outright.
            case 502:
                ArrayList sortedBadgeItemList = (ArrayList) message.obj;
                adapter.badgeItems = sortedBadgeItemList;
                adapter.totalTrophyPoints = earnedScore;
                adapter.totalDistance = totalScore;
                adapter.notifyDataSetChanged();
                binding.progressBar.setVisibility(View.GONE);
                break;
        }
        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing by default.
        return false;
    }

    @Override
    public void onRetry() {
        // Resends using the ids remembered by the last loadBadges call.
        loadBadges(profileId, famId, includeAll);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread, so handleMessage runs there and may update views.
        handler = new Handler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_trophy_badge_details_new, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.appWarningView.setRetryListener(true, this);
        // The adapter receives profileId as it stands when the view is created.
        adapter = new ProfileAchievementBadgeAdapter(getActivity(), profileId);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
        // Four spans make a full row. Types 1, 3, 5, 6, 7, 9 and 10 take the whole row and types
        // 2, 4 and 8 take one cell, so four type-2 items share a row below a type-1 item. Any
        // other type gets 0.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.badgeItems.get(position).badgeItemType == 1 ||
                        adapter.badgeItems.get(position).badgeItemType == 3 ||
                        adapter.badgeItems.get(position).badgeItemType == 7) {
                    return 4;
                } else if (adapter.badgeItems.get(position).badgeItemType == 2 ||
                        adapter.badgeItems.get(position).badgeItemType == 4 ||
                        adapter.badgeItems.get(position).badgeItemType == 8) {
                    return 1;
                } else if (adapter.badgeItems.get(position).badgeItemType == 5 ||
                        adapter.badgeItems.get(position).badgeItemType == 6 ||
                        adapter.badgeItems.get(position).badgeItemType == 9) {
                    return 4;
                } else if (adapter.badgeItems.get(position).badgeItemType == 10) {
                    return 4;
                }
                return 0;
            }
        });

        binding.badgeRecyclerView.setLayoutManager(mGridLayoutManager);
        binding.badgeRecyclerView.setAdapter(adapter);
        adapter.itemClickListener = this;

        // Must exist before loadBadges runs, since every request handler wraps it.
        responseListener = new BadgeResponseListener(this);

        loadBadges(profileId, famId, includeAll);
    }

    @Override
    public void onItemClicked(View view, int badgeIndex, int dataType, int selectionType, int indexOfSelectedItem, Object object) {
        // Negative indexes are ignored, and only entries that have a profileBadge open details.
        if (badgeIndex < 0) return;
        ProfileBadge badge = adapter.badgeItems.get(badgeIndex).profileBadge;
        if (badge != null) {
            Intent intent = new Intent(view.getContext(), BadgeDetailsListActivity.class);

            // A badge with no list JSON goes in the intent with HAS_ONE_ITEM_KEY. Otherwise the
            // JSON is stored through the "BadgeExtra" preference under BADGE_LIST_KEY, and the
            // intent carries no extras.
            if (UtilCommon.isNullOrBlank(badge.getBadgeListJson())) {
                intent.putExtra(BadgeDetailsListActivity.BADGE_KEY, badge);
                intent.putExtra(BadgeDetailsListActivity.HAS_ONE_ITEM_KEY, true);
                startActivity(intent);
            } else {
                AppSettingDefaultValue.LanguageValueEnum.putStringPreference((Context) Objects.requireNonNull(getActivity()), "BadgeExtra", BadgeDetailsListActivity.BADGE_LIST_KEY, badge.getBadgeListJson());
                startActivity(intent);
            }
        }
    }
}

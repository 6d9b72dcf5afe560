/*
 * Handles the wish-list result requested in RewardPageFragment.onCreateView. On status 0 with a
 * live, non-finishing activity, it caches feeds.Count under "WishCount" and sends the local
 * "WishRefresher" broadcast, which the fragment's receiver turns into a badge update.
 */
package com.ixtevo.android.controlers.home;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.RewardHelper;

import app.util.CommonHelper;

import java.util.Objects;

public class RewardPageWishCountResponseListener implements RewardHelper.RewardResponseListener {
    public final RewardPageFragment fragment;

    public RewardPageWishCountResponseListener(RewardPageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(int status, ProfileFeeds feeds) {
        // A nonzero status returns before feeds is read, so feeds is only used on success.
        if (status != 0) return;
        long count = feeds.Count;
        // If the activity is gone or finishing, the count is dropped and nothing is cached.
        if (fragment.getActivity() == null) return;
        if (fragment.getActivity().isFinishing()) return;
        FragmentActivity activity = fragment.getActivity();
        AppSettingDefaultValue.LanguageValueEnum.putDefaultLong(activity, "WishCount", count);
        CommonHelper.sendBroadcastIntent("WishRefresher", LocalBroadcastManager.getInstance(Objects.requireNonNull(activity)));
    }
}

/*
 * Applies a reward feed response to its list fragment, but only while the fragment has an
 * activity. On success for the category with ID 0 it may persist the server's category list once
 * and rebuild the tabs. It then drops expired feeds, stores the date range, replaces the adapter's
 * feeds and shows a warning on an empty list. Errors clear loading, refresh the feeds and show a
 * warning only if the adapter is empty.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.util.CommonHelper;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.RewardListFragment;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.models.home.RewardCatergory;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.RewardHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;

public final class RewardFeedListener implements RewardHelper.RewardResponseListener {
    public final RewardListFragment fragment;


    @Override
    public final void onResult(int responseCode, ProfileFeeds rewardFeeds) {
        RewardListFragment fragment = this.fragment;
        // Without an activity the whole response is dropped, so no view is touched.
        if (fragment.getActivity() != null) {
            if (responseCode == 0) {
                if (fragment.category != null && fragment.category.ID == 0) {

                    // loadPending is set before the comparison, so categories are checked at most
                    // once while it stays true.
                    if (!fragment.loadPending) {

                        fragment.loadPending = true;
                        Context context = fragment.getContext();

                        ArrayList<RewardCatergory> serverCategories = (ArrayList<RewardCatergory>) rewardFeeds.Categories;
                        ArrayList<RewardCatergory> saved = RewardHelper.loadRewardCategories(context);

                        // If only the saved list is missing, the server list is stored; if the
                        // server sent none, nothing changes.
                        if (saved == null || serverCategories == null) {
                            if (saved == null && serverCategories != null) {
                                ArrayList<String> stringList = new ArrayList<>();
                                for (RewardCatergory sc : serverCategories) {
                                    stringList.add(sc.getJSon());
                                }

                                // Categories are stored as JSON strings joined with "<&>".
                                // setupTabs then reads the new list.
                                AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context, "RewardCategory", UtilCommon.joinWithSeparator(stringList, false, "<&>"));
                                fragment.pageFragment.setupTabs(false);
                            }
                        } else {
                            // The server list replaces the saved one only when it holds every
                            // saved category and the saved list lacks at least one server
                            // category; e.g. saved {A, B} and server {A, B, C} triggers it, while
                            // server {A} does not.
                            if (!saved.containsAll(serverCategories) && serverCategories.containsAll(saved)) {
                                ArrayList<String> stringList = new ArrayList<>();
                                for (RewardCatergory sc : serverCategories) {
                                    stringList.add(sc.getJSon());
                                }
                                AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context, "RewardCategory", UtilCommon.joinWithSeparator(stringList, false, "<&>"));
                                fragment.pageFragment.setupTabs(false);
                            }
                        }
                    }
                }
                // Expired feeds are removed from the list before it reaches the adapter.
                RewardHelper.removeExpiredFeeds(rewardFeeds.ProfileFeedList);
                fragment.startDate = rewardFeeds.CurrentListLatestDate;
                fragment.endDate = rewardFeeds.CurrentListOldestDate;
                fragment.loading = false;
                fragment.adapter.replaceFeeds(rewardFeeds.getProfileFeedList(), false);
                // A null list hides the warning view, while an empty list shows warning 8.
                if (null != rewardFeeds.getProfileFeedList() && rewardFeeds.getProfileFeedList().isEmpty()) {
                    fragment.binding.appWarningView.showWarning(8);
                } else {
                    fragment.binding.appWarningView.setVisibility(View.GONE);
                }
                fragment.refreshFeeds();
            } else if (responseCode == 1) {
                CommonHelper.logFeedsResponse(rewardFeeds, new StringBuilder("Server error: "), " :: Message: ", RewardListFragment.TAG);
                fragment.loading = false;
                fragment.refreshFeeds();
                // Warnings 2 and 1 appear only when the adapter holds no items; otherwise the
                // feeds already there stay visible.
                if (fragment.adapter.getItemCount() == 0) {
                    fragment.binding.appWarningView.showWarning(2);
                } else {
                    fragment.binding.appWarningView.setVisibility(View.GONE);
                }
            } else if (responseCode == 2) {
                fragment.loading = false;
                fragment.refreshFeeds();
                if (fragment.adapter.getItemCount() == 0) {
                    fragment.binding.appWarningView.showWarning(1);
                } else {
                    fragment.binding.appWarningView.setVisibility(View.GONE);
                    // With feeds on screen, a network failure is reported by toast instead of the
                    // warning view.
                    Toast.makeText(fragment.getContext(), R.string.str_please_check_your_internet_connection, Toast.LENGTH_LONG).show();
                }
            } else {
                fragment.loading = false;
                fragment.refreshFeeds();
            }
        }
    }

    public RewardFeedListener(RewardListFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Shows a paged list of step ranks for the profile held in the global cache. onCreate binds the
 * layout, sets up the toolbar and recycler view, and calls loadRanks for the first page. An
 * endless-scroll listener asks for later pages, and the warning view's retry reloads from the
 * start. loadRanks posts a JSON request for 15 rows at startRow and handles the reply in a
 * listener that fills or extends the adapter's list. The fields startRow, loading, totalRows and
 * destroyed are shared between these calls and that listener.
 */
package com.ixtevo.android.controlers.dalranex;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.dalranex.adapters.StepRankingAdapter;
import com.ixtevo.android.databinding.ActivityStepRankingBinding;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.RanksInfo;
import com.ixtevo.android.models.home.RanksInfoList;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.StepRanksErrorListener;
import com.ixtevo.android.utilities.StepRanksResponseListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.EndlessScrollListener;

import java.util.ArrayList;

public class StepRankingActivity extends BaseActivity {

    public static final String TAG = StepRankingActivity.class.getSimpleName();

    public ActivityStepRankingBinding binding;
    public String profileId;

    /**
     * Row offset sent as Start_Rows; reset to 0 for the first page and moved up by 15 for each
     * later page.
     */
    public int startRow = 0;

    public StepRankingAdapter adapter;
    /**
     * Set when a request is queued and cleared by its listener; while set, loadRanks returns at
     * once, so scroll events cannot queue a duplicate page.
     */
    public boolean loading;

    /**
     * Replaced by the count from the first-page reply; until then, paging stops once startRow
     * passes 100.
     */
    public int totalRows = 100;
    /**
     * Set in onDestroy so a reply that arrives later does not touch the views of a finished
     * screen.
     */
    public boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_step_ranking);
        Profile profile =
                GlobalCache.getInstance(this).getCurrentProfile();
        // Without a profile there is no EntityID to send, so the screen closes before any views
        // are set up.
        if (profile == null) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
            finish();
            return;
        }
        this.profileId = profile.getProfileID();

        binding.titleTextView.setText(R.string.step_rank_history);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // mutate gives this drawable its own state, so the tint does not change other uses of the
        // same arrow.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_action_navigation_arrow_back, null).mutate();
        upArrow.setColorFilter(
                ContextCompat.getColor(this, R.color.colorHomePrimary),
                PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        binding.toolbar.setNavigationOnClickListener(new StepRankingBackClickListener(this));
        adapter = new StepRankingAdapter(this, profileId);

        binding.stepRankingRecyclerView
                .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.stepRankingRecyclerView.setAdapter(adapter);
        // Mode 0 loads the first page; any other mode appends the next page.
        loadRanks(0);

        binding.stepRankingRecyclerView.addOnScrollListener(new EndlessScrollListener() {

            @Override
            public void onLoadMore() {
                // The check runs before loadRanks adds 15. With totalRows 40 and startRow 30, a
                // request for row 45 is still sent, and only the scroll after that stops here.
                if (startRow > totalRows) {
                    BaseFragmentDagger_MembersInjector.logDebug(TAG, "no need to load more");
                    return;
                }
                loadRanks(2);
            }
        });

        // Retry uses mode 0, which resets startRow and replaces the list.
        binding.feedAppWarningView.setRetryListener(true,
                () -> loadRanks(0));
    }

    public final void loadRanks(int mode) {
        if (loading) {
            return;
        }

        // The warning view stays visible while the first page loads and is hidden only when that
        // page has rows.
        if (mode == 0) {
            binding.feedAppWarningView.setVisibility(View.VISIBLE);
            startRow = 0;
        } else {
            startRow += 15;
        }

        loading = true;

        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponse(int status, Common response) {
                if (destroyed) {
                    return;
                }
                // Status 0 is success; statuses 1 and 2 show warning types 2 and 1, but only for
                // the first page.
                if (status == 0) {
                    BaseFragmentDagger_MembersInjector.logDebug(TAG,
                            "response");
                    RanksInfoList ranks =
                            (RanksInfoList) response;
                    if (mode == 0) {
                        // Only the first page sets the limit that the scroll listener checks.
                        totalRows = ranks.getCount();
                        if (ranks.getAllRanksInfo() != null &&
                                ranks.getAllRanksInfo().size() > 0) {
                            ArrayList<RanksInfo> allRanksInfo = ranks.getAllRanksInfo();
                            // The list is cleared before the rows are added, so a retry does not
                            // duplicate rows.
                            adapter.getRanks().clear();
                            adapter.getRanks().addAll(allRanksInfo);
                            adapter.notifyDataSetChanged();
                            binding.feedAppWarningView.setVisibility(View.GONE);
                        } else {
                            // A null or empty first page shows warning type 4.
                            showWarning(StepRankingActivity.this, 4);
                        }

                    } else {
                        if (ranks.getAllRanksInfo() != null &&
                                ranks.getAllRanksInfo().size() > 0) {
                            ArrayList<RanksInfo> allRanksInfo = ranks.getAllRanksInfo();
                            adapter.getRanks().addAll(allRanksInfo);
                            // Counts back from the new list size and adds one: with 15 rows
                            // present and 15 added, items are inserted from position 16, 15 of
                            // them.
                            int firstInserted = adapter.getRanks().size() - allRanksInfo.size() + 1;
                            int insertedCount = allRanksInfo.size();
                            adapter.notifyItemRangeInserted(firstInserted, insertedCount);
                        }
                    }
                } else if (status == 1) {
                    if (mode == 0) {
                        binding.feedAppWarningView.showWarning(2);
                    }
                } else if (status == 2) {
                    if (mode == 0) {
                        binding.feedAppWarningView.showWarning(1);
                    }
                }

                // A failed later page is requested again on the next scroll.
                if (status != 0 && mode != 0) {
                    // Undoing the step keeps startRow on the page that failed.
                    startRow -= 15;
                }

                // Not reached when destroyed is set, because that case returns early.
                loading = false;
            }
        };

        // Builds the page request for the profile's step ranks and queues it
        String requestBody = "{\n    \"EntityID\": \"" + profileId + "\",\n    \"Start_Rows\": " + startRow
                + ",\n    \"Total_Rows\": 15\n" + ServerCallHelper.getCommonRequestFields() + "}";
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " getStepRankList request" + requestBody);
        VolleyRequestManager manager = VolleyRequestManager.getInstance(this);
        // The same listener is wrapped for both the success path and the error path.
        StepRanksResponseListener responseCallback = new StepRanksResponseListener(listener);
        JsonRequestBuilder builder = new JsonRequestBuilder(manager.context,
                "api/ProfileFeed/GetProfileStepRanks", requestBody, responseCallback);
        // The manager and builder refer to each other; build() must run after every field is set
        // and before builder.request is queued.
        manager.requestBuilder = builder;
        builder.requestManager = manager;
        builder.errorListener = new StepRanksErrorListener(listener);
        builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        builder.tag = TAG;
        builder.build();
        builder.requestManager.addToRequestQueue(builder.request);
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so that any reply still pending is ignored.
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Static helper used from the anonymous listener to reach the binding's warning view.
     */
    public static void showWarning(StepRankingActivity activity, int warningType) {
        activity.binding.feedAppWarningView.showWarning(warningType);
    }

}

/*
 * Shows a list of location update interval choices for the current profile, marks the one stored
 * in app settings, and hides the list behind a panel when device location is off. onCreate checks
 * for a profile and sets up the toolbar. onResume rebuilds the item list, the adapter and the
 * panel visibility every time the screen returns to the foreground, so changes to the stored value
 * or to device location show up then. The adapter reads the activity's intervals list directly,
 * and each row's view holder passes row clicks to IntervalSelectClickListener.
 */
package com.ixtevo.android.controlers.home;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.BackgroundHelper;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;
import app.home.listeners.GpsSettingsClickListener;
import app.home.listeners.IntervalSelectClickListener;
import app.home.listeners.LocationIntervalBackClickListener;

import java.util.ArrayList;
import java.util.Iterator;

public class AppSettingsLocationIntervalActivity extends SupportActivity {

    public static final String TAG = AppSettingsLocationIntervalActivity.class.getSimpleName();

    /**
     * A new adapter is created on every onResume and attached to the list, replacing the previous
     * one.
     */
    public IntervalSettingsAdapter adapter;

    /**
     * The rows the adapter shows, rebuilt in onResume from intervalValues in the same order. Each
     * row's selected flag is the only selection state the adapter reads.
     */
    public ArrayList<ItemInterval> intervals;
    public ArrayList<String> intervalValues;
    public Button enableButton;
    public RecyclerView intervalListView;
    /**
     * Set in onCreate and read in onResume and logLocationSettingChange. Android skips onStart and
     * onResume for an activity finished in onCreate, so the profile-null path never reaches
     * onResume with this unset.
     */
    public String profileId;
    /**
     * Snapshot of UtilCommon.isLocationEnabled taken in onResume. It decides whether the list or
     * the disabled panel is shown.
     */
    public boolean locationEnabled;
    public LinearLayout disabledLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_app_settings_for_location);
        Profile profile = GlobalCache.getInstance(this).getCurrentProfile();
        // Without a profile there are no settings to read, so the user is sent back to login and
        // this activity closes.
        if (profile == null) {
            AppHelper.restartToLogin(this);
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile not found");
            finish();
        } else {
            this.profileId = profile.getProfileID();
            TextView title = (TextView) this.findViewById(R.id.title);
            title.setText(getString(R.string.str_select_loc_interval));
            Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolBar);
            this.setSupportActionBar(toolbar);
            ActionBar actionBar = this.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable backArrow = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_action_navigation_arrow_back, null);
            if (backArrow != null) {
                // mutate gives this drawable its own state, so the color filter below does not
                // tint other users of the same back-arrow resource.
                backArrow.mutate();
                backArrow.setColorFilter(ContextCompat.getColor(this, R.color.circle_care_default_text_70), PorterDuff.Mode.SRC_ATOP);
                this.getSupportActionBar().setHomeAsUpIndicator(backArrow);
            }

            toolbar.setNavigationOnClickListener(new LocationIntervalBackClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The six options in display order. Each string is parsed for the numeric value and also
        // kept as the row label; for example, "12" becomes minutes 12 with label "12".
        ArrayList<String> list = new ArrayList<>();
        list.add("-1");
        list.add("1");
        list.add("3");
        list.add("6");
        list.add("12");
        list.add("24");
        this.intervalValues = list;
        this.intervals = new ArrayList<>();

        for (int index = 0; index < this.intervalValues.size(); ++index) {
            this.intervals.add(new ItemInterval(Integer.parseInt(this.intervalValues.get(index)), this.intervalValues.get(index)));
        }

        BaseFragmentDagger_MembersInjector.logDebug("items", CommonHelper.startBuilderWithString("").append(this.intervals.size()).toString());
        String settingsValue = AppSetting.getSettingsValue(this, this.profileId, "SETTINGS_KEY_OWN_LOCATION_UPDATE_INTERVAL");
        // The stored value must parse as an integer and is compared with each row's minutes. The
        // six values are distinct, so at most one row is marked, and a stored value not among them
        // leaves every row unmarked.
        int selectedValue = Integer.parseInt(settingsValue);
        Iterator<ItemInterval> iterator = this.intervals.iterator();

        while (iterator.hasNext()) {
            AppSettingsLocationIntervalActivity.ItemInterval interval = iterator.next();
            if (selectedValue == interval.minutes) {
                interval.selected = true;
            }
        }

        // Views are looked up and wired again on every resume, together with the fresh adapter.
        this.intervalListView = (RecyclerView) this.findViewById(R.id.locListView);
        this.enableButton = (Button) this.findViewById(R.id.enable);
        BackgroundHelper.setBackgroundTint(this.enableButton, R.color.colorHomePrimary, R.drawable.referral_submit_bg);
        this.disabledLayout = (LinearLayout) this.findViewById(R.id.locDisabledLay);
        this.enableButton.setOnClickListener(new GpsSettingsClickListener(this));
        this.adapter = new IntervalSettingsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.intervalListView.setLayoutManager(layoutManager);
        this.intervalListView.setAdapter(this.adapter);
        this.locationEnabled = UtilCommon.isLocationEnabled(this);
        // Exactly one of the disabled panel and the interval list is shown.
        if (this.locationEnabled) {
            this.disabledLayout.setVisibility(View.GONE);
            this.intervalListView.setVisibility(View.VISIBLE);
        } else {
            this.disabledLayout.setVisibility(View.VISIBLE);
            this.intervalListView.setVisibility(View.GONE);
        }

    }


    /**
     * Enqueues an event only for the two keys matched below; any other key does nothing. A null
     * key makes the string switch throw, and that, like any failure while enqueueing, is caught
     * and written to the error log instead of reaching the caller.
     */
    public static void logLocationSettingChange(AppSettingsLocationIntervalActivity activity, String settingsKeyEvent) {
        try {
            switch (settingsKeyEvent) {
                case "SETTINGS_LOCATION_ENABLED":
                    LoggerService.enqueueLog(activity, CircleLog.createEvent(activity.profileId, "SETTINGS_LOCATION_ENABLED"));
                    break;
                case "SETTINGS_LOCATION_DISABLED":
                    LoggerService.enqueueLog(activity, CircleLog.createEvent(activity.profileId, "SETTINGS_LOCATION_DISABLED"));
                    break;
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logError(TAG, e.toString());
        }

    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition runs right after finish so that left_in/right_out replaces the
        // default exit animation.
        this.finish();
        this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * One row: the parsed interval value, the text shown for it, and whether it matches the stored
     * setting. Rows start unselected, and onResume sets the flag on the matching one.
     */
    public class ItemInterval {
        public int minutes;
        public String label;
        public boolean selected;

        public ItemInterval(int minutes, String label) {
            this.minutes = minutes;
            this.label = label;
            this.selected = false;
        }
    }

    /**
     * Binds the activity's intervals list to rows without copying it, so the count and contents
     * follow whatever list onResume last built.
     */
    public class IntervalSettingsAdapter extends RecyclerView.Adapter {
        public final AppSettingsLocationIntervalActivity activity = AppSettingsLocationIntervalActivity.this;

        @Override
        public int getItemCount() {
            return AppSettingsLocationIntervalActivity.this.intervals.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LanguageSettingsViewHolder languageSettingsViewHolder = (LanguageSettingsViewHolder) holder;

            // Backgrounds alternate by position: rows 0, 2 and 4 are white, rows 1, 3 and 5 use
            // settings_item.
            if (position % 2 == 0) {
                languageSettingsViewHolder.checkItemBackground.setBackgroundColor(ContextCompat.getColor(this.getActivity(), R.color.white));
            } else {
                languageSettingsViewHolder.checkItemBackground.setBackgroundColor(ContextCompat.getColor(this.getActivity(), R.color.settings_item));
            }

            // The label text comes from the string resource only for the "-1" row; every other row
            // shows its own label.
            AppSettingsLocationIntervalActivity.ItemInterval interval = getActivity().intervals.get(position);
            // "-1" stands for no location tracking
            if (interval.minutes == Integer.parseInt("-1")) {
                languageSettingsViewHolder.nameText.setText(getActivity().getString(R.string.none_location_tracking));

            } else {
                languageSettingsViewHolder.nameText.setText(interval.label);
            }

            // INVISIBLE keeps the check icon's space so rows do not shift when the selection
            // changes.
            if (interval.selected) {
                // Both the icon visibility and the container background are set on every bind,
                // because a recycled holder keeps whatever the previous row left.
                languageSettingsViewHolder.checkImage.setVisibility(View.VISIBLE);
                languageSettingsViewHolder.checkContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
            } else {
                languageSettingsViewHolder.checkImage.setVisibility(View.INVISIBLE);
                languageSettingsViewHolder.checkContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated into the parent without attaching it, as RecyclerView requires;
            // the parent attaches it itself.
            View itemViewLayout = CommonHelper.inflateView(parent, R.layout.app_settings_checkbox_item_layout, parent, false);
            return new LanguageSettingsViewHolder(itemViewLayout);
        }

        IntervalSettingsAdapter() {
        }

        private AppSettingsLocationIntervalActivity getActivity() {
            return AppSettingsLocationIntervalActivity.this;
        }

        public class LanguageSettingsViewHolder extends RecyclerView.ViewHolder {
            public View checkItemBackground;
            public TextView nameText;
            public LinearLayout checkContainer;
            public ImageView checkImage;
            public final IntervalSettingsAdapter adapter = IntervalSettingsAdapter.this;

            /**
             * Looks up the row's views once per holder. The click listener is given the holder
             * itself rather than a position.
             */
            public LanguageSettingsViewHolder(View view) {
                super(view);
                this.checkItemBackground = view.findViewById(R.id.check_item_bg);
                this.nameText = (TextView) view.findViewById(R.id.checkNameTv);
                this.checkContainer = (LinearLayout) view.findViewById(R.id.check_container);
                this.checkImage = (ImageView) view.findViewById(R.id.check_iv);
                view.setOnClickListener(new IntervalSelectClickListener(this));

            }

        }

    }
}

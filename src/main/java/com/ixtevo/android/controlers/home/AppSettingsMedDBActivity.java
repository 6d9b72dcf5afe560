/*
 * Lets the user choose which countries' medicine databases are enabled for the current profile,
 * with one switch per supported country. onCreate sets up the list and then either requests the
 * country list from the server behind a progress dialog or, when offline, tells the user and
 * builds the rows at once through loadCountries. loadCountries combines the supported countries
 * kept in preferences with the profile's stored country settings to set each switch's starting
 * state. The confirm listeners in this package change an item's selected flag, the stored settings
 * and the adapter through the public fields and getUserCountrySettings.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.medicine.MedicineCountries;
import com.ixtevo.android.models.medicine.MedicineCountry;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.CustomSwitch;

import app.util.CommonHelper;
import app.home.listeners.AppSettingsBackClickListener;
import app.home.listeners.CountryNameComparator;
import app.home.listeners.MedicineCountriesResponseListener;
import app.home.listeners.MedicineSwitchCheckedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AppSettingsMedDBActivity extends SupportActivity {

    public static final String TAG = AppSettingsMedDBActivity.class.getSimpleName();


    public String profileId;
    /**
     * Replaced with a new list on every loadCountries call. The adapter always reads this field,
     * so it sees the replacement without being recreated.
     */
    public ArrayList<MedCountryItem> countryItems = new ArrayList<>();
    public MedDBAdapter adapter;
    /**
     * True when the activity was started with the FromAddMed extra; backing out then reports
     * RESULT_CANCELED to the caller.
     */
    public boolean fromAddMed = false;
    /**
     * Created only on the online path, so it stays null when offline; the error handler checks for
     * that before dismissing.
     */
    public ProgressDialog progressDialog;
    public RecyclerView listView;

    /*
     * Adapter listing the supported medicine database countries, each with a switch.
     */
    public class MedDBAdapter extends RecyclerView.Adapter {
        public final AppSettingsMedDBActivity activity = AppSettingsMedDBActivity.this;

        MedDBAdapter() {
        }

        public class LanguageSettingsViewHolder extends RecyclerView.ViewHolder {
            public final MedDBAdapter adapter = MedDBAdapter.this;
            public View checkItemBackground;
            public TextView nameText;
            public CustomSwitch countrySwitch;

            public LanguageSettingsViewHolder(View itemView) {
                super(itemView);
                checkItemBackground = itemView.findViewById(R.id.check_item_bg);
                nameText = (TextView) itemView.findViewById(R.id.checkNameTv);
                countrySwitch = (CustomSwitch) itemView.findViewById(R.id.switchButton);

                // Each holder gets its own switch listener bound to that holder, so a toggle can
                // be traced back to its row.
                countrySwitch.setCheckedChangeListenerNew(new MedicineSwitchCheckedListener(this));
            }

        }

        @Override
        public int getItemCount() {
            return AppSettingsMedDBActivity.this.countryItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = CommonHelper.inflateView(parent, R.layout.app_settings_switch_item_layout, parent, false);
            return new LanguageSettingsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LanguageSettingsViewHolder settingsHolder = (LanguageSettingsViewHolder) holder;

            // Backgrounds alternate by position: even rows are white and odd rows use
            // settings_item.
            if (position % 2 == 0) {
                settingsHolder.checkItemBackground.setBackgroundColor(
                        ContextCompat.getColor(
                                this.getActivity(),
                                R.color.white
                        )
                );
            } else {
                settingsHolder.checkItemBackground.setBackgroundColor(
                        ContextCompat.getColor(
                                this.getActivity(),
                                R.color.settings_item
                        )
                );
            }

            MedCountryItem item = this.getActivity().countryItems.get(position);
            settingsHolder.nameText.setText(String.valueOf(item.country.CountryName));

            // The switch is set from item.selected on every bind, because a recycled holder still
            // shows the previous row's state.
            if (item.selected) {
                settingsHolder.countrySwitch.setIsChecked(true);
            } else {
                settingsHolder.countrySwitch.setIsChecked(false);
            }

        }

        AppSettingsMedDBActivity getActivity() {
            return AppSettingsMedDBActivity.this;
        }

    }

    /**
     * Pairs a supported country with whether the profile has it enabled. loadCountries sets
     * selected, and the confirm listeners change it.
     */
    public class MedCountryItem {
        public MedicineCountry country;
        public boolean selected;

        public MedCountryItem(MedicineCountry country, boolean selected) {
            this.country = country;
            this.selected = selected;
        }
    }

    /**
     * Only the country-changed key enqueues a log. Any other key, null included, is ignored
     * because equals is called on the constant. Failures while enqueueing are logged, not thrown.
     */
    public static void logCountryChange(AppSettingsMedDBActivity activity, String settingsKeyEvent) {
        try {
            if ("SETTINGS_MEDICINE_COUNTRY_CHANGED".equals(settingsKeyEvent)) {
                LoggerService.enqueueLog(activity, CircleLog.createEvent(activity.profileId, "SETTINGS_MEDICINE_COUNTRY_CHANGED"));
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logError(TAG, e.toString());
        }
    }

    /**
     * Reads the profile's stored settings under the medicine country key. It is called fresh each
     * time, by loadCountries and by both confirm listeners; loadCountries allows for a null
     * result.
     */
    public final List<AppSetting> getUserCountrySettings() {
        return AppSetting.getUsersAppSettingListBySettingsKey(
                this,
                profileId,
                "SETTINGS_KEY_MEDICINE_DB_COUNTRY"
        );
    }

    /**
     * Rebuilds countryItems from the supported-country JSON saved under
     * "MedinceSupportedCountries" in the "SettingsPrefs" preferences. A country is marked selected
     * if any stored setting names it.
     */
    public final void loadCountries() {

        this.countryItems = new ArrayList<>();
        String json = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(this, "SettingsPrefs",
                "MedinceSupportedCountries", "");

        MedicineCountries countries = new MedicineCountries();
        countries.setJSon(json);
        List<AppSetting> userSel = getUserCountrySettings();

        ArrayList<MedicineCountry> countryList = countries.CountryList;
        // A null CountryList leaves countryItems empty; a null settings list marks every country
        // unselected.
        if (countryList != null) {
            for (MedicineCountry country : countryList) {
                boolean userSelected = false;
                if (userSel != null) {
                    for (int i = 0; i < userSel.size(); i++) {
                        AppSetting setting = userSel.get(i);
                        // The stored value is wrapped in a Locale, which uppercases the country,
                        // so a stored "de" matches a CountryCode of "DE". The comparison with
                        // CountryCode itself is case-sensitive.
                        Locale loc = new Locale("", setting.getSettings_Value());

                        if (loc.getCountry().equals(country.CountryCode)) {
                            userSelected = true;
                            break;
                        }
                    }
                }

                this.countryItems.add(new MedCountryItem(country, userSelected));
                // In onCreate the adapter is created before any call here, so the refresh runs
                // after each added row, and those refreshes all happen before the sort below.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        if (!this.countryItems.isEmpty()) {
            // The order comes from CountryNameComparator; an empty list skips the sort.
            Collections.sort(countryItems, CountryNameComparator.INSTANCE);
        }

        BaseFragmentDagger_MembersInjector.logDebug(
                "items",
                CommonHelper.startBuilderWithString("").append(countryItems.size()).toString()
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_app_settings_for_location);

        if (getIntent() != null && getIntent().getBooleanExtra("FromAddMed", false)) {
            fromAddMed = true;
        }

        Profile profile = GlobalCache.getInstance(this).getCurrentProfile();
        // The return skips the rest of setup, all of which needs profileId.
        if (profile == null) {
            AppHelper.restartToLogin(this);
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
            finish();
            return;
        } else {
            profileId = profile.getProfileID();
            listView = (RecyclerView) findViewById(R.id.locListView);

            adapter = new MedDBAdapter();

            // Orientation 1 is LinearLayoutManager.VERTICAL; false keeps the items in normal
            // rather than reversed order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    this,
                    1,
                    false
            );
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(adapter);


            if (BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(R.string.fetching_countries_str);
                progressDialog.setMessage(getString(R.string.str_please_wait));
                progressDialog.show();


                VolleyRequestManager requestManager = VolleyRequestManager.getInstance(this);
                MedicineCountriesResponseListener responseListener = new MedicineCountriesResponseListener(this);
                JsonRequestBuilder builder = new JsonRequestBuilder(this,
                        "api/Medicine/GetAllCountries", "", responseListener);
                // The builder and the request manager are linked to each other before send.
                requestManager.jsonRequestBuilder = builder;
                builder.requestManager = requestManager;
                // The superclass handler runs first; this override adds a warning log, closes the
                // progress dialog and falls back to the cached list.
                builder.errorListener = new CustomVolleyErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        super.onErrorResponse(volleyError);
                        BaseFragmentDagger_MembersInjector.logWarnException(TAG, volleyError);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        loadCountries();
                    }
                };
                // The request goes to this server constant rather than whatever default the
                // builder holds.
                builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
                builder.send();

            } else {
                Toast.makeText(
                        this, getString(R.string.str_connect_to_internet_for_med_db),
                        Toast.LENGTH_LONG
                ).show();
                // Offline, the rows come only from the JSON already saved in preferences.
                loadCountries();
            }

            TextView actionBarTitleView = (TextView) findViewById(R.id.title);
            actionBarTitleView.setText(getString(R.string.str_med_settings));

            Toolbar toolBar = (Toolbar) findViewById(R.id.toolBar);
            setSupportActionBar(toolBar);

            androidx.appcompat.app.ActionBar appBar = getSupportActionBar();
            if (appBar != null) {
                appBar.setDisplayHomeAsUpEnabled(true);
            }

            Drawable upArrow = ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.ic_action_navigation_arrow_back,
                    null
            );

            if (upArrow != null) {
                // mutate keeps the color filter from tinting other users of the shared back-arrow
                // drawable.
                upArrow.mutate();
                upArrow.setColorFilter(
                        ContextCompat.getColor(
                                this,
                                R.color.circle_care_default_text
                        ),
                        PorterDuff.Mode.SRC_ATOP
                );
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }

            toolBar.setNavigationOnClickListener(new AppSettingsBackClickListener(this));

        }
    }

    @Override
    public void onBackPressed() {
        // Only a caller that started this screen with FromAddMed gets an explicit canceled result;
        // otherwise no result is set.
        if (fromAddMed) {
            setResult(Activity.RESULT_CANCELED);
        }

        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

}

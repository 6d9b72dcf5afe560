/*
 * Settings hub with five tiles (language, units, notifications, medicine database and location),
 * each opening its own click-listener handler. onCreate needs a current profile; without one it
 * calls AppHelper.handleMissingProfile and finishes. It binds the tiles and toolbar and keeps the
 * profile id. onResume fills each tile's headline and two subtitle lines, reading the stored
 * settings again each time so changes made in child screens show on return. The three text-view
 * fields are reused for one tile after another, so they are repointed before each tile is filled.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

import app.util.CommonHelper;
import app.home.listeners.AppSettingsIntervalClickListener;
import app.home.listeners.AppSettingsLanguageClickListener;
import app.home.listeners.AppSettingsUnitsClickListener;
import app.home.listeners.AppSettingsBackClickListener2;
import app.home.listeners.AppSettingsMedDBClickListener;
import app.home.listeners.AppSettingsNotificationClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AppSettingsActivity extends SupportActivity {

    public static final String TAG = AppSettingsActivity.class.getSimpleName();

    /**
     * The caller's idx becomes the request code, so the caller's onActivityResult receives it when
     * this screen closes.
     */
    public static void start( Activity context, int idx){
        Intent intent = new Intent(context, AppSettingsActivity.class);
        context.startActivityForResult(intent, idx);
    }

    /**
     * Set in onCreate and used by every settings lookup in onResume.
     */
    public String profileId;

    public LinearLayout languageTile;
    public LinearLayout unitsTile;
    public LinearLayout notificationTile;
    public LinearLayout medicineTile;
    public LinearLayout locationTile;

    public CustomRobotoTextView headlineTv;
    public CustomRobotoTextView subtitle1Tv;
    public CustomRobotoTextView subtitle2Tv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_app_settings);

        Profile profile = GlobalCache.getInstance(AppSettingsActivity.this).getCurrentProfile();
        if(profile == null){
            AppHelper.handleMissingProfile(AppSettingsActivity.this);
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
            finish();
            return;
        }

        profileId = profile.getProfileID();

        languageTile = findViewById(R.id.language_tile);
        languageTile.setOnClickListener( new AppSettingsLanguageClickListener(AppSettingsActivity.this));

        unitsTile = findViewById(R.id.units_tile);
        unitsTile.setOnClickListener( new AppSettingsUnitsClickListener(AppSettingsActivity.this));

        notificationTile = findViewById(R.id.notification_tile);
        // The notification tile appears only on Android O (API 26) and later. On older versions it
        // is hidden and gets no click listener.
        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            notificationTile.setVisibility(View.VISIBLE);
            notificationTile.setOnClickListener(new AppSettingsNotificationClickListener(AppSettingsActivity.this));
        } else {
            notificationTile.setVisibility(View.GONE);
        }

        medicineTile = findViewById(R.id.medicine_tile);
        medicineTile.setOnClickListener( new AppSettingsMedDBClickListener( AppSettingsActivity.this ));

        locationTile = findViewById(R.id.location_tile);
        locationTile.setOnClickListener( new AppSettingsIntervalClickListener( AppSettingsActivity.this ));



        Toolbar toolbar = findViewById( R.id.toolBar );
        setSupportActionBar(toolbar);
        // requireNonNull turns a missing action bar into an immediate exception here rather than a
        // later null dereference.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        // mutate gives this drawable its own state, so the grey tint does not spread to other
        // users of the same arrow resource.
        upArrow = Objects.requireNonNull(upArrow).mutate();
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.circle_care_default_text_70), PorterDuff.Mode.SRC_ATOP);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener( new AppSettingsBackClickListener2(AppSettingsActivity.this) );

    }


    @Override
    public void onResume() {
        super.onResume();

        // These lookups search inside languageTile, because each tile holds views with the same
        // ids.
        headlineTv = languageTile.findViewById(R.id.headline_tv);
        subtitle1Tv = languageTile.findViewById(R.id.subtitle_1_tv);
        subtitle2Tv = languageTile.findViewById(R.id.subtitle_2_tv);
        CommonHelper.setTextFromResource(this, R.string.str_lang_settings, headlineTv);
        CommonHelper.setTextFromResource(this, R.string.str_lang_settings_sub, subtitle2Tv);

        // The stored language code is mapped to its display name. If there is no stored setting,
        // or the code is not in the known list, the device's current language is tried instead,
        // and English is the last fallback.
        AppSetting languageSetting = AppSetting.getSettingsFromDB( this, profileId,
            "SETTINGS_KEY_APP_LANGUAGE");
        if(languageSetting != null) {
            AppSettingsLanguageActivity.ItemLanguage language = AppSettingDefaultValue.LanguageValueEnum
                .findLanguageByCode( languageSetting.getSettings_Value() );
            if( language != null ) {
                subtitle1Tv.setText(language.displayName);
            } else {
                // Stored code not in the list, so the same device-locale fallback used below
                // applies here.
                Configuration config = getResources().getConfiguration();
                // From Android N on, the configuration's first locale is used; older versions read
                // the single config.locale field.
                Locale currentLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? BaseFragmentDagger_MembersInjector.getFirstLocale(config) : config.locale;

                AppSettingsLanguageActivity.ItemLanguage defaultLang = AppSettingDefaultValue.LanguageValueEnum.findLanguageByCode(currentLocale.getLanguage());
                if( defaultLang != null )
                    subtitle1Tv.setText( defaultLang.displayName );
                else
                    subtitle1Tv.setText( "English" );
            }
        } else {
            // No stored language for this profile, so the device language is tried first.
            Configuration config = getResources().getConfiguration();
            Locale currentLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? BaseFragmentDagger_MembersInjector.getFirstLocale(config) : config.locale;

            AppSettingsLanguageActivity.ItemLanguage defaultLang = AppSettingDefaultValue.LanguageValueEnum.findLanguageByCode(currentLocale.getLanguage());
            if( defaultLang != null )
                subtitle1Tv.setText( defaultLang.displayName );
            else
                subtitle1Tv.setText( "English" );
        }




        headlineTv = unitsTile.findViewById(R.id.headline_tv);
        subtitle1Tv = unitsTile.findViewById(R.id.subtitle_1_tv);
        subtitle2Tv = unitsTile.findViewById(R.id.subtitle_2_tv);
        CommonHelper.setTextFromResource(this, R.string.str_unit_settings, headlineTv);
        // Units and notifications have no current value to show, so their first subtitle is
        // hidden.
        subtitle1Tv.setVisibility( View.GONE );
        CommonHelper.setTextFromResource(this, R.string.str_units_settings_sub, subtitle2Tv);



        headlineTv = notificationTile.findViewById(R.id.headline_tv);
        subtitle1Tv = notificationTile.findViewById(R.id.subtitle_1_tv);
        subtitle2Tv = notificationTile.findViewById(R.id.subtitle_2_tv);
        CommonHelper.setTextFromResource(this, R.string.notification_settings_title, headlineTv);
        subtitle1Tv.setVisibility( View.GONE );
        CommonHelper.setTextFromResource(this, R.string.notification_settings_subtitle, subtitle2Tv);


        /*
            Med Db
        */
        headlineTv = medicineTile.findViewById(R.id.headline_tv);
        subtitle1Tv = medicineTile.findViewById(R.id.subtitle_1_tv);
        subtitle2Tv = medicineTile.findViewById(R.id.subtitle_2_tv);
        CommonHelper.setTextFromResource(this, R.string.str_med_settings, headlineTv);
        CommonHelper.setTextFromResource(this, R.string.str_med_settings_sub, subtitle2Tv);

        // The profile can hold several rows for this key, and rows with equal values are merged by
        // value, keeping the first. For example, stored values US, DE, US give a two-entry list,
        // US and DE.
        List<AppSetting> appSettingList = AppSetting.getUsersAppSettingListBySettingsKey(this, profileId, "SETTINGS_KEY_MEDICINE_DB_COUNTRY");
        List<AppSetting> selectedList = new ArrayList<>();
        if(appSettingList != null){
            for (AppSetting appSetting : appSettingList){
                boolean isAdded = false;
                for( AppSetting item : selectedList){
                    if( item.getSettings_Value().equals(appSetting.getSettings_Value()) ){
                        isAdded = true;
                        break;
                    }
                }
                if(!isAdded)
                    selectedList.add(appSetting);
            }
        }

        // Zero countries shows a none message, three or more show a count (five rows give the
        // countries string with 5), and one or two are listed by name.
        if (selectedList.size() == 0 ) {
            subtitle1Tv.setText(R.string.no_countries);
        } else if (selectedList.size() > 2 ) {
            subtitle1Tv.setText(getString(R.string.countries_str, selectedList.size()));
        } else {
            StringBuilder countries = new StringBuilder();
            for( int i = 0; i < selectedList.size(); i++ ) {
                // A Locale with an empty language and the stored code as its country gives the
                // country's name in the default locale. In an English locale, DE becomes
                // "Germany", so US and DE show "United States, Germany".
                Locale locale = new Locale("",selectedList.get(i).getSettings_Value());
                countries.append( locale.getDisplayCountry() );
                // The separator goes between names only, not after the last one.
                if( i != selectedList.size() -1 )
                    countries.append(", ");
            }
            subtitle1Tv.setText(countries.toString());
        }



        /*
            Location
        */

        headlineTv = locationTile.findViewById(R.id.headline_tv);
        subtitle1Tv = locationTile.findViewById(R.id.subtitle_1_tv);
        subtitle2Tv = locationTile.findViewById(R.id.subtitle_2_tv);
        CommonHelper.setTextFromResource(this, R.string.str_location_settings, headlineTv);

        subtitle2Tv.setText(getResources().getString(R.string.str_location_settings_sub));

        // The interval is shown only when location services are on. Otherwise the tile shows a
        // disabled message in a different colour.
        if( UtilCommon.isLocationEnabled(this) ) {

            // The stored interval must parse as a whole number. -1 means tracking is off; any
            // other value is shown as hours, so 4 shows the n_hrs text with 4.
            int locationUpdateIntervalConfig = Integer.parseInt(AppSetting.getSettingsValue(this, profileId, "SETTINGS_KEY_OWN_LOCATION_UPDATE_INTERVAL"));

            if( locationUpdateIntervalConfig != Integer.parseInt("-1") ) {
                subtitle1Tv.setText(getString(R.string.n_hrs, locationUpdateIntervalConfig));
            } else{
                subtitle1Tv.setText(getString(R.string.none_location_tracking));
            }

            subtitle1Tv.setTextColor(ContextCompat.getColor(this, R.color.my_family_color_fab) );
        }else {
            CommonHelper.setTextFromResource(this, R.string.str_location_disabled, subtitle1Tv);
            subtitle1Tv.setTextColor(ContextCompat.getColor(this, R.color.moods_vital_main) );
        }

    }
}

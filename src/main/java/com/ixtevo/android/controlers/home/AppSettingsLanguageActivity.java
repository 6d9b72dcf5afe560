/*
 * Lists the app's languages in a RecyclerView and marks the stored choice with a check. The
 * ShouldSyncLater extra skips the current-profile check, leaving profileId null. The
 * mandatoryLanguageSettings extra makes back navigation refuse to close until languageSelected is
 * true. Each ItemLanguage's selected flag is set in onCreate from the profile's
 * SETTINGS_KEY_APP_LANGUAGE setting, and the adapter draws rows from those flags. Row taps go to a
 * LanguageItemClickListener given the row's view holder, and applyLanguage saves a chosen code,
 * switches the locale and restarts the app.
 */
package com.ixtevo.android.controlers.home;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;
import app.home.listeners.LanguageItemClickListener;
import app.home.listeners.AppSettingsBackClickListener3;

import java.util.ArrayList;
import java.util.Objects;

public class AppSettingsLanguageActivity extends SupportActivity {

    public static final String TAG = AppSettingsLanguageActivity.class.getSimpleName();

    public RecyclerView languageListView;

    /**
     * When true, onCreate does not require a current profile and profileId stays null.
     */
    public boolean shouldSyncLater = false;

    public boolean mandatoryLanguageSettings;

    /**
     * Read by onBackPressed together with mandatoryLanguageSettings.
     */
    public boolean languageSelected;

    public ArrayList<ItemLanguage> languages;

    public String profileId;

    public LanguageSettingsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_layout_app_settings_for_language);

        Intent intent = getIntent();

        // With no intent, both flags keep their false defaults.
        if( intent != null ) {
            shouldSyncLater = intent.getBooleanExtra( "ShouldSyncLater", false );
            mandatoryLanguageSettings = intent.getBooleanExtra("mandatoryLanguageSettings", false);
        }

        // A missing profile is handled and the screen closes only when syncing is not deferred.
        if( !shouldSyncLater ) {
            Profile profile = GlobalCache.getInstance(this).getCurrentProfile();
            if( profile == null ) {
                BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
                AppHelper.handleMissingProfile(this);
                finish();
                return;
            }

            profileId = profile.getProfileID();
        }

        languages = AppSettingDefaultValue.LanguageValueEnum.getLanguages();

        // The profile is read again even when syncing is deferred. If there is none, no entry is
        // marked selected. When no language is stored, a setting built from the first language's
        // code is used so that entry shows checked, which needs a non-empty list.
        Profile currProfile = GlobalCache.getInstance(this).getCurrentProfile();
        if( currProfile != null ) {
            AppSetting selectedLang = AppSetting.getSettingsFromDB(this, currProfile.getProfileID(), "SETTINGS_KEY_APP_LANGUAGE");
            if( selectedLang == null )
                selectedLang = AppSetting.getNewAppSettings( GlobalCache.getInstance(this).getCurrentProfile().getProfileID(), "SETTINGS_KEY_APP_LANGUAGE", languages.get( 0 ).code );

            for( ItemLanguage language: languages ) {
                // Every entry's flag is recomputed by comparing codes, so entries checked earlier
                // are cleared unless they match the stored value.
                language.selected = selectedLang.getSettings_Value().equals( language.code );
            }
        }

        languageListView = findViewById(R.id.languageListView);
        adapter = new LanguageSettingsAdapter();

        LinearLayoutManager llm = new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false);
        languageListView.setLayoutManager( llm );
        languageListView.setAdapter(adapter);


        Toolbar toolbar = findViewById( R.id.toolBar );
        setSupportActionBar(toolbar);
        if( getSupportActionBar() != null ) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        // getDrawable may return null, and then the default up indicator is kept. mutate keeps the
        // tint from reaching other users of the same resource.
        if( upArrow != null ) {
            upArrow.mutate();
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.circle_care_default_text_70), PorterDuff.Mode.SRC_ATOP);
            Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(upArrow);
        }
        toolbar.setNavigationOnClickListener( new AppSettingsBackClickListener3(this) );

    }

    /**
     * A language code with its display and native names, plus the per-row check state the adapter
     * draws. Both constructors start with selected false.
     */
    public static class ItemLanguage {
        public String code;
        public String displayName;
        public String nativeName;
        public boolean selected = false;

        public ItemLanguage(@NonNull String code, @NonNull String displayName, @NonNull String nativeName, @Nullable String subtitle) {
            this.code = code;
            this.displayName = displayName;
            this.nativeName = nativeName;
            this.selected = false;
        }

        public ItemLanguage(@NonNull String code, @NonNull String displayName, @NonNull String nativeName) {
            this(code, displayName, nativeName, null);
        }

    }

    /**
     * Reads the activity's languages list directly, so rows show the selected flags as they are at
     * bind time. After flags change, the adapter must be notified before the checks redraw.
     */
    public class LanguageSettingsAdapter extends RecyclerView.Adapter<LanguageSettingsAdapter.LanguageSettingsViewHolder> {

        public final AppSettingsLanguageActivity activity = AppSettingsLanguageActivity.this;

        @NonNull
        @Override
        public LanguageSettingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LanguageSettingsViewHolder(CommonHelper.inflateView(parent, R.layout.app_settings_checkbox_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageSettingsViewHolder holder, int position) {

            Objects.requireNonNull(holder);

            // Alternate row backgrounds
            if( position % 2 == 0 ) {
                // Even rows get white and odd rows the settings colour, so row 0 is white and row
                // 1 tinted.
                holder.itemBackground.setBackgroundColor( ContextCompat.getColor(AppSettingsLanguageActivity.this, R.color.white ) );
            } else {
                holder.itemBackground.setBackgroundColor( ContextCompat.getColor(AppSettingsLanguageActivity.this, R.color.settings_item ) );
            }

            ItemLanguage itemLanguage = languages.get( position );

            holder.nameTv.setText( UtilCommon.getDisplayPrefix(itemLanguage.displayName) + itemLanguage.displayName);

            if( itemLanguage.selected ) {
                holder.checkIcon.setVisibility( View.VISIBLE );
                holder.checkContainer.setBackgroundResource( R.drawable.settings_item_checkbox_bg_circle );
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows
                // line up.
                holder.checkIcon.setVisibility( View.INVISIBLE);
                holder.checkContainer.setBackgroundResource( R.drawable.settings_item_uncheckbox_bg_circle );
            }

        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        @NonNull
        public final AppSetting newLanguageSetting( @NonNull String code ) {
            return new AppSetting( profileId, "SETTINGS_KEY_APP_LANGUAGE", code,
                    DateUtils.getNow(), DateUtils.getNow(), 1);
        }

        public class LanguageSettingsViewHolder extends RecyclerView.ViewHolder{

            /**
             * Exposes the enclosing adapter to code that holds only the view holder.
             */
            public final LanguageSettingsAdapter adapter = LanguageSettingsAdapter.this;

            public View itemBackground;

            public TextView nameTv;

            public LinearLayout checkContainer;

            public ImageView checkIcon;

            public LanguageSettingsViewHolder(View itemView){
                super(itemView);

                // Views are looked up once per holder and reused for every position the holder is
                // later bound to.
                itemBackground = itemView.findViewById(R.id.check_item_bg);
                nameTv = itemView.findViewById(R.id.checkNameTv);
                checkContainer = itemView.findViewById(R.id.check_container);
                checkIcon = itemView.findViewById(R.id.check_iv);

                // The listener is attached once when the holder is created, so the same listener
                // serves whatever row the holder shows later.
                itemView.setOnClickListener( new LanguageItemClickListener(LanguageSettingsViewHolder.this) );

            }
        }
    }



    @Override
    public void onBackPressed() {
        // In mandatory mode, back is refused with a prompt until a language has been chosen.
        // Otherwise the screen closes with a slide-out animation set right after finish.
        if( mandatoryLanguageSettings && !languageSelected)
            Toast.makeText(this, R.string.str_select_lang, Toast.LENGTH_SHORT).show();
        else {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    /**
     * The chosen code is saved under DefaultLocale in the SettingsPrefs preferences. Only when
     * that write reports success is the locale applied and the app restarted. On failure a toast
     * shows and the current locale stays.
     */
    public static void applyLanguage( AppSettingsLanguageActivity appSettingsLanguageActivity, String selectedLanguageCode){
        boolean status = AppSettingDefaultValue.LanguageValueEnum.putStringPreference(appSettingsLanguageActivity,
                "SettingsPrefs", "DefaultLocale", selectedLanguageCode);
        if (status) {
            BaseFragmentDagger_MembersInjector.setAppLocale(appSettingsLanguageActivity, selectedLanguageCode);
            UtilCommon.restartApp(appSettingsLanguageActivity);

        } else {
            Toast.makeText(appSettingsLanguageActivity, appSettingsLanguageActivity.getString(R.string.str_failed_to_update_default_locale), Toast.LENGTH_SHORT).show();
        }
    }

}

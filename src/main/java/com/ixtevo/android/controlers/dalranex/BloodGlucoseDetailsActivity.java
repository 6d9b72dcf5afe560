/*
 * Hosts the blood glucose screen: a ViewPager with a logbook tab and a statistics tab linked to a
 * TabLayout, a toolbar with a tinted back arrow, and the selected profile's photo or lettered
 * avatar. onCreate resolves the current profile to choose the glucose unit, and writes that choice
 * to the shared GlucoseHelper.enabled flag. The static needsRefresh and highlightId fields are
 * shared with GlucoseLogBookFragment, which reads and clears needsRefresh and uses highlightId to
 * pick a row. onResume here only switches back to the first tab when a refresh is pending.
 */
package com.ixtevo.android.controlers.dalranex;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.dalranex.adapters.GlucoseViewPagerAdapter;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.GlucoseHelper;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.google.android.material.tabs.TabLayout;

import app.dalranex.BloodGlucoseBackListener;

import java.io.File;

public class BloodGlucoseDetailsActivity extends SupportActivity {

    public static final String TAG = BloodGlucoseDetailsActivity.class.getSimpleName();

    public ViewPager viewPager;

    /**
     * Static, so it is shared by every instance; this class only reads it, and
     * GlucoseLogBookFragment.onResume clears it after reloading.
     */
    public static boolean needsRefresh = false;
    /**
     * Id of a reading to highlight after a refresh, where an empty string means none;
     * GlucoseLogBookFragment compares it with each bloodGlucoseID.
     */
    public static String highlightId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Profile profile = GlobalCache.getInstance(this).getCurrentProfile();
        // With no current profile the user is sent back to login, but setup still continues, so
        // the layout is built anyway and profileID falls back to GlobalCache.CurrentProfileID.
        if (profile == null) {
            com.ixtevo.android.utilities.AppHelper.restartToLogin(this);
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile not found");
        }
        String profileID = profile != null ? profile.getProfileID() : GlobalCache.CurrentProfileID;

        this.setContentView(R.layout.blood_glucose_details_layout);

        CharSequence[] tabs = new CharSequence[]{
                getResources().getString(R.string.logbook),
                getResources().getString(R.string.statistics)
        };

        // The page count of 2 matches the two titles in tabs.
        GlucoseViewPagerAdapter adapter = new GlucoseViewPagerAdapter(getSupportFragmentManager(), tabs, 2);
        viewPager = (ViewPager) findViewById(R.id.pager);
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Static flag, so every reader of GlucoseHelper.enabled sees this profile's unit choice
        // until something sets it again.
        GlucoseHelper.enabled = GlucoseHelper.isMgPerDlUnit(this, profileID);

        //Draw profile icon
        GlideRoundImageView profileIconView = (GlideRoundImageView) findViewById(R.id.profile_iv);
        profileIconView.setBorder(255, Color.LTGRAY, UtilCommon.toPixels(this, 1), 0);
        Profile selected = GlobalCache.getInstance(this).getSelectedProfile();
        // With no selected profile the image view keeps only its border; otherwise a photo path,
        // when not blank, wins over a text avatar drawn from the name.
        if (selected != null) {
            if (!UtilCommon.isNullOrBlank(selected.getProfilePhoto())) {
                profileIconView.setImageBackground(new File(selected.getProfilePhoto()));
            } else {
                profileIconView.setImageBackground(ImageUtils.createTextDrawable(this, selected.getName(), Constants.LOCAL_PROFILE_COLOR));
            }
        }

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.glucose_details_title));

        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolBar.setNavigationOnClickListener(new BloodGlucoseBackListener(this));

        mToolBar.setCameraDistance(3);
        // mutate() gives this screen its own drawable state, so the colour filter does not tint
        // other users of the same arrow resource.
        final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null).mutate();
        upArrow.setColorFilter(ContextCompat.getColor(BloodGlucoseDetailsActivity.this, R.color.glucose_heading_back_color), PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only moves to the logbook page; the reload and the highlight are done by the fragment.
        if (needsRefresh) {
            viewPager.setCurrentItem(0);
        }
    }
}

/*
 * Shows the current profile's unit settings as five tiles: height, weight, distance, blood glucose
 * and temperature. Each tile is labelled from a value stored per profile. onCreate resolves the
 * profile ID first, because every setting lookup in setupTiles is keyed by it. It then finds the
 * tile layouts, gives each tile its own click listener built with this activity, and fills the
 * labels. setupTiles reuses the three text view fields for each tile in turn, so after it returns
 * they refer to the temperature tile's views.
 */
package com.ixtevo.android.controlers.home;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.home.dialog.UnitDialog;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.GlucoseHelper;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

import app.home.listeners.AppSettingsUnitsBackClickListener;
import app.home.listeners.HeightUnitDialogClickListener;
import app.home.listeners.UnitDialogClickListener;
import app.home.listeners.UnitDialogClickListener2;
import app.home.listeners.UnitsButtonClickListener;
import app.home.listeners.WeightUnitDialogClickListener;

public class AppSettingsUnitsActivity extends SupportActivity {

	public static final String TAG = AppSettingsUnitsActivity.class.getSimpleName();

	/**
	 * Set once in onCreate from the cached profile; setupTiles reads every setting under this ID,
	 * so it must be assigned before setupTiles runs.
	 */
	public String profileId;

	public LinearLayout heightTile, weightTile, distanceTile, bgTile,temperatureTile;

	public UnitDialog unitDialog;

	/**
	 * Scratch references: setupTiles points these at each tile's headline and subtitle views in
	 * turn, ending on the temperature tile.
	 */
	public CustomRobotoTextView headlineTv;

	public CustomRobotoTextView subtitle1Tv;

	public CustomRobotoTextView subtitle2Tv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_app_units_settings);

		Profile profile = GlobalCache.getInstance(this).getCurrentProfile();
		// Without a cached profile there is no ID to look settings up by, so the screen sends the
		// user to login and returns before any tile is wired or read.
		if (profile == null) {
			AppHelper.restartToLogin(this);
			BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
			finish();
			return;
		} else {
			profileId = profile.getProfileID();
		}

		// Each tile gets its own listener instance, constructed with this activity as its
		// argument.
		heightTile = (LinearLayout) findViewById(R.id.height_tile);
		heightTile.setOnClickListener(new UnitDialogClickListener2(this));
		weightTile = (LinearLayout) findViewById(R.id.weight_tile);
		weightTile.setOnClickListener(new UnitDialogClickListener(this));
		distanceTile = (LinearLayout) findViewById(R.id.distance_tile);
		distanceTile.setOnClickListener(new UnitsButtonClickListener(this));
		bgTile = (LinearLayout) findViewById(R.id.bg_tile);
		bgTile.setOnClickListener(new HeightUnitDialogClickListener(this));
		temperatureTile = (LinearLayout) findViewById(R.id.temperature_tile);
		temperatureTile.setOnClickListener(new WeightUnitDialogClickListener(this));
		// Labels are filled only after all five tile fields are assigned, because setupTiles reads
		// every one of them.
		setupTiles();

		((TextView)findViewById(R.id.title)).setText(getString(R.string.str_unit_settings));
		Toolbar toolbar = findViewById(R.id.toolBar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
		// mutate gives this drawable its own state, so the color filter below tints only this
		// instance and not other users of the same resource.
		upArrow.mutate();
		upArrow.setColorFilter(ContextCompat.getColor(this, R.color.circle_care_default_text_70), PorterDuff.Mode
				.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(upArrow);
		toolbar.setNavigationOnClickListener(new AppSettingsUnitsBackClickListener(this));
	}

	/**
	 * Reads each setting fresh from AppSetting on every call and writes the matching label, so
	 * calling it again after a setting changes refreshes all five tiles; equals is called directly
	 * on every lookup result, so each must be non-null.
	 */
	public final void setupTiles() {

		headlineTv = (CustomRobotoTextView)heightTile.findViewById(R.id.headline_tv);
		subtitle1Tv = (CustomRobotoTextView)heightTile.findViewById(R.id.subtitle_1_tv);
		subtitle2Tv = (CustomRobotoTextView)heightTile.findViewById(R.id.subtitle_2_tv);

		headlineTv.setText(getResources().getString(R.string.unit_height));
		// Only the first subtitle line is used; the second is hidden on every tile.
		subtitle2Tv.setVisibility(View.GONE);
		// Height is the only tile keyed on "1": "1" shows metres and any other value shows feet,
		// while the remaining tiles test for "0".
		if(AppSetting.getSettingsValue(this,profileId,"SETTINGS_KEY_HEIGHT").equals("1")){
			subtitle1Tv.setText(getString(R.string.unit_meter));
		}
		else{
			subtitle1Tv.setText(getString(R.string.unit_ft));
		}

		headlineTv = (CustomRobotoTextView)weightTile.findViewById(R.id.headline_tv);
		subtitle1Tv = (CustomRobotoTextView)weightTile.findViewById(R.id.subtitle_1_tv);
		subtitle2Tv = (CustomRobotoTextView)weightTile.findViewById(R.id.subtitle_2_tv);

		headlineTv.setText(getResources().getString(R.string.unit_weight));
		subtitle2Tv.setVisibility(View.GONE);

		// Weight: "0" shows kilograms, any other value pounds.
		if(AppSetting.getSettingsValue(this,profileId,"SETTINGS_KEY_WEIGHT").equals("0")){
			subtitle1Tv.setText(getString(R.string.unit_weight_kg));
		}
		else{
			subtitle1Tv.setText(getString(R.string.unit_weight_lb));
		}

		headlineTv = (CustomRobotoTextView)distanceTile.findViewById(R.id.headline_tv);
		subtitle1Tv = (CustomRobotoTextView)distanceTile.findViewById(R.id.subtitle_1_tv);
		subtitle2Tv = (CustomRobotoTextView)distanceTile.findViewById(R.id.subtitle_2_tv);

		headlineTv.setText(getResources().getString(R.string.str_distance));
		subtitle2Tv.setVisibility(View.GONE);

		// Distance: "0" shows kilometres, any other value miles.
		if(AppSetting.getSettingsValue(this,profileId,"SETTINGS_KEY_DISTANCE").equals("0")){
			subtitle1Tv.setText(getString(R.string.unit_kilometer));
		}else{
			subtitle1Tv.setText(getString(R.string.unit_mile));
		}

		headlineTv = (CustomRobotoTextView)bgTile.findViewById(R.id.headline_tv);
		subtitle1Tv = (CustomRobotoTextView)bgTile.findViewById(R.id.subtitle_1_tv);
		subtitle2Tv = (CustomRobotoTextView)bgTile.findViewById(R.id.subtitle_2_tv);

		headlineTv.setText(getResources().getString(R.string.blood_glucose));
		subtitle2Tv.setVisibility(View.GONE);

		// Refreshing the tile also updates the shared GlucoseHelper.enabled flag from the stored
		// value.
		String boodglucouseval = AppSetting.getSettingsValue(this,profileId,"SETTINGS_KEY_BLOODGLUCOSE");
		// "0" selects mg/dL, anything else mmol/L
		GlucoseHelper.enabled = boodglucouseval.equals("0");

		if(boodglucouseval.equals("0")){
			subtitle1Tv.setText(getString(R.string.mg_dl));
		}else{
			subtitle1Tv.setText(getString(R.string.m_mol_l));
		}

		headlineTv = (CustomRobotoTextView)temperatureTile.findViewById(R.id.headline_tv);
		subtitle1Tv = (CustomRobotoTextView)temperatureTile.findViewById(R.id.subtitle_1_tv);
		subtitle2Tv = (CustomRobotoTextView)temperatureTile.findViewById(R.id.subtitle_2_tv);

		headlineTv.setText(getResources().getString(R.string.str_temperature));
		subtitle2Tv.setVisibility(View.GONE);

		// Temperature: "0" shows Celsius, any other value Fahrenheit.
		if(AppSetting.getSettingsValue(this,profileId,"SETTINGS_KEY_TEMPERATURE").equals("0")){
			subtitle1Tv.setText(getString(R.string.str_celsius));
		}else{
			subtitle1Tv.setText(getString(R.string.str_fahrenheit));
		}

	}

	/**
	 * Closes without calling super, then applies the left_in/right_out animation pair to the exit
	 * transition.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}

/*
 * Runs the logout screen. A static starter clears the notification badge and opens the activity
 * with a logout reason. onCreate reads the locale, acknowledgement flags, geo info and cached
 * current profile into fields before the clearing task runs. onResume starts a background task
 * once; it clears app data, reports the logout to the server when connected, refreshes widgets,
 * then shows the previous profile. Tapping that profile writes the saved values back into
 * preferences and opens LoginManagerActivity, either as an email login or with the saved profile.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.databinding.ActivityLogoutBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;

import app.image.LogoutResponseListener;

import java.io.File;

/**
 * LogoutActivity handles user logout process
 * and offers logging back in afterwards.
 */

public class LogoutActivity extends SupportActivity {

  /**
   * Also used as the prefix of the intent extra key and as the tag of the server request.
   */
  public static final String TAG = LogoutActivity.class.getSimpleName();
  public static final String EXTRA_LOGOUT_REASON = TAG + "LogoutReason";
  public ActivityLogoutBinding binding;
  /**
   * logoutStarted stops onResume from starting the logout task a second time for this instance;
   * the ack flags are read in onCreate and written back when logging in again.
   */
  public boolean logoutStarted, emailVerificationNeeded, familyConnectAck, stepsConnectAck;
  // if logout reason == 1: normal user logout
  // if logout reason == 2: login from another account
  // if logout reason == 3: email verification expired
  public int logoutReason;
  /**
   * Filled in onCreate before the clearing task runs, then written back to "SettingsPrefs" when
   * the previous account is chosen.
   */
  public String defaultLocale;
  /**
   * Captured from GlobalCache in onCreate; it stays the only reference here after onPostExecute
   * sets the cache's current profile to null.
   */
  public Profile currentProfile;
  public String geoInformation;

  /**
   * Starts LogoutActivity from activity and finishes that activity
   */
  public static void startFromActivity(Activity activity, int logoutReason) {
    NotificationManagerIxteVo.getInstance(activity).clearBadge();

    Intent intent = new Intent(activity, LogoutActivity.class);
    // The calling activity is finished right after, so it does not stay behind the logout screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(EXTRA_LOGOUT_REASON, logoutReason);
    activity.startActivity(intent);
    activity.finish();
  }

  /**
   * Starts LogoutActivity from any Context in a new task
   */
  public static void startFromContext(Context context, int logoutReason) {
    NotificationManagerIxteVo.getInstance(context).clearBadge();

    Intent intent = new Intent(context, LogoutActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so the logout
    // screen is left alone in it.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra(EXTRA_LOGOUT_REASON, logoutReason);
    context.startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    // The activity is finished before the default back handling runs.
    finish();
    super.onBackPressed();
  }

  public void onClickLoginAnotherAccount(View view) {
    startActivity(new Intent(this, AnimatedLoginActivity.class));
    finish();
  }

  /**
   * Handles onClick events for logged out accounts
   */
  public void onClickPreviousAccount(View view) {
    // Geo info is written back in both branches; the other saved values are restored only for a
    // profile login.
    AppSettingDefaultValue.LanguageValueEnum.putStringPreference(this, "SettingsPrefs", "GeoInformation", geoInformation);

    // A pending verification flag also picks this branch, so reason 1 with the flag set still
    // leads to an email login rather than a profile login.
    if (logoutReason == 3 || emailVerificationNeeded) {
      String common_email = currentProfile.getEmail();
      Intent intent = new Intent(this, LoginManagerActivity.class);
      intent.putExtra("EXTRA_EMAIL", common_email);
      intent.putExtra("EXTRA_FROM_LOGOUT", true);
      intent.putExtra("LoginType", 2);
      startActivity(intent);
      finish();
    } else {
      AppSettingDefaultValue.LanguageValueEnum.putStringPreference(this, "SettingsPrefs", "DefaultLocale", defaultLocale);
      AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(this, "com.ixteVo.spKeys.family_connect_ack", familyConnectAck);
      AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(this, "com.ixteVo.spKeys.steps_connect_ack", stepsConnectAck);
      // Resets the flag that onResume set to true before starting the logout task.
      IxteVoApplication.Companion.setInitialized(false);
      Profile profile = new Profile();
      profile.setProfileID(currentProfile.getProfileID());
      profile.setSensitiveID(currentProfile.getSensitiveID());
      profile.setSex(currentProfile.getSex());
      profile.setRsaKeys(currentProfile.getRsaKeys());

      Intent intent = new Intent(this, LoginManagerActivity.class);
      intent.putExtra("LoginType", 4);
      intent.putExtra("EXTRA_PROFILE", currentProfile);
      // Clears the whole task so the login flow starts with no logout screen underneath.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_logout);

    binding.lastLoggedProfileLayout.setOnClickListener(new SingleTapClickListener() {
      @Override
      public void onTap(View v) {
        onClickPreviousAccount(v);
      }
    });

    // Read here because onResume starts the clearing task afterwards, and the value is needed
    // again on re-login.
    defaultLocale = getPreferredLocaleCode();
    AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(this, "com.ixteVo.spKeys.appState",
        4);
    // A missing extra counts as reason 1, a normal logout.
    logoutReason = getIntent().getIntExtra(EXTRA_LOGOUT_REASON, 1);

    emailVerificationNeeded = AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this,
        "com.ixteVo.spKeys.need_email_verification", false);
    familyConnectAck = AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this,
        "com.ixteVo.spKeys.family_connect_ack", false);
    stepsConnectAck = AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this,
        "com.ixteVo.spKeys.steps_connect_ack", false);
    geoInformation = BaseFragmentDagger_MembersInjector.getGeoInfoCode(this, "");

    // draw a border around the previous profile's image
    binding.profileImageView.setBorder(255, ContextCompat.getColor(this, R.color.chat_normal), (int) getResources().getDimension(R.dimen.dp_2), 0);

    // Reason 2 and 3 each show their own message; any other value hides the text view.
    if (logoutReason == 2) {
      binding.messageTextView.setVisibility(View.VISIBLE);
      binding.messageTextView.setText(R.string.mes_logged_in_another_acc);
    } else if (logoutReason == 3) {
      binding.messageTextView.setVisibility(View.VISIBLE);
      binding.messageTextView.setText(getString(R.string.email_verification_expired,
          Constants.MAX_EMAIL_VERIFICATION_DAY));
    } else {
      binding.messageTextView.setVisibility(View.GONE);
    }

    // If this is null, onResume skips the logout task and goes straight to AnimatedLoginActivity.
    currentProfile = GlobalCache.getInstance(this).getCurrentProfile();
    AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(this, "SettingsPrefs", "HasFbAccess",
        false);
    binding.logAnotherAccTextView.setOnClickListener(this::onClickLoginAnotherAccount);
  }

  @Override
  public void onResume() {
    super.onResume();

    // With no cached profile there is nothing to show or report, so the login screen opens
    // instead.
    if (currentProfile == null) {
      startActivity(new Intent(this, AnimatedLoginActivity.class));
      finish();
    } else if (!logoutStarted) {
      IxteVoApplication.Companion.setInitialized(true);
      AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(this, "com.ixteVo.spKeys.logoutStarted", true);
      logoutStarted = true;
      new LogoutAsyncTask().execute(currentProfile);
    }
  }

  /**
   * Inner (non-static) task, so it reads and writes the activity's fields and binding directly.
   */
  public class LogoutAsyncTask extends AsyncTask<Profile, Void, byte[]> {
    @Override
    /**
     * Gets profile photo if any for updating it on logout,
     * clears App data and reports the logout to the server when online
     */
    protected byte[] doInBackground(Profile... profiles) {
      // Only the first profile passed to execute is used.
      Profile profile = profiles[0];
      // Stays null when the profile has no photo path, which makes onPostExecute fall back to a
      // text or default image.
      byte[] gotPhoto = null;
      if (!UtilCommon.isNullOrBlank(profile.getProfilePhoto()))
        gotPhoto = ImageUtils.readFileBytes(new File(profile.getProfilePhoto()));

      // clears App data, sets logoutStarted to true
      AppHelper.clearAppData(LogoutActivity.this);
      // Written from the background thread; onResume has already set it before execute.
      logoutStarted = true;

      // deletes the profile's endpoint on the server
      if (BaseFragmentDagger_MembersInjector.isNetworkConnected(LogoutActivity.this)) {
        // Body built by hand; for profile ID 42 it yields a JSON object with "ProfileID": "42".
        String logoutInfo = "{\n    \"ProfileID\": \"" + profile.getProfileID() + "\"\n" + "}";
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", "sendLogoutInfo @" + logoutInfo);
        VolleyRequestManager manager = VolleyRequestManager.getInstance(LogoutActivity.this);
        JsonRequestBuilder builder = new JsonRequestBuilder(manager.context, "api/Profile/DeleteProfileEndpoint",
            logoutInfo, LogoutResponseListener.INSTANCE);
        // Manager and builder are linked in both directions before build() creates the request
        // that is queued below.
        manager.requestBuilder = builder;
        builder.requestManager = manager;
        builder.tag = TAG;
        builder.build();
        // The request is only queued; its response goes to LogoutResponseListener, and
        // doInBackground returns without waiting.
        builder.requestManager.addToRequestQueue(builder.request);
      }
      // Widgets are refreshed after the data is cleared, whether or not the network call was made.
      MedWidgetsConstants.updateWidgets(LogoutActivity.this);
      return gotPhoto;
    }

    @Override
    /**
     * Loads logged out profiles info, photo
     */
    protected void onPostExecute(byte[] gotPhoto) {
      super.onPostExecute(gotPhoto);
      // Hides the progress layout and shows the login options once the background work has
      // finished.
      binding.logoutProgressBarLayout.setVisibility(View.GONE);
      binding.loginOptionLayout.setVisibility(View.VISIBLE);
      if (currentProfile != null) {
        binding.profileNameTextView.setText(currentProfile.getName());
      }
      // Image priority: photo bytes, then a text drawable made from the profile name, then the
      // default picture.
      if (gotPhoto != null) {
        binding.profileImageView.setImageBackground(gotPhoto);
      } else if (currentProfile  != null) {
        binding.profileImageView.setImageBackground(ImageUtils.createTextDrawable(LogoutActivity.this, currentProfile.getName(), Constants.LOCAL_PROFILE_COLOR));
      } else {
        binding.profileImageView.setImageBackground(R.drawable.default_profilepic);
      }

      // clear global cache instances
      GlobalCache.getInstance(LogoutActivity.this).setCurrentProfile(null);
      GlobalCache.getInstance(LogoutActivity.this).setSelectedProfile(null);
    }
  }
}

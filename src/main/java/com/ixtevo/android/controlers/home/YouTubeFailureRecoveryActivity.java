package com.ixtevo.android.controlers.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Constants;
import com.google.android.material.R$style;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeInitializationResult$1;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.internal.z;

import java.util.HashMap;
import java.util.Locale;

/**
 * Base for YouTube player screens. It offers a fix for recoverable initialization failures and
 * passes all others to showInitializationError.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity
    implements YouTubePlayer.OnInitializedListener {

  public static final String TAG = YouTubeFailureRecoveryActivity.class.getSimpleName();
  /**
   * Request code given to the recovery dialog. onActivityResult matches it to know the user came
   * back from the fix screen.
   */
  private static final int RECOVERY_DIALOG_REQUEST = 134;
  public boolean destroyed;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == RECOVERY_DIALOG_REQUEST) {
      try {
        // Retry initialization after returning from the recovery screen
        getPlayerProvider().initialize(Constants.GOOGLE_API_KEY, this);
      } catch (Exception e) {
        // If the retry itself throws, the screen cannot play, so it logs the error and closes.
        BaseFragmentDagger_MembersInjector.logError(TAG, e.toString());
        finish();
      }
    }
  }

  @Override
  public void onDestroy() {
    // Set before super.onDestroy so that a failure callback arriving after teardown skips showing
    // a dialog.
    destroyed = true;
    super.onDestroy();
  }

  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider,
      YouTubeInitializationResult result) {
    // Maps the result's ordinal to case numbers 1 to 3. Both switches here and isRecoverableError
    // depend on the same numbering.
    int[] errorSwitch =
        YouTubeInitializationResult$1.$SwitchMap$com$google$android$youtube$player$YouTubeInitializationResult;
    Intent intent = null;
    // Non-recoverable results return here, so the second switch only ever sees cases 1 to 3.
    if (!isRecoverableError(result)) {
      if (!destroyed) {
        showInitializationError(result);
      }
      return;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    switch (errorSwitch[result.ordinal()]) {
      // Cases 1 and 3 both send the user to the store listing for the package. Case 2 opens the
      // app's settings screen.
      case 1:
      case 3:
        intent = new Intent("android.intent.action.VIEW");
        intent.setData(z.a.buildUpon().appendQueryParameter("id", z.a(this)).build());
        intent.setPackage("com.android.vending");
        intent.addFlags(524288);
        break;
      case 2:
        intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", z.a(this), null));
        break;
      default:
        break;
    }
    // intent is still null in the default case.
    YouTubeInitializationResult.a recoveryListener = new YouTubeInitializationResult.a(this, intent,
        RECOVERY_DIALOG_REQUEST);
    Resources resources = getResources();
    // Falls back to the default locale when the resources, their configuration or its locale are
    // missing.
    Locale locale = (resources == null || resources.getConfiguration() == null
        || resources.getConfiguration().locale == null) ? Locale.getDefault()
        : resources.getConfiguration().locale;
    // English defaults for every key. The two calls below receive the map together with the
    // language key and the language_country key.
    HashMap<String, String> map = new HashMap<>();
    map.put("error_initializing_player",
        "An error occurred while initializing the YouTube player.");
    map.put("get_youtube_app_title", "Get YouTube App");
    map.put("get_youtube_app_text",
        "This app won't run without the YouTube App, which is missing from your device");
    map.put("get_youtube_app_action", "Get YouTube App");
    map.put("enable_youtube_app_title", "Enable YouTube App");
    map.put("enable_youtube_app_text",
        "This app won't work unless you enable the YouTube App.");
    map.put("enable_youtube_app_action", "Enable YouTube App");
    map.put("update_youtube_app_title", "Update YouTube App");
    map.put("update_youtube_app_text",
        "This app won't work unless you update the YouTube App.");
    map.put("update_youtube_app_action", "Update YouTube App");
    R$style.c(map, locale.getLanguage());
    // Capacity is the language length plus the country length plus one for the underscore: "en"
    // and "US" give "en_US", capacity 5.
    R$style.c(map, new StringBuilder(String.valueOf(locale.getLanguage()).length() +
        String.valueOf(locale.getCountry()).length() + 1).append(String.valueOf(locale.getLanguage()))
        .append("_").append(String.valueOf(locale.getCountry())).toString());
    String str2 = "error_initializing_player";
    String str3 = map.get(str2);
    str2 = "get_youtube_app_title";
    String str4 = map.get(str2);
    str2 = "get_youtube_app_text";
    String str5 = map.get(str2);
    str2 = "get_youtube_app_action";
    String str6 = map.get(str2);
    str2 = "enable_youtube_app_title";
    String str7 = map.get(str2);
    str2 = "enable_youtube_app_text";
    String str8 = map.get(str2);
    str2 = "enable_youtube_app_action";
    String str9 = map.get(str2);
    str2 = "update_youtube_app_title";
    String str10 = map.get(str2);
    str2 = "update_youtube_app_text";
    String str11 = map.get(str2);
    str2 = "update_youtube_app_action";
    String str12 = map.get(str2);
    switch (errorSwitch[result.ordinal()]) {
      case 1:
        builder.setTitle(str4).setMessage(str5).setPositiveButton(str6, recoveryListener);
        break;
      case 2:
        builder.setTitle(str7).setMessage(str8).setPositiveButton(str9, recoveryListener);
        break;
      case 3:
        builder.setTitle(str10).setMessage(str11).setPositiveButton(str12, recoveryListener);
        break;
      default:
        // Unreachable while isRecoverableError accepts exactly cases 1 to 3. It stops a mismatch
        // between the two from showing an empty dialog.
        throw new IllegalArgumentException("Unexpected errorReason: " + result.name());
    }
    builder.create().show();
  }

  public abstract YouTubePlayer.Provider getPlayerProvider();

  public abstract void showInitializationError(YouTubeInitializationResult result);

  /**
   * Returns true only for the three results that have a fix screen.
   */
  private boolean isRecoverableError(YouTubeInitializationResult result) {
    int[] errorSwitch =
        YouTubeInitializationResult$1.$SwitchMap$com$google$android$youtube$player$YouTubeInitializationResult;
    switch (errorSwitch[result.ordinal()]) {
      case 1:
      case 2:
      case 3:
        return true;
    }
    return false;
  }
}

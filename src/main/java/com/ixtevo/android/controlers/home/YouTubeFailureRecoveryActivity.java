/*
 * Base activity for YouTube player screens that handles initialization failures, while subclasses
 * supply the player provider and the error display. A recoverable failure shows the player API's
 * error dialog, and returning from it with the recovery request code retries initialization on the
 * same provider. A failed retry logs the error and closes the activity.
 */
package com.ixtevo.android.controlers.home;

import android.content.Intent;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Constants;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;


public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity
    implements YouTubePlayer.OnInitializedListener {

  public static final String TAG = YouTubeFailureRecoveryActivity.class.getSimpleName();
  private static final int RECOVERY_DIALOG_REQUEST = 134;
  /**
   * Set in onDestroy so that a late failure callback does not show the error on a destroyed
   * activity.
   */
  public boolean destroyed;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The retry runs whatever result code the recovery screen returned.
    if (requestCode == RECOVERY_DIALOG_REQUEST) {
      try {
        // Retry initialization after returning from the recovery screen
        getPlayerProvider().initialize(Constants.GOOGLE_API_KEY, this);
      } catch (Exception e) {
        BaseFragmentDagger_MembersInjector.logError(TAG, e.toString());
        finish();
      }
    }
  }

  @Override
  public void onDestroy() {
    destroyed = true;
    super.onDestroy();
  }

  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider,
      YouTubeInitializationResult result) {
    // Non-recoverable results return here; the others get the player API's fix dialog, whose
    // button starts the fix screen with RECOVERY_DIALOG_REQUEST.
    if (!isRecoverableError(result)) {
      if (!destroyed) {
        showInitializationError(result);
      }
      return;
    }
    result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
  }

  public abstract YouTubePlayer.Provider getPlayerProvider();

  public abstract void showInitializationError(YouTubeInitializationResult result);

  private boolean isRecoverableError(YouTubeInitializationResult result) {
    return result.isUserRecoverableError();
  }
}

/*
 * A shared, stateless response callback for the animated login screen that only logs the server
 * message when the call reports result 0 and ignores every other result code.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.models.common.Common;

// Lambda för: controlers/home/AnimatedLoginActivity
public final class AnimatedLoginResponseListener implements ResponseListener {
  /**
   * One shared instance is enough because the listener keeps no fields, so every caller can pass
   * this same object.
   */
  public static final AnimatedLoginResponseListener instance = new AnimatedLoginResponseListener();

  @Override
  public void onResponse(int result,
      Common response) {
    if (result == 0) {
      // A null response is logged as a null message rather than throwing, so a result 0 with no
      // body still logs.
      BaseFragmentDagger_MembersInjector.logMessage(AnimatedLoginActivity.Companion.getSimpleName(), response == null ? null : response.getMessage());
    }
  }
}

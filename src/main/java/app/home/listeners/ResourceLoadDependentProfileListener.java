/*
 * Result callback for loading the dependent profile during resource loading; it hands the profiles
 * to the activity's receiver on success, and on a network or server error marks the
 * "DependentProfile" resource with state 3, logs the cause and passes null to the receiver
 * instead.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profiles;
import com.ixtevo.android.utilities.managers.UserConfidentialAPIResultListener;

import java.util.Locale;

// Lambda för: controlers/home/ResourceLoadActivity
public final class ResourceLoadDependentProfileListener implements UserConfidentialAPIResultListener {
  public final ResourceLoadActivity activity;

  public ResourceLoadDependentProfileListener(ResourceLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(int result,
      Common response) {
    // Result 0 is success, and the response is cast to Profiles, so a success must carry a
    // Profiles object.
    if (result == 0) {
      Profiles profiles = (Profiles) response;
      activity.processDependentProfile.receiver.onDependentDataReceived(profiles);
    } else if (result == 2) {
      activity.setResourceState("DependentProfile", 3);
      BaseFragmentDagger_MembersInjector.logMessage(ResourceLoadActivity.LOG_TAG, "{storeDependentProfile} Network error.");
      activity.processDependentProfile.receiver.onDependentDataReceived(null);
    } else if (result == 1) {
      activity.setResourceState("DependentProfile", 3);
      // Locale.ENGLISH keeps the %d formatting independent of the device language.
      BaseFragmentDagger_MembersInjector.logMessage(ResourceLoadActivity.LOG_TAG,
          String.format(Locale.ENGLISH, "{storeDependentProfile} Response Code: %d :: Message: %s",
              Integer.valueOf(response.getResponseCode()), response.getMessage()));
      // The receiver is called with null on both failure paths, so it must handle a missing
      // profile list; result codes other than 0, 1 and 2 call nothing.
      activity.processDependentProfile.receiver.onDependentDataReceived(null);
    }
  }
}

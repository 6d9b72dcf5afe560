/*
 * Handles the server reply for an introducer agent code. It picks the code from the result, saves
 * it on the profile, and then removes the stored pending code from the App_Data preferences.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;

public final class IntroducerCodeResponseListener implements ResponseListener {
    public final MainActivity activity;
    public final long agentCode;
    public final Profile profile;

    public IntroducerCodeResponseListener(MainActivity activity, long agentCode,
                                          Profile profile) {
        this.activity = activity;
        this.agentCode = agentCode;
        this.profile = profile;
    }

    @Override
    public void onResponse(int result, Common response) {
        MainActivity self = activity;

        // A value of 0 means nothing is stored.
        long updatedAgentCode = 0L;
        // Result 0 keeps the code this listener was built with. Result 1 with response code 50 and
        // a non-blank message reads the code from the message, so "12345" gives 12345.
        if (result == 0)
            updatedAgentCode = agentCode;
        else if (result == 1 && response.getResponseCode() == 50
                && !UtilCommon.isNullOrBlank(response.getMessage())) {
            // A message that is not a whole number, or is out of long range, throws; the exception
            // is swallowed here.
            try {
                updatedAgentCode = Long.parseLong(response.getMessage());
            } catch (Exception e) {
                // not a number: the code stays 0
            }
        }

        // A zero or negative code skips both the profile update and the preference removal.
        if (updatedAgentCode > 0L) {
            profile.updateIntroducerAgentCode(self, updatedAgentCode);
            // The preference is removed only after the profile has been updated.
            AppSettingDefaultValue.LanguageValueEnum.removePreference(self, "App_Data", "com.ixteVo.spKeys.IntroducerAgentCode");
        }
    }

}

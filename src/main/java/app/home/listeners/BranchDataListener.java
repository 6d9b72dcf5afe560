/*
 * Handles the Branch deep-link result on the main screen once the session has started. Profile
 * JSON comes from the link's custom_data or, when the link has none, from a profile saved in
 * preferences. Types 6 and 4 open a join dialog, and any other parsed profile opens directly. When
 * the link is not type 6 and no error is reported, profiles are then fetched by the link's numeric
 * canonical identifier and/or the stored introducer agent code.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.dialog.CorporateJoinDialog;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.UtilCommon;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class BranchDataListener implements Branch.BranchReferralInitListener {
    public final MainActivity activity;

    public BranchDataListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // io.branch.referral.Branch.BranchReferralInitListener
    public void onInitFinished(JSONObject referringParams, BranchError branchError) {
        boolean useIntroducerCode;
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        String customData = null;
        // A saved reference profile is used once: it is read and then reset to an empty string, so
        // a later init without custom_data finds nothing.
        if (referringParams == null || !referringParams.has("custom_data")) {
            customData = AppSettingDefaultValue.LanguageValueEnum.getDefaultStringValue(mainActivity, "com.ixteVo.spKeys.referenceProfile", "");
            useIntroducerCode = true;
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(mainActivity, "com.ixteVo.spKeys.referenceProfile", "");
        } else {
            useIntroducerCode = true;
            try {
                // On a JSONException customData stays null, and the profile step below is skipped.
                customData = referringParams.getString("custom_data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        BaseFragmentDagger_MembersInjector.logDebug(mainActivity.logTag, "branch data @" + customData);
        boolean isCorporate = false;
        if (!UtilCommon.isNullOrBlank(customData)) {
            // Escapes are stripped before parsing. A null result from fromJSON skips both the
            // dialog and the profile step and leaves isCorporate false.
            SourceProfile sourceProfile = SourceProfile.fromJSON(MedicineBoxAPIHelper.stripEscapes(customData));
            if (sourceProfile != null) {
                isCorporate = sourceProfile.type == 6;
                if (!UtilCommon.isNullOrBlank(sourceProfile.getId())) {
                    int type = sourceProfile.type;
                    // Types 6 and 4 go to the join dialog, and every other type opens the profile
                    // feed directly.
                    if (type == 6 || type == 4) {
                        CorporateJoinDialog.Companion.showForGroup(mainActivity.getSupportFragmentManager(), sourceProfile.getId(), sourceProfile.getDisplayName(), -1, sourceProfile.getPhoto(), sourceProfile.type, true);
                    } else {
                        FeedHelper.openProfile(mainActivity, sourceProfile.getId(), sourceProfile);
                    }
                }
            }
        } else {
            isCorporate = false;
        }
        // Only type 6 counts as corporate here, so a type 4 link still reaches the fetches below
        // after its dialog.
        if (!isCorporate && branchError == null) {
            if (referringParams.has("$canonical_identifier")) {
                long identifier = 0;
                try {
                    String canonicalId = referringParams.getString("$canonical_identifier");
                    // Example: "identifier/42" parses to 42 and turns off the introducer fetch. A
                    // blank id gives 0, and "abc" throws NumberFormatException, so identifier
                    // stays 0.
                    long parsed = UtilCommon.isNullOrBlank(canonicalId) ? 0L : Long.parseLong(canonicalId.replace("identifier/", ""));
                    if (parsed != 0) {
                        useIntroducerCode = false;
                    }
                    identifier = parsed;
                } catch (JSONException e2) {
                    // a missing identifier falls back to 0
                } catch (NumberFormatException e3) {
                    // a malformed identifier falls back to 0
                }
                // Runs whenever the key is present, including with identifier 0 after a blank or
                // malformed value.
                mainActivity.fetchProfileData(identifier);
            }
            // If the identifier parsed to 0 or was absent, a second fetch uses the stored
            // introducer code, default 0, so one link can trigger two fetches.
            if (useIntroducerCode) {
                mainActivity.fetchProfileData(AppSettingDefaultValue.LanguageValueEnum.getLongPreference(mainActivity, "App_Data", "com.ixteVo.spKeys.IntroducerAgentCode", 0L));
            }
        }
    }
}

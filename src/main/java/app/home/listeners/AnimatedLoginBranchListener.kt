/*
 * Reads the Branch deep-link parameters once Branch initialisation finishes on the login screen,
 * and stores up to two referral values in preferences for later use. A numeric introducer agent
 * code is taken from the canonical identifier and stored as a long. Separately, a JSON source
 * profile is taken from custom_data and stored as a string. Each part has its own try block, so a
 * malformed introducer code does not stop the custom data from being read.
 */
package app.home.listeners

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.AnimatedLoginActivity
import com.ixtevo.android.models.common.SourceProfile
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.stripEscapes
import com.ixtevo.android.utilities.UtilCommon

import io.branch.referral.Branch
import io.branch.referral.BranchError

import org.json.JSONException
import org.json.JSONObject

/**
 * Only acts when Branch reports no error and supplies parameters; in any other case it does
 * nothing.
 */
class AnimatedLoginBranchListener(private val activity: AnimatedLoginActivity) : Branch.BranchReferralInitListener {
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        activity.apply {
            if (error == null && referringParams != null) {
                // The introducer agent code is carried in the link's canonical identifier
                if (referringParams.has("\$canonical_identifier")) {
                    BaseFragmentDagger_MembersInjector.logDebug(AnimatedLoginActivity.simpleName, "has TAG_INTRODUCER")
                    try {
                        val deepLinkCode = referringParams.getString("\$canonical_identifier")
                        // An empty identifier gives 0. Otherwise the prefix is removed, so
                        // "identifier/123" becomes 123. Any text that is left over and not numeric
                        // throws NumberFormatException.
                        val introducerAgentCode: Long = if (UtilCommon.isEmpty(deepLinkCode)) 0 else {
                            deepLinkCode.replace("identifier/", "").toLong()
                        }
                        BaseFragmentDagger_MembersInjector.logDebug(AnimatedLoginActivity.simpleName, "introducerCode = $introducerAgentCode")
                        // A code of 0 is never saved, so an empty identifier leaves any earlier
                        // stored code as it was.
                        if (introducerAgentCode != 0L) AppSettingDefaultValue.LanguageValueEnum.putLongPreference(this, "App_Data", "com.ixteVo.spKeys.IntroducerAgentCode", introducerAgentCode)
                    } catch (e: JSONException) {
                        BaseFragmentDagger_MembersInjector.logError(AnimatedLoginActivity.simpleName, "Illegal format for Introducer Agent Code.")
                    } catch (e: NumberFormatException) {
                        BaseFragmentDagger_MembersInjector.logError(AnimatedLoginActivity.simpleName, "Illegal format for Introducer Agent Code.")
                    }
                }
                if (referringParams.has("custom_data")) {
                    try {
                        val customDataJson = referringParams.getString("custom_data")
                        if (!UtilCommon.isEmpty(customDataJson)) {
                            // The escape-stripped text is used both for parsing and for storage,
                            // so what is saved is exactly the JSON that parsed.
                            val customStripedData = stripEscapes(customDataJson)
                            val sourceProfile = SourceProfile.fromJSON(customStripedData)
                            // The profile is saved only when it parses and has a non-empty id;
                            // otherwise the stored value is left unchanged.
                            if (!UtilCommon.isEmpty(sourceProfile.id)) {
                                AppSettingDefaultValue.LanguageValueEnum.putDefaultString(this, "com.ixteVo.spKeys.referenceProfile", customStripedData)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

/*
 * Creates a Branch short share link for a profile and caches it. generateShortUrl returns the link
 * stored in settings only when the in-memory profile id matches. Otherwise it builds a universal
 * object and link properties from the profile and suspends until Branch's callback resumes it with
 * the url or null. A url that is returned is stored and tagged with the profile id. getInstance
 * shares one instance per process.
 */
package com.ixtevo.android.utilities.managers

import android.content.Context
import com.ixtevo.android.R
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.SourceProfile
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.stripEscapes
import com.ixtevo.android.utilities.toJson
import com.ixtevo.android.utilities.UtilCommon
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.LinkProperties
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BranchManager(context: Context) {

    /**
     * Only the application context is kept, so a singleton made from an Activity does not hold on
     * to that Activity.
     */
    private val appContext = context.applicationContext

    /**
     * Id of the profile the stored link was made for in this process; null until one is made.
     */
    @Volatile
    private var linkProfileId: String? = null

    /**
     * Returns the stored link if it was made for this profile, otherwise creates one and stores it. Returns null
     * when Branch reports an error.
     */
    suspend fun generateShortUrl(profile: Profile): String? {

        // Only one link is stored under this key, whichever profile it was made for.
        var profileLink = AppSettingDefaultValue.LanguageValueEnum.getDefaultStringOrNull(appContext, "com.ixteVo.spKeys.profileShortUrl")
        // The stored link is returned only when it was made for the profile passed in.
        if (!UtilCommon.isNullOrEmpty(profileLink) && linkProfileId == "${profile.profileID}") return profileLink

        // suspendCoroutine needs exactly one resume. Both branches of the callback resume, so an
        // error gives null instead of an exception. If the callback never fires, the caller stays
        // suspended.
        profileLink =  suspendCoroutine { continuation ->
            val branchUniversalObject = buildUniversalObject(appContext, profile)
            val linkProperties: LinkProperties = buildLinkProperties(profile)
            branchUniversalObject.generateShortUrl(appContext, linkProperties, { url, error ->
                if (error == null) {
                    continuation.resume(url)
                } else {
                    continuation.resume(null)
                }
            }, false)
        }

        // A null result leaves the previously stored link and its profile id untouched.
        profileLink?.let { url -> AppSettingDefaultValue.LanguageValueEnum.putDefaultString(appContext, "com.ixteVo.spKeys.profileShortUrl", url) }
        profileLink?.let { linkProfileId = "${profile.profileID}" }
        return profileLink

    }

    companion object {

        @Volatile
        private var INSTANCE: BranchManager? = null

        fun getInstance(context: Context): BranchManager {
            // Double-checked locking: the volatile read avoids locking once the instance exists,
            // and the second check inside synchronized stops two threads from each creating one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BranchManager(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }

        fun buildUniversalObject(context: Context, profile: Profile): BranchUniversalObject {
            val branchUniversalObject = BranchUniversalObject()
            // The identifier is built from the agent code, so code A7 gives "identifier/A7".
            branchUniversalObject.setCanonicalIdentifier("identifier/${profile.profileAgentCode}")
            branchUniversalObject.setTitle(context.getString(R.string.str_share_title))
            branchUniversalObject.setContentDescription(context.getString(R.string.str_share_description))
            branchUniversalObject.setContentImageUrl("https://frm1.app.example/CloudService/DynamicFeedsResourceImages/everyday_Family_Engagement.jpg")
            branchUniversalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            return branchUniversalObject
        }

        fun buildLinkProperties(profile: Profile): LinkProperties {
            // The profile's id, name, photo and type are serialized to JSON with escapes stripped
            // and sent as the custom_data control parameter, so they travel with the link.
            val result = SourceProfile.Builder()
                .setId(profile.profileID)
                .setName(profile.name)
                .setImage(profile.photoID)
                .setType(profile.profileType)
                .build()
            val customData: String = stripEscapes(result.toJson())
            val linkProperties = LinkProperties()
            linkProperties.setCampaign("individual social media campaign")
            // link property "channel"
            linkProperties.setChannel("referrals")
            // optional link property "feature"
            linkProperties.setFeature("sharing")
            linkProperties.addTag("${profile.profileAgentCode}")
            linkProperties.addControlParameter("custom_data", customData)
            // The backslash keeps the dollar sign literal, so the key is "$desktop_url" and not a
            // Kotlin string template.
            linkProperties.addControlParameter("\$desktop_url", "http://www.app.example/")
            linkProperties.addControlParameter("\$ios_url", "http://appstore.com/YOUR_APP_NAME")
            linkProperties.addControlParameter("\$android_url", "https://play.google.com/store/apps/details?id=YOUR_APP_ID")
            return linkProperties
        }
    }

    init {
        // The result is discarded. The call runs when the manager is constructed, before any link
        // is generated.
        Branch.getInstance()
    }
}

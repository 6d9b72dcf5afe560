/*
 * Does its work only when the activity was reached with navigatedFrom 3; in every other case,
 * errors included, the callback does nothing. The universal object's JSON supplies a custom_data
 * string, which goes through stripEscapes and is parsed into a SourceProfile. A null or blank id
 * stops processing. Otherwise the profile is stored on the activity as sourceProfile, profileName
 * and contact before any screen change. Profiles of types other than 6 switch the screen from
 * entering a contact to showing a fixed one. An init error with code -113 opens the search dialog.
 */
package app.mycircle.listeners

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.dialog.CorporateJoinDialog
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.SourceProfile
import com.ixtevo.android.utilities.fromJson
import com.ixtevo.android.utilities.stripEscapes
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.Defines
import io.branch.referral.util.LinkProperties
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Branch initialization callback. When the activity was opened from a Branch link, the source profile is read
 * from the link's custom data and shown, or the corporate join dialog is opened for type 6 profiles.
 */
internal class SendInvitationBranchListener(
    private val activity: SendInvitationForAllCaseActivity
) : Branch.BranchUniversalReferralInitListener {
    override fun onInitFinished(
        branchUniversalObject: BranchUniversalObject?,
        linkProperties: LinkProperties?,
        error: BranchError?
    ) {
        if (activity.navigatedFrom == 3) {
            if (error == null) {
                var universalObjectJSON: JSONObject? = null
                if (branchUniversalObject != null) {
                    universalObjectJSON = branchUniversalObject.convertToJson()
                }

                // A missing universal object leaves the JSON null, and the method returns here.
                val dataProvider: JSONObject = universalObjectJSON ?: return
                if (dataProvider.has("custom_data")) {
                    val customData = dataProvider.getString("custom_data")
                    if (customData != null) {
                        val sourceProfile = stripEscapes(customData).fromJson(
                            SourceProfile::class.java
                        )
                        // Profiles with a null or blank id are dropped, so contact is only ever
                        // set from a usable id, and the !! on id just below relies on this check.
                        if (!UtilCommon.isNullOrBlank(sourceProfile.id)) {
                            activity.sourceProfile = sourceProfile
                            activity.profileName = sourceProfile.displayName
                            activity.contact = activity.sourceProfile!!.id!!
                            // Type 6 opens the corporate join dialog with -1 and true as fixed
                            // arguments and leaves the contact screen unchanged.
                            if (sourceProfile.type == 6) {
                                CorporateJoinDialog.showForGroup(
                                    activity.supportFragmentManager,
                                    sourceProfile.id,
                                    sourceProfile.displayName,
                                    -1,
                                    sourceProfile.photo,
                                    sourceProfile.type,
                                    true
                                )
                            } else {
                                // The keyboard is hidden first because the editable contact field
                                // is about to disappear.
                                ViewUtilities.hideKeyboard(activity, activity.contactEt)
                                // A null profileName shows as empty text in the name view.
                                activity.nameTv.text = if (activity.profileName == null) "" else activity.profileName
                                // The default picture stays unless sourceProfile.image is
                                // non-blank. In that case it is replaced by a URL made from
                                // PUBLIC_IMAGE_URL followed by photo.
                                activity.fbImage.setImageBackground(R.drawable.default_profilepic)
                                activity.moduleSuggestionTv.text =
                                    activity.getString(R.string.msg_share_with, activity.profileName)
                                // Visibility swap: the contact display, name and picture appear,
                                // while the editable field, its label and the QR scan button are
                                // hidden, and the cross button is shown.
                                activity.findViewById<LinearLayout>(R.id.contactDisplayLayout)!!.visibility =
                                    View.VISIBLE
                                activity.nameTv.visibility = View.VISIBLE
                                activity.fbImage.visibility = View.VISIBLE
                                activity.contactEt.visibility = View.GONE
                                activity.contactTv.visibility = View.GONE
                                activity.findViewById<ImageView>(R.id.qrScanButton)!!.visibility =
                                    View.GONE
                                activity.crossButton.visibility = View.VISIBLE
                                if(!UtilCommon.isNullOrBlank(activity.sourceProfile?.image)) {
                                    activity.fbImage.setImageBackground(
                                        Uri.parse(Constants.PUBLIC_IMAGE_URL + activity.sourceProfile!!.photo)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else if (error.errorCode == -113) {
                // Only error code -113 gets handling here; any other error is ignored.
                ViewUtilities.showSearchDialog(activity)
            }
        }
    }
}

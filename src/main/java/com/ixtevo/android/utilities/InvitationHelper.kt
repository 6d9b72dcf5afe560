/*
 * Gathers static helpers for the invitation and family-circle screens: phone and email checks,
 * contact lookup, FamProfile request building, and the dialogs and server calls that accept or
 * remove a member. Phone text goes from stripPhoneFormatting through parsePhoneNumber to
 * formatInternationalNumber, while getDialingCountryCode gives buildPhoneNumber its country from
 * the SIM or network. Removal runs one of two ways. showRemoveConfirmDialog drops the row from the
 * fragment's adapter before the repository call. removeFam posts the getFamHashJson output and
 * hears back through RemoveFamResponseListener. Several builders write into the objects passed to
 * them, so callers should not expect their lists to stay as they were.
 */
package com.ixtevo.android.utilities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.util.CommonHelper
import app.circle.fnf.FnfRemoveFriendFunction
import app.circle.fnf.SearchCircleRemoveFamFunction
import app.image.AcceptInvitationHandler
import app.mycircle.listeners.FriendAcceptObserver
import app.mycircle.listeners.InvitationAcceptedObserver
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog
import com.ixtevo.android.controlers.mycircle.FnfFragment
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle
import com.ixtevo.android.controlers.mycircle.dialog.AcceptRequestDialog
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Modules
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.mycircle.ActivityData
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FamProfiles
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.android.volley.Response
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import java.util.regex.Pattern

object InvitationHelper {
    /**
     * Queues a request for the member's photo only when famID and famPhotoID are both non-blank,
     * and otherwise does nothing; a null famProfile throws before the check.
     */
    @JvmStatic
    fun requestProfileImage(syncManager: SyncManager, famProfile: FamProfile?) {
        if (!UtilCommon.isNullOrBlank(famProfile!!.famID) && !UtilCommon.isNullOrBlank(
                famProfile.famPhotoID
            )
        ) {
            // The JSON is built from a new profile with only the two IDs and the photo ID set, not
            // from the full profile, and the caller's object is left untouched.
            val famProfileCopy = FamProfile(famProfile.profileID, famProfile.famID)
            famProfileCopy.famPhotoID = famProfile.famPhotoID
            val famRequestJson = famProfileCopy.getJSon()
            CommonHelper.logConcatTwoStrings("request fam image json ", famRequestJson, "InvitationHelper")
            // Stores the JSON in the sync table under the GetProfileImageByPhotoID action with the
            // value 5; SyncManager handles the sending.
            syncManager.addToSyncTable(
                "GetProfileImageByPhotoID",
                famRequestJson,
                5
            )
        }
    }

    /**
     * Turns the device's country into an international dialing code string. It returns null when
     * no country is known or the CountryCodes resource has no entry for it.
     */
    @JvmStatic
    fun getDialingCountryCode(context: Context): String? {
        var countryIso: String? = null
        try {
            // Any exception from the telephony lookup, including a null service failing the cast,
            // is caught below and leaves the country unknown.
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // First check sim country iso if present
            val simCountryIso = tm.simCountryIso
            // Only a two-letter ISO code is accepted, and it is lowercased before the resource
            // comparison.
            if (simCountryIso != null && simCountryIso.length == 2) {
                countryIso = simCountryIso.lowercase(Locale.US)
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                // Fall back to the network country iso when the phone is not CDMA
                val networkCountryIso = tm.networkCountryIso
                if (networkCountryIso != null && networkCountryIso.length == 2) {
                    countryIso = networkCountryIso.lowercase(Locale.US)
                }
            }
        } catch (e: Exception) {
            countryIso = null
        }
        // look up the dialing code in the "code,iso" country code resource
        var code: String = "-1"
        if (countryIso != null) {
            val list = context.resources.getStringArray(R.array.CountryCodes)
            for (i in list.indices) {
                // Each entry splits on the comma into a dialing code and an ISO code, and an entry
                // without a comma throws here, outside the try. For example, entry "49, de" with
                // country "de" gives code "49".
                val temp = list[i].split(",".toRegex()).toTypedArray()
                val countryCod = temp[1].trim { it <= ' ' }
                // Apart from trimming, the match is exact, so the ISO codes in the resource must
                // be lowercase to match.
                if (countryCod == countryIso.trim { it <= ' ' }) {
                    code = temp[0]
                    break
                }
            }
        }
        // The "-1" sentinel means no match, and an empty code field is turned into null as well.
        return if (code == "-1" || code == "") null else code
    }

    /**
     * Builds a request profile with the caller's IDs and hashes, status 3, and one module for each
     * selected feature whose moduleID is "103". It also overwrites isAllowed on every item of
     * selectedFeatures, so afterwards only the "103" entries in the caller's list are allowed. A
     * null element throws.
     */
    @JvmStatic
    fun buildFamRequestProfile(myProfile: FamProfile, selectedFeatures: List<ActivityData?>): FamProfile {
        val familyRequestProfile = FamProfile()
        familyRequestProfile.profileID = myProfile.profileID
        familyRequestProfile.famID = myProfile.famID
        familyRequestProfile.famType = myProfile.famType
        familyRequestProfile.profileHash = myProfile.profileHash
        familyRequestProfile.famHash = myProfile.famHash
        familyRequestProfile.status = 3
        for (i in selectedFeatures.indices) {
            if (selectedFeatures[i]!!.moduleID == "103") {
                selectedFeatures[i]!!.isAllowed = true
            } else {
                selectedFeatures[i]!!.isAllowed = false
            }
        }
        // Each duplicate "103" entry adds its own Modules, and an empty feature list gives an
        // empty famModules.
        val allowedModules: ArrayList<Modules> = ArrayList()
        for (activityData in selectedFeatures) {
            if (activityData!!.isAllowed) {
                val module = Modules()
                module.moduleID = activityData.moduleID
                allowedModules.add(module)
            }
        }
        familyRequestProfile.famModules = allowedModules
        return familyRequestProfile
    }

    /**
     * Wraps a trimmed copy of each item in a FamProfiles. Rows whose famID is otherProfileID are
     * turned around so that otherProfileID becomes their profileID.
     */
    @JvmStatic
    fun buildFamProfiles(otherProfileID: String, items: List<FamProfile>): FamProfiles {
        val famProfiles = FamProfiles()
        val familyProfiles = famProfiles.famProfileList
        val profileList: MutableList<FamProfile> = ArrayList()
        for (i in items.indices) {
            var famProfile = items[i]
            // The swap and the status change are written into the caller's item. Example:
            // profileID "A", famID "B", status 1 with otherProfileID "B" leaves both the item and
            // the output as profileID "B", famID "A", status 5.
            if (otherProfileID == famProfile.famID) {
                famProfile.famID = famProfile.profileID
                famProfile.profileID = otherProfileID
                if (famProfile.status == 1) {
                    famProfile.status = 5
                }
            }
            // The output copy keeps only the IDs, famType and status. items[i] is the same object
            // changed above, so it supplies the updated status.
            famProfile = FamProfile(famProfile.profileID, famProfile.famID)
            famProfile.famType = items[i].famType
            famProfile.status = items[i].status
            profileList.add(famProfile)
        }
        familyProfiles.addAll(profileList)
        return famProfiles
    }

    /**
     * Builds the ID-and-hash body that removeFam sends; all other fields stay at the FamProfile()
     * defaults.
     */
    @JvmStatic
    fun getFamHashJson(familyProfile: FamProfile): String? {
        val famProfile = FamProfile()
        famProfile.profileID = familyProfile.profileID
        famProfile.famID = familyProfile.famID
        famProfile.profileHash = familyProfile.profileHash
        famProfile.famHash = familyProfile.famHash
        return famProfile.getJSon()
    }

    /**
     * Maps the item's group to a view type: "friends" gives 8, "colleagues" gives 7, and any other
     * group or a null item gives 0.
     */
    @JvmStatic
    fun getGroupViewType(item: FriendFamilyViewItem?): Int {
        var viewType = 0
        if (item != null) {
            val  group = item.group
            run {
                when (group) {
                    "friends" -> viewType = 8
                    "colleagues" -> viewType = 7
                }
            }
        }
        return viewType
    }

    /**
     * Reads the first row behind the contact URI into a map with the keys UserName and
     * UserPhoneNumber. A missing column leaves its value as an empty string, a null or empty
     * cursor gives null, and a null URI throws.
     */
    @JvmStatic
    fun getContactInfo(context: Context, contactData: Uri?): HashMap<String, String?>? {
        var userName: String? = ""
        var userPhone: String? = ""
        var cursor: Cursor? = null
        try {
            val contentResolver = context.contentResolver
            // A null projection returns every column the URI offers, so which of the two columns
            // exist depends on the kind of URI.
            cursor = contentResolver.query(contactData!!, null, null, null, null)
            if (cursor != null && cursor.moveToNext()) {
                val displayIx = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                val phone = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                if (phone != -1) userPhone = cursor.getString(phone)
                if (displayIx != -1) userName = cursor.getString(displayIx)
            } else {
                return null
            }
        } finally {
            // Closes the cursor on the null-return path, on normal exit and when an exception is
            // thrown.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
        val mapContact = HashMap<String, String?>()
        mapContact["UserName"] = userName
        mapContact["UserPhoneNumber"] = userPhone
        return mapContact
    }

    /**
     * Returns "+" followed by the country code and the national number digits, or null when
     * parsing fails or libphonenumber finds the number invalid. With no default region, only text
     * with a leading "+" can parse. For example, "+1 (555) 010-0000" is stripped to "+15550100000"
     * first. A null number throws in stripPhoneFormatting.
     */
    @JvmStatic
    fun formatInternationalNumber(number: String?): String? {
        val formattedNumber: String?
        val noDigitNumber = stripPhoneFormatting(number)
        val phoneNumber = parsePhoneNumber(noDigitNumber)
        formattedNumber = if (phoneNumber != null && PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)) {
            CommonHelper.startBuilderWithString("+").append(phoneNumber.countryCode).append(phoneNumber.nationalNumber)
                .toString()
        } else {
            null
        }
        return formattedNumber
    }

    /**
     * Parses with an empty default region. On NumberParseException it logs the error and returns
     * null; any other exception propagates.
     */
    @JvmStatic
    fun parsePhoneNumber(number: String?): PhoneNumber? {
        val util = PhoneNumberUtil.getInstance()
        var phoneNumber: PhoneNumber? = null
        try {
            phoneNumber = util.parse(number, "")
        } catch (e: NumberParseException) {
            BaseFragmentDagger_MembersInjector.logDebug("NumberParseException", e.toString())
        }
        return phoneNumber
    }

    /**
     * Combines the device's dialing code with the given digits. It returns null when no dialing
     * code is known or the result is invalid. The toLong call throws on spaces, hyphens or letters
     * in number, and a null context throws.
     */
    @JvmStatic
    fun buildPhoneNumber(context: Context?, number: String): PhoneNumber? {
        var phoneNumber: PhoneNumber? = null
        val code = getDialingCountryCode(context!!)
        if (!UtilCommon.isNullOrBlank(code)) {
            phoneNumber = PhoneNumber()
            phoneNumber.setCountryCode(code!!.toInt())
            phoneNumber.setNationalNumber(number.toLong())
            if (!PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)) {
                phoneNumber = null
            }
        }
        return phoneNumber
    }

    @JvmStatic
    fun isValidEmail(email: String?): Boolean {
        // The top-level domain must be at least 2 letters. A null email
        // throws.
        val pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE)
        return pattern.matcher(email!!).matches()
    }

    /**
     * Returns true when the first character is anything but a digit, so "+1" or " x" also count;
     * null or empty text gives false.
     */
    @JvmStatic
    fun startsWithLetter(text: String?): Boolean {
        if (text == null || "" == text) return false
        val singChar = text[0].toString()
        return !singChar.matches("\\d".toRegex())
    }

    /**
     * Builds a number from the country code and the national digits and asks libphonenumber
     * whether it is valid. Null, non-numeric or too-long input is caught and gives false.
     */
    @JvmStatic
    fun isValidPhoneNumber(countryCode: String?, toString: String?): Boolean {
        return try {
            val phoneNumber = PhoneNumber()
            phoneNumber.setCountryCode(countryCode!!.toInt())
            phoneNumber.setNationalNumber(toString!!.toLong())
            PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Removes spaces, hyphens and all three kinds of bracket, and keeps "+", dots and every other
     * character; "+1 (555) 010-0000" becomes "+15550100000". A null number throws.
     */
    @JvmStatic
    fun stripPhoneFormatting(number: String?): String? {
        return number!!.replace(" ", "").replace("(", "").replace(")", "").replace("{", "").replace(
            "}", ""
        ).replace("[", "").replace("]", "").replace("-", "")
    }

    /**
     * Fills each FamProfile in place from the circle profile whose profileID equals its famID,
     * then returns the same list. Circle profiles with blank IDs are skipped and the first match
     * wins. Unmatched rows stay as they were, and a null circle list changes nothing.
     */
    @JvmStatic
    fun attachProfileDetails(
        famProfiles: ArrayList<FamProfile>?,
        circleProfiles: ArrayList<Profile>?
    ): ArrayList<FamProfile>? {
        if (famProfiles != null) {
            for (i in famProfiles.indices) {
                val profile = famProfiles[i]
                var detailsFound: Profile? = null
                if (circleProfiles != null) {
                    val id = profile.famID
                    for (j in circleProfiles.indices) {
                        val circleProfile = circleProfiles[j]
                        if (!UtilCommon.isNullOrBlank(circleProfile.profileID) && circleProfile.profileID == id) {
                            detailsFound = circleProfile
                            break
                        }
                    }
                    if (detailsFound != null) {
                        profile.famName = detailsFound.name
                        profile.famPhoto = detailsFound.profilePhoto
                        profile.famPhotoID = detailsFound.photoID
                        profile.famEncKey = detailsFound.encKey
                        profile.famPhone = detailsFound.phone
                        profile.famEmail = detailsFound.email
                        profile.famFBID = detailsFound.FBID
                        profile.setFamPrivateKey(detailsFound.privateKey)
                        profile.aboutMe = detailsFound.aboutMe
                        // Decryption runs only for matched rows, and only after every field, keys
                        // included, has been copied in.
                        BaseFragmentDagger_MembersInjector.decryptFamProfile(profile)
                    }
                }
            }
        }
        return famProfiles
    }

    /**
     * Shows a wait toast, then asks for a share link. Once the link arrives, it opens an SMS
     * composer addressed to toPhoneNumber with the invitation text in the sms_body extra.
     */
    @JvmStatic
    fun sendInvitationSms(context: Context, toPhoneNumber: String, myProfile: Profile) {
        Toast.makeText(context, R.string.str_please_wait, Toast.LENGTH_SHORT).show()
        GoExternalHelper.createShareLink(context, myProfile, object : GoExternalHelper.OnLinkCreatedListener {
            override fun onLinkCreated(shareLink: String) {
                val message = context.getString(R.string.invitation_template, shareLink)
                val smsIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(CommonHelper.startBuilderWithString("sms:").append(toPhoneNumber).toString()))
                smsIntent.putExtra("sms_body", message)
                try {
                    context.startActivity(smsIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        "There are no Sms clients installed.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    /**
     * Shows AcceptRequestDialog with the profile in its arguments and an AcceptInvitationHandler
     * as its confirmation listener; activity must be a FragmentActivity or the cast throws.
     */
    @JvmStatic
    fun showAcceptRequestDialog(activity: Activity, item: FamProfile?) {
        val requestHandler = AcceptInvitationHandler(activity, item)
        val acceptDialog = AcceptRequestDialog()
        val bundle = Bundle()
        bundle.putParcelable(AcceptRequestDialog.FAM_PROFILE_KEY, item)
        acceptDialog.arguments = bundle
        acceptDialog.confirmationListener = requestHandler
        acceptDialog.show((activity as FragmentActivity).supportFragmentManager, null)
    }

    /**
     * Asks the user to confirm cancelling, rejecting or removing a member, then removes the row
     * and calls the repository. Without a network it only shows the no-network message. Status 1
     * picks the cancel text, status 5 the reject text, and any other status the remove text; a
     * null viewItem throws.
     */
    @JvmStatic
    fun showRemoveConfirmDialog(fragment: Fragment, viewItem: FriendFamilyViewItem?) {
        val context = fragment.context
        if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(fragment.context)) {
            ViewUtilities.showNoNetworkMessage(fragment.context)
            return
        }
        val title: String
        val message: String?
        // cancel
        if (viewItem!!.famProfile.status == 1) {
            title = context!!.getString(R.string.confirmation)
            message = context.getString(R.string.msg_cancel_invitation)
        } else if (viewItem.famProfile.status == 5) {
            // reject
            title = context!!.getString(R.string.confirmation)
            message = context.getString(R.string.want_to_reject_fam)
        } else {
            //remove
            title = context!!.getString(R.string.action_remove_fam)
            message = context.getString(R.string.want_to_remove_fam)
        }
        val removeDialog = CustomConfirmDialog()
        val listener: CustomBaseDialogNew.ButtonListener = object : CustomBaseDialogNew.ButtonListener {
            // Only FnfFragment and FragmentSearchCircle are handled; for any other fragment, Yes
            // does nothing.
            override fun onPositiveClick() {
                if (fragment is FnfFragment) {
                    val currentFragment = fragment
                    var position =
                        currentFragment.adapter!!.differ.currentList.indexOf(viewItem)
                    // When equality finds no row, view types 5, 9, 12 and 6 fall back to the first
                    // row with the same view type and famID. Otherwise position stays -1 and no
                    // row is removed.
                    if (position == -1 && (viewItem.viewType == 5 || viewItem.viewType == 9 || viewItem.viewType == 12 || viewItem.viewType == 6)) {
                        // items of these view types are matched by view type and fam id
                        val items = currentFragment.adapter!!.differ.currentList
                        for (i in items.indices) {
                            val currentItem = items[i]
                            if (viewItem.viewType == currentItem!!.viewType) {
                                if (viewItem.famProfile.famID ==
                                    currentItem.famProfile.famID
                                ) {
                                    position = i
                                    break
                                }
                            }
                        }
                    }
                    if (position != -1) {
                        // The row is removed from the list before the repository call is made.
                        currentFragment.adapter!!.removeItemAt(position)
                    }
                    CommonHelper.logConcatStringInt("POSITION @", position, "FnfSummaryAdapter")
                    // Marks the member as pending in the view model, with loading on, before the
                    // request starts.
                    CommonHelper.addFamilyIdAndSetLoading(
                        viewItem,
                        currentFragment.viewModel!!.pendingGroupIds,
                        true
                    )
                    val mMediator = MutableLiveData<Resource<Any>>()
                    // switchMap passes the repository result to FnfRemoveFriendFunction. The chain
                    // runs only while observed, and using the fragment as owner stops updates once
                    // the fragment is destroyed.
                    Transformations.switchMap(
                        currentFragment.viewModel!!.fnfRepository.removeCancelInvitation(
                            viewItem.famProfile.ProfileID,
                            viewItem.famProfile.famID
                        ),
                        FnfRemoveFriendFunction(
                            currentFragment.viewModel!!,
                            viewItem,
                            mMediator
                        )
                    ).observe(
                        currentFragment,
                        InvitationAcceptedObserver(
                            currentFragment,
                            viewItem
                        )
                    )
                } else if (fragment is FragmentSearchCircle) {
                    val currentFragment = fragment
                    var position =
                        currentFragment.adapter!!.items.indexOf(viewItem)
                    // Same fallback as above, with view types 13 and 14 added, searching the
                    // adapter's items list.
                    if (position == -1 && (viewItem.viewType == 5 || viewItem.viewType == 13 || viewItem.viewType == 9 || viewItem.viewType == 14 || viewItem.viewType == 12 || viewItem.viewType == 6)) {
                        // items of these view types are matched by view type and fam id
                        val items = currentFragment.adapter!!.items
                        for (i in items.indices) {
                            val currentItem = items[i]
                            if (viewItem.viewType == currentItem!!.viewType) {
                                if (viewItem.famProfile.famID ==
                                    currentItem.famProfile.famID
                                ) {
                                    position = i
                                    break
                                }
                            }
                        }
                    }
                    if (position != -1) {
                        currentFragment.adapter!!.removeItemAt(position)
                    }
                    CommonHelper.logConcatStringInt(
                        "POSITION @", position, "SearchPreviewAdapter"
                    )
                    // Here the pending ID goes into the view model's removingFamIds instead.
                    val pendingIds = currentFragment.viewModel!!.removingFamIds
                    CommonHelper.addFamilyIdAndSetLoading(viewItem, pendingIds, true)
                    val mMediator = MutableLiveData<Resource<Any>>()
                    Transformations.switchMap(
                        currentFragment.viewModel!!.repository.removeCancelInvitation(
                            viewItem.famProfile.ProfileID,
                            viewItem.famProfile.famID
                        ),
                        SearchCircleRemoveFamFunction(
                            currentFragment.viewModel!!,
                            viewItem,
                            mMediator
                        )
                    ).observe(
                        currentFragment,
                        FriendAcceptObserver(
                            currentFragment
                        )
                    )
                }
            }

            override fun onNegativeClick() {
                // do nothing
            }
        }
        val strYes = context!!.getString(R.string.str_yes)
        val strNo = context.getString(R.string.str_no)
        removeDialog.buttonListener = listener
        removeDialog.title = title
        removeDialog.description = message
        removeDialog.yesText = strYes
        removeDialog.noText = strNo
        removeDialog.themeType = 1
        // Not cancelable, so back presses and outside taps do not dismiss the dialog; the user
        // must pick Yes or No.
        removeDialog.isCancelable = false
        removeDialog.show(fragment.childFragmentManager, null)
    }

    /**
     * Callback for request results. In these files, 0 means success, 1 means the server reported a
     * failure, and 2 means a Volley error with a null payload.
     */
    interface ResponseListener {
        fun onResponse(responseCode: Int, common: Common?)
    }

    // Other names callers use for the helpers above.

    @JvmStatic
    fun filterProfiles(otherProfileID: String, items: List<FamProfile>): FamProfiles = buildFamProfiles(otherProfileID, items)

    /**
     * Gives the same result as formatInternationalNumber: "+" and digits, or null.
     */
    @JvmStatic
    fun normalizePhoneNumber(number: String?): String? = formatInternationalNumber(number)

    /** The number without formatting characters; the input itself when it has none to strip. */
    @JvmStatic
    fun makeValidPhoneContact(contact: String): String = stripPhoneFormatting(contact) ?: contact

    /**
     * Runs the same toast, share-link and SMS flow as sendInvitationSms.
     */
    @JvmStatic
    fun sendInvitation(context: Context, toPhoneNumber: String, myProfile: Profile) =
        sendInvitationSms(context, toPhoneNumber, myProfile)

    /**
     * Shows the same confirm dialog and removal flow as showRemoveConfirmDialog.
     */
    @JvmStatic
    fun handleInvitationAction(fragment: Fragment, viewItem: FriendFamilyViewItem?) =
        showRemoveConfirmDialog(fragment, viewItem)

    /**
     * Fills and returns the same list as attachProfileDetails, changing the profiles in place.
     */
    @JvmStatic
    fun processFamProfile(famProfiles: ArrayList<FamProfile>?, circleProfiles: ArrayList<Profile>?): ArrayList<FamProfile>? =
        attachProfileDetails(famProfiles, circleProfiles)

    /**
     * Asks the server to remove famProfile from the circle; onRemoved runs once the server
     * confirms. Failures are only logged.
     */
    @JvmStatic
    fun removeFam(context: Context, famProfile: FamProfile?, onRemoved: () -> Unit, tag: String) {
        // The shared request manager's application context is also used to build the request.
        val manager = VolleyRequestManager.getInstance(context)
        // RemoveFamResponseListener turns the reply into 0 or 1. Only 0 runs onRemoved; any other
        // code logs the server message under tag.
        val listener = RemoveFamResponseListener(object : ResponseListener {
            override fun onResponse(responseCode: Int, common: Common?) {
                if (responseCode == 0) {
                    onRemoved()
                } else {
                    BaseFragmentDagger_MembersInjector.logWarn(tag, "remove fam failed @" + common?.message)
                }
            }
        })
        // The body is getFamHashJson output, so only IDs and hashes are sent; a null famProfile
        // throws here, before anything is sent.
        val builder = JsonRequestBuilder(manager.appContext,
            "api/ActivityFamProfile/RemoveActivityFamProfile", getFamHashJson(famProfile!!), listener)
        builder.requestManager = manager
        builder.errorListener = Response.ErrorListener { error -> BaseFragmentDagger_MembersInjector.logWarnException(tag, error) }
        // The same tag labels both the request and the warning logs.
        builder.tag = tag
        builder.send()
    }
}

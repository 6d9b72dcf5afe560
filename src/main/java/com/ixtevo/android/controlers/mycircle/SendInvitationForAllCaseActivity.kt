/*
 * Screen for inviting a contact into the user's circle with a relation and a set of shared
 * modules. onCreate reads the intent to choose a mode kept in navigatedFrom: 1 is a typed email or
 * phone, 2 is a given phone shown read-only, and 3 sends contact as an id. The relation spinner,
 * module list and send button lead to submitInvitation. submitInvitation validates and normalises
 * the contact, then opens ConfirmNumberDialog; the dialog's callback calls sendInvitation, which
 * saves a FamProfile through the view model. Helper listener classes read and write this
 * activity's public fields, so those fields are shared state.
 */
package com.ixtevo.android.controlers.mycircle

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.common.dialog.CountryCodeDialog
import com.ixtevo.android.controlers.home.dialog.CorporateJoinDialogListener
import com.ixtevo.android.controlers.home.qrScan.ScanActivity
import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.databinding.ActivitySendInvitationForAllBinding
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Modules
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.Relation
import com.ixtevo.android.models.common.SourceProfile
import com.ixtevo.android.models.mycircle.ActivityData
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.notification.NotificationProfileInCC
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.BackgroundHelper
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.managers.PermissionManagerActivity
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.viewmodels.SendInviteViewModel
import com.ixtevo.android.views.common.custom.CustomRobotoEditText
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import com.ixtevo.android.views.common.custom.ModulePermissionView
import com.ixtevo.ftulibrary.FtuManager
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import app.mycircle.listeners.InvitationClearListener
import app.mycircle.listeners.SendInvitationBranchListener
import app.mycircle.listeners.ScanButtonClickListener
import app.mycircle.listeners.ContactEditorActionListener
import app.mycircle.listeners.InvitationResultObserver2
import app.mycircle.listeners.InvitationFtuRunnable
import app.mycircle.listeners.SendInvitationClickListener
import app.mycircle.listeners.ToggleLayoutClickListener
import app.mycircle.listeners.InvitationCountryCodeListener
import app.mycircle.listeners.ContactTouchListener
import app.mycircle.listeners.SoftInputFocusListener

import io.branch.referral.Branch

import java.util.ArrayList
import java.util.HashMap

/**
 * Also acts as the click listener for the phone contact button and receives the corporate join
 * dialog callbacks.
 */
class SendInvitationForAllCaseActivity : SupportActivity(), CorporateJoinDialogListener, View.OnClickListener {


    /**
     * Relation id taken from the intent; 0 means no relation was preselected.
     */
    var selectedRelationType: Int = 0
    lateinit var permissionManager: PermissionManagerActivity
    /**
     * Set by SendButtonClickListener when the send button opened the spinner, and cleared by
     * AddRelationPickerItemListener when it submits.
     */
    var pendingRelationSelect = false
    var screenSize: Point? = null
    lateinit var inflater: LayoutInflater
    lateinit var contact: String
    lateinit var contactToSendRequest: String
    var contactData: HashMap<String, String?>? = null
    /**
     * Module permission rows shown in ModulePermissionView; the isAllowed flag on each row decides
     * which modules sendInvitation includes.
     */
    var activityDatas: List<ActivityData> = ArrayList()
    /**
     * Spinner position, counting the placeholder at 0, that getRelationId turns into a relation
     * id.
     */
    var selectedRelationIndex = 0
    var progressDialog: ProgressDialog? = null
    lateinit var dbHelperFam: DBHelperFam
    /**
     * Relation list with a placeholder inserted at index 0 in onCreate, so spinner positions index
     * it directly.
     */
    var relations: MutableList<Relation>? = null

    var profileName: String? = null

    /**
     * Screen mode: 1 typed contact, 2 given phone number, 3 direct send by id. A value of -1 from
     * the intent marks a suggested contact and is rewritten to 1 or 2 in onCreate.
     */
    var navigatedFrom: Int = 0

    //flag to indicate if contact is being sent as suggestion
    private var isSuggestedContact = false

    //old source id
    lateinit var sourceIDFromSuggestion: String

    //contact the suggestion was opened with
    private lateinit var originalContactToSendRequest: String

    // Variables to populate the contact display.
    lateinit var nameTv: TextView
    lateinit var contactTv: TextView
    lateinit var moduleSuggestionTv: TextView
    /**
     * Decides whether mode 1 sends the contact as famEmail or famPhone in sendInvitation.
     */
    var isEmailContact = false

    lateinit var fbImage: GlideRoundImageView
    lateinit var contactInfoPanel: LinearLayout

    lateinit var navigationTypeImage: ImageView
    var suggestedPhoto: String? = null
    lateinit var isAvailableUserText: TextView
    lateinit var crossButton: ImageView
    lateinit var rootView: FrameLayout
    var ftuManager: FtuManager? = null
    var viewModel: SendInviteViewModel? = null
    var sourceProfile: SourceProfile? = null
    var currentProfile: Profile? = null
    lateinit var inviteMessage: String
    var fromIxteVoProfile: Boolean = false
    lateinit var contactEt: CustomRobotoEditText
    lateinit var binding: ActivitySendInvitationForAllBinding

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // submitInvitation and sendInvitation later dereference currentProfile with !!, so without
        // a profile the screen returns to login and stops before any view setup.
        currentProfile = GlobalCache.getInstance(this).currentProfile
        if (currentProfile == null) {
            AppHelper.restartToLogin(this@SendInvitationForAllCaseActivity)
            finish()
            return
        }

        inflater = LayoutInflater.from(this)
        inviteMessage = this.getString(R.string.this_contact_does_exist_in_cc_now_we_are_going_notify_him_when_he_is)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_invitation_for_all)
        viewModel = ViewModelProvider(this).get(SendInviteViewModel::class.java)

        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout)

        rootView = findViewById(R.id.rootView)!!

        val parent = findViewById<View>(R.id.parentLayout)
        //Set up touch listener for non-text box views to hide keyboard.
        setupUI(parent)

        dbHelperFam = DBHelperFam(this)
        val volleyRequestManager = VolleyRequestManager.getInstance(this)

        //==========Setup relation data================
        relations = BaseFragmentDagger_MembersInjector.getRelations(this)

        // With this placeholder at index 0, spinner position p maps to relations[p], and the
        // listeners treat position 0 as "no relation".
        relations!!.add(0, Relation("< " + getString(R.string.str_select_relation) + " >"))

        // Initial index from getRelationPosition(8) plus one; a relation preselected by the intent
        // replaces it, and so does every selection the spinner reports.
        selectedRelationIndex = getRelationPosition(8) + 1
        //==========Setup activityDatas data================
        activityDatas = dbHelperFam.defaultActivityData
        // The starting state allows only module "103", the same rule AddRelationPickerItemListener
        // applies to relations that are not close family.
        for (activityData in activityDatas) {
            activityData.isAllowed = activityData.moduleID == "103"
        }


        permissionManager = PermissionManagerActivity(this)

        if (intent != null) {
            selectedRelationType = intent.getIntExtra("SendInvitationActivity.SELECTED_RELATION_TYPE", 0)

            // A missing extra gives -1, which the branch below treats as a suggested contact.
            navigatedFrom = intent.getIntExtra("NavigatedFrom", -1)
            fromIxteVoProfile = intent.getBooleanExtra("ProfileFromCC", false)
        }

        // A profile opened from elsewhere takes its name and number from extras, and navigatedFrom
        // keeps the value the intent gave.
        if (fromIxteVoProfile) {

            val profileName = intent.getStringExtra("ProfileName")
            val contact = intent.getStringExtra("ProfileNumber")

            this.profileName = profileName
            this.contact = contact!!
        } else {

            when {
                //  Suggested contact to be invited.
                navigatedFrom == -1 -> {
                    isSuggestedContact = true
                    inviteMessage = this.getString(R.string.this_contact_modified)

                    //get extras for send invitation from suggestion page
                    sourceIDFromSuggestion = intent.getStringExtra("EXTRA_SOURCE_ID")!!

                    val contactFromSuggestion = intent.getStringExtra("ProfileNumberDefault")
                    val nameFromSuggestion = intent.getStringExtra("ProfileName")
                    val email = intent.getStringExtra("ProfileEmailDefault")

                    // The photo arrives through shared preferences rather than the intent. It is
                    // cleared right after reading so the next suggestion does not reuse it.
                    val photo = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(this, "SuggestPhoto",
                            "com.ixteVo.spKeys.suggestedPhoto", "")

                    //clear the shared preference
                    AppSettingDefaultValue.LanguageValueEnum.putStringPreference(this, "SuggestPhoto",
                            "com.ixteVo.spKeys.suggestedPhoto", "")


                    // A phone number takes priority over an email. A suggestion with a phone
                    // becomes mode 2 (read-only number), one with only an email becomes mode 1
                    // with the email flag, and one with neither becomes mode 1 with an empty
                    // contact.
                    when {
                        UtilCommon.isNullOrBlank(contactFromSuggestion).not() -> {
                            navigatedFrom = 2
                            contact = contactFromSuggestion!!
                            profileName = nameFromSuggestion


                            if (UtilCommon.isNullOrBlank(photo).not()) {
                                suggestedPhoto = photo
                            }

                            // Kept so broadcastSuggestedInvite can tell whether the invitation
                            // went to the contact that was suggested.
                            originalContactToSendRequest = contact

                        }
                        UtilCommon.isNullOrBlank(email).not() -> {

                            navigatedFrom = 1
                            contact = email!!

                            isEmailContact = true

                            if (UtilCommon.isNullOrBlank(photo).not()) {
                                suggestedPhoto = photo
                            }

                            originalContactToSendRequest = contact

                        }
                        else -> {
                            navigatedFrom = 1
                            contact = ""
                            originalContactToSendRequest = contact
                        }
                    }
                }

                navigatedFrom == 2 -> {

                    val profileName = intent.getStringExtra("ProfileName")
                    val contact = intent.getStringExtra("ProfileNumber")

                    this.profileName = profileName
                    this.contact = contact!!

                }
            }
        }



        val selectFromLayout = findViewById<LinearLayout>(R.id.selectFromLayout)
        nameTv = findViewById(R.id.nameTv)!!
        contactTv = findViewById(R.id.contactTv)!!
        contactEt = findViewById(R.id.contact_et)!!
        // The field takes either an email or a phone, so it uses the email variation with
        // suggestions turned off.
        contactEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        moduleSuggestionTv = findViewById(R.id.module_suggestion_tv)!!
        navigationTypeImage = findViewById(R.id.phoneContactButton)!!
        fbImage = findViewById(R.id.fbImage)!!
        crossButton = findViewById(R.id.crossButton)!!
        crossButton.setOnClickListener(InvitationClearListener(this))
        contactInfoPanel = findViewById(R.id.contact_info_panel)!!
        contactInfoPanel.setOnClickListener(SendInvitationClickListener(this))

        val toggleImg = findViewById<ImageView>(R.id.moduleToggleButton)

        toggleImg.setOnClickListener(ToggleLayoutClickListener(this))

        isAvailableUserText = findViewById(R.id.isAvailableUserText)!!
        val btSend = findViewById<Button>(R.id.sendButton)
        BackgroundHelper.setBackgroundTint(btSend, R.color.my_family_color, R.drawable.family_button_bg)
        // Send goes through SendButtonClickListener, which makes sure a relation is chosen before
        // calling submitInvitation.
        findViewById<Button>(R.id.sendButton)!!.setOnClickListener(SendButtonClickListener(this))

        findViewById<ImageView>(R.id.qrScanButton)!!.setOnClickListener(ScanButtonClickListener(this))
        //activity ListView setup
        val activityListView = findViewById<ModulePermissionView>(R.id.activityListView)
        activityListView.setData(activityDatas)

        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(getString(R.string.str_please_wait))
        progressDialog!!.setCancelable(false)

        //set spinner containing relations
        val adapter = RelationSpinnerAdapter(this)
        findViewById<Spinner>(R.id.relationSp)!!.adapter = adapter
        findViewById<Spinner>(R.id.relationSp)!!.onItemSelectedListener = AddRelationPickerItemListener(this)

        // A relation preselected by the intent replaces the default index; the +1 skips the
        // placeholder row.
        if (selectedRelationType != 0) {
            selectedRelationIndex = getRelationPosition(selectedRelationType) + 1
            findViewById<Spinner>(R.id.relationSp)!!.setSelection(getRelationPosition(selectedRelationType))
        }

        // Show UI's hidden by default.
        if ((navigatedFrom == 1) || (navigatedFrom == 3)) {
            findViewById<LinearLayout>(R.id.contactDisplayLayout)!!.visibility = View.GONE
            if (isSuggestedContact) {
                if (UtilCommon.isNullOrBlank(suggestedPhoto).not()) {
                    fbImage.setImageBackground(suggestedPhoto)
                    fbImage.visibility = View.VISIBLE
                } else {
                    fbImage.visibility = View.VISIBLE
                    fbImage.setImageBackground(R.drawable.default_profilepic)
                }
            } else {
                fbImage.visibility = View.GONE
            }
        } else if (navigatedFrom == 2) {

            findViewById<LinearLayout>(R.id.contactDisplayLayout)!!.visibility = View.VISIBLE
        }

        // Setup UI for contact (both contactDisplay and editText + hint).
        when (navigatedFrom) {
            // Editable mode. Normal entry gets focus and the keyboard, but suggested contacts
            // disable the field so the suggested value cannot be changed. The text watcher swaps
            // the cross and scan buttons, and the phone contact button routes to onClick.
            1, 3 -> {
                isAvailableUserText.visibility = View.VISIBLE
                isAvailableUserText.text = getString(R.string.str_example_invitation_hint)

                // If contact number was supplied or is being suggested show it to the user.
                if (isSuggestedContact || fromIxteVoProfile) {
                    contactEt.setText(contact)
                }
                contactEt.visibility = View.VISIBLE
                if (isSuggestedContact.not()) {
                    // SoftInputFocusListener is attached before requestFocus so the focus change
                    // that follows reaches it.
                    contactEt.onFocusChangeListener = SoftInputFocusListener(this)
                    contactEt.requestFocus()
                } else {
                    contactEt.isEnabled = false
                }

                contactEt.addTextChangedListener(PrepareViewTextWatcher(this))
                contactEt.setOnEditorActionListener(ContactEditorActionListener(this))
                navigationTypeImage.setOnClickListener(this)
                moduleSuggestionTv.text = getString(R.string.msg_share_activity_str)

            }

            // Read-only phone mode: the number is shown in contactTv, the edit field is hidden and
            // the cross button is shown.
            2 -> {

                if (UtilCommon.isNullOrBlank(profileName).not()) {
                    nameTv.text = profileName
                } else {
                    nameTv.setText(R.string.no_name)
                }

                contactTv.text = contact

                if (isSuggestedContact) {
                    if (UtilCommon.isNullOrBlank(suggestedPhoto).not()) {
                        fbImage.setImageBackground(suggestedPhoto)
                        fbImage.visibility = View.VISIBLE
                    } else {
                        fbImage.visibility = View.VISIBLE
                        fbImage.setImageBackground(R.drawable.default_profilepic)
                    }
                } else {
                    fbImage.visibility = View.GONE
                }



                contactEt.visibility = View.GONE
                crossButton.visibility = View.VISIBLE
                navigationTypeImage.setImageResource(R.drawable.phone_contacts_icon)

                // The share message names the contact, or uses the no-name string when profileName
                // is blank.
                val name = if (UtilCommon.isNullOrBlank(profileName).not()) {
                    this.getString(R.string.msg_share_with, profileName)
                } else {
                    val noName = getString(R.string.no_name)
                    this.getString(R.string.msg_share_with, noName)
                }
                moduleSuggestionTv.text = name

                //Make sure this existing number is valid for accepting invitation.
                if (isValidPhone(normalizeContact(contact)) == false) {
                    isAvailableUserText.text = getString(R.string.str_provide_valid_contact)
                    isAvailableUserText.setTextColor(ContextCompat.getColor(this, R.color.medication_missed))
                    isAvailableUserText.visibility = View.VISIBLE
                }
            }
        }

        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar)!!.setTitleTextColor(ContextCompat.getColor(this, R.color.circle_care_default_text))

        if (supportActionBar != null) {
            // Clearing every display option removes the default title, and home-as-up is then
            // switched back on for the back arrow.
            supportActionBar!!.setDisplayOptions(0)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { v -> onToolbarBack(v) }

        findViewById<Toolbar>(R.id.toolbar)!!.setCameraDistance(3f)

        val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, null)

        if (icon != null) {
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // users of the same resource.
            icon.mutate()
            icon.setColorFilter(ContextCompat.getColor(this, R.color.my_family_color),
                    PorterDuff.Mode.SRC_ATOP)
            supportActionBar!!.setHomeAsUpIndicator(icon)
        }

        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)

        ftuManager = FtuManager(this, rootView, layoutParams)
        // The tutorial runs only when prepareFtu allows it. It records the screen size first and
        // starts InvitationFtuRunnable 250 ms later if a next key exists for this page.
        if (ftuManager!!.prepareFtu("FTU_PAGE_KEY_SEND_INVITATION")) {
            val size = Point()
            screenSize = size
            windowManager.defaultDisplay.getSize(size)
            val ftuKey = ftuManager!!.keyManager.findNextKey(this, "FTU_PAGE_KEY_SEND_INVITATION")
            if (ftuKey != null) {
                Handler().postDelayed(InvitationFtuRunnable(this), 250L)
            }
        }
        permissionManager = PermissionManagerActivity(this)

        // Pending in-app notification ids are stored as a comma-separated list. Those whose
        // notification has type 44 are marked read, removed from the system tray and dropped from
        // the stored list; other ids stay. Example: with ids 5 and 9 where only 9 has type 44,
        // only 5 is written back.
        val notificationPreferenceValue = AppSettingDefaultValue.LanguageValueEnum.getDefaultString(this,
                "ixteVo.utility.managers.CustomNotificationManager.SP_KEY_IN_APP_PROFILE_IN_CC_NOTIFICATION", null)
        val deletedIds = ArrayList<String>()
        val ids = UtilCommon.splitCsvToList(notificationPreferenceValue)

        if (ids.isNotEmpty()) {
            for (s in ids) {

                val notificationId = s.toLong()
                val inAppNotificationManager = NotificationManagerIxteVo.getInstance(this)
                val data = inAppNotificationManager.getNotificationById(notificationId)
                if (data != null && data.notificationType == 44) {
                    val notificationProfileInCC = NotificationProfileInCC()
                    notificationProfileInCC.setJson(data.content)
                    inAppNotificationManager.changeReadValue(data, true, false)
                    inAppNotificationManager.cancelSystemNotification(data)
                    deletedIds.add(s)
                }

            }

            // Ids are removed after the loop rather than during it, so the list is not changed
            // while it is being iterated.
            for (id in deletedIds) {
                ids.remove(id)
            }
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(this,
                    "ixteVo.utility.managers.CustomNotificationManager.SP_KEY_IN_APP_PROFILE_IN_CC_NOTIFICATION",
                    UtilCommon.joinStrings(ids, false))
        }
    }

    /**
     * Shows a picked contact in the card and clears any earlier message. The keys match those
     * filled by InvitationHelper.getContactInfo.
     */
    fun fillContactDetails(contactData: HashMap<String, String?>) {
        isAvailableUserText.text = ""
        isAvailableUserText.visibility = View.GONE

        nameTv.text = contactData["UserName"]
        contactTv.text = contactData["UserPhoneNumber"]
    }

    private fun onToolbarBack(v: View) {
        hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        // Code 100 is the contacts permission request from onClick; once granted, the phone picker
        // opens with result code 111.
        if (requestCode == 100) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContactFromPhone(111)
            }
            return
        }

        // A grant for request code 987 starts ScanActivity and closes this screen.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 987) {
            val intent = Intent(this, ScanActivity::class.java)
            startActivityForResult(intent, 5454)
            finish()
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun onStart() {
        super.onStart()
        // Starts a Branch session each time the screen becomes visible, with
        // SendInvitationBranchListener receiving the result.
        Branch.getInstance().initSession(SendInvitationBranchListener(this), null as Activity?)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Result code 110 fills the contact card; the number is stored in the form +<country
        // code><national number>.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            contactData = InvitationHelper.getContactInfo(this, data!!.data)
            if (contactData != null) {
                // A picked contact with neither a number nor a name is ignored.
                if (UtilCommon.isNullOrBlank(contactData!!["UserPhoneNumber"]) && UtilCommon.isNullOrBlank(contactData!!["UserName"])) {
                    return
                }

                val number = contactData!!["UserPhoneNumber"]
                var phoneNumberUtil: Phonenumber.PhoneNumber? = InvitationHelper.parsePhoneNumber(number)
                // If the number does not parse by itself, it is rejected when it starts with a
                // letter. If no dialing code is known the user is asked for one through
                // CountryCodeDialog and the method stops; otherwise the number is built with the
                // local dialing code.
                if (phoneNumberUtil == null) {
                    if (InvitationHelper.startsWithLetter(number)) {
                        Toast.makeText(this, R.string.str_enter_valid_number,
                                Toast.LENGTH_SHORT).show()
                        return
                    }

                    val code = InvitationHelper.getDialingCountryCode(this)
                    if (UtilCommon.isNullOrBlank(code)) {
                        val dialog = CountryCodeDialog.newInstance(InvitationCountryCodeListener(this))
                        dialog.show(supportFragmentManager, null)
                        return

                    } else {
                        phoneNumberUtil = InvitationHelper.buildPhoneNumber(this, number!!)
                    }
                }

                if (phoneNumberUtil != null) {
                    // Example: country code 31 and national number 612345678 give "+31612345678".
                    val phoneWithCountryCode = StringBuilder().append('+')
                            .append(phoneNumberUtil.countryCode).append(phoneNumberUtil.nationalNumber).toString()
                    contactData!!["UserPhoneNumber"] = (phoneWithCountryCode)
                    fillContactDetails(contactData!!)
                } else {
                    Toast.makeText(this, R.string.str_enter_valid_number,
                            Toast.LENGTH_SHORT).show()
                }
            }
        }


        if (resultCode == Activity.RESULT_OK) {
            // Result code 111 comes from the picker opened by onClick. It copies the picked number
            // into the edit field, which then goes through the same checks as typed text.
            if (requestCode == 111) {
                contactData = InvitationHelper.getContactInfo(this, data!!.data)
                if (contactData != null) {
                    if (UtilCommon.isNullOrBlank(contactData!!["UserPhoneNumber"]).not() || UtilCommon.isNullOrBlank(contactData!!["UserName"]).not()) {
                        val number = contactData!!["UserPhoneNumber"]
                        contactEt.setText(number)
                    }
                }
                // Redraws the module list after returning from the picker.
                findViewById<ModulePermissionView>(R.id.activityListView)!!.refresh()
            }
        }
    }

    override fun onBackPressed() {
        hideKeyboard(this)
        super.onBackPressed()
    }

    /**
     * Walks the whole view tree. Every view that is not an EditText, containers included, gets
     * ContactTouchListener, while text boxes keep their normal touch handling so they can still be
     * typed in.
     */
    fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view is EditText == false) {
            view.setOnTouchListener(ContactTouchListener(this))
        }

        //If this is a container, then iterate through all of its children.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    /**
     * Matches the whole string against Android's Patterns.PHONE, a loose format check rather than
     * a lookup of a real number.
     */
    fun isValidPhone(phone: String): Boolean {
        return Patterns.PHONE.matcher(phone).matches()
    }

    fun normalizeContact(contact: String): String {
        return InvitationHelper.makeValidPhoneContact(contact)
    }

    /**
     * Picks from the phone data URI, so the result points at one specific number rather than at a
     * whole contact. A failure to start the picker is logged and otherwise ignored.
     */
    fun pickContactFromPhone(requestCode: Int) {
        // Create an intent to "pick" a contact
        val pickIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        // Before starting the implicit intent, make sure that it will be supported

        if (pickIntent.resolveActivity(packageManager) != null) {
            // Start the Activity using the implicit Intent, and request the requestCode "reference number"
            try {
                startActivityForResult(pickIntent, requestCode)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarn(InvitationHelper::class.java.simpleName, e.toString())
            }

        }
    }

    /**
     * Validates the contact for the current mode and opens ConfirmNumberDialog. The invitation is
     * only sent from the dialog's onContactSelected callback, which calls sendInvitation; mode 3
     * skips the dialog and sends at once. Each failed check shows a red message in
     * isAvailableUserText and returns.
     */
    fun submitInvitation() {
        if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            isAvailableUserText.text = getString(R.string.str_please_check_your_internet_connection)
            isAvailableUserText.setTextColor(ContextCompat.getColor(this, R.color.medication_missed))
            isAvailableUserText.visibility = View.VISIBLE
            return
        }
        var nationalNumber = ""
        // Mode 1 works in this order: read the field, reject blank input, decide between email and
        // phone, then reject an invalid phone.
        if (navigatedFrom == 1) {
            contactToSendRequest = contactEt.text.toString().trim { it <= ' ' }
            if (UtilCommon.isNullOrBlank(contactToSendRequest)) {
                isAvailableUserText.text = getString(R.string.str_provide_contact_email_or_phone)
                isAvailableUserText.setTextColor(ContextCompat.getColor(this, R.color.medication_missed))
                isAvailableUserText.visibility = View.VISIBLE
                return
            }
            if (InvitationHelper.isValidEmail(contactToSendRequest)) {
                isEmailContact = true
            } else {
                if (!isValidPhone(normalizeContact(contactToSendRequest))) {
                    isAvailableUserText.text = getString(R.string.str_provide_valid_contact)
                    isAvailableUserText.setTextColor(ContextCompat.getColor(this, R.color.medication_missed))
                    isAvailableUserText.visibility = View.VISIBLE
                    return
                }
                // The field is rewritten in normalised form, but contactToSendRequest keeps the
                // trimmed raw text for the checks below.
                contactEt.setText(normalizeContact(contactToSendRequest))
                isEmailContact = false
            }
            if (isEmailContact) {
                if (!UtilCommon.isNullOrBlank(GlobalCache.getInstance(this).currentProfile!!.email)) {
                    // Invitations to the user's own email are blocked by a case-insensitive
                    // compare.
                    if (GlobalCache.getInstance(this).currentProfile!!.email.equals(contactToSendRequest, true)) {
                        isAvailableUserText.text = getString(R.string.str_cant_send_yourself)
                        isAvailableUserText.setTextColor(ContextCompat.getColor(this, R.color.medication_missed))
                        isAvailableUserText.visibility = View.VISIBLE
                        return
                    }
                }
                // The email is lowercased with the default locale before it goes to the dialog.
                contactToSendRequest = contactToSendRequest.lowercase(java.util.Locale.getDefault())
                val currentActivityDatas = activityDatas
                val relationId = getRelationId(selectedRelationIndex)
                val emailContact = contactToSendRequest
                // Once the contact is confirmed, the callback sends the invitation, hides the
                // keyboard and sets the activity result with the contact and NewContactTypeEmail
                // true. onActivityDataChanged lets the dialog replace the module permissions and
                // redraw the list.
                val contactListener = object : ConfirmNumberDialog.contactSelectedListener {
                    override fun onContactSelected(contact: String) {
                        contactEt.setText(contact)
                        sendInvitation(contact)
                        setHiddenKeyboardMode(this@SendInvitationForAllCaseActivity)
                        val intent = Intent()
                        intent.putExtra("NewContactData", contact)
                        intent.putExtra("NewContactTypeEmail", true)
                        setResult(Activity.RESULT_OK, intent)
                    }

                    override fun onActivityDataChanged(activityDatas: ArrayList<ActivityData>) {
                        this@SendInvitationForAllCaseActivity.activityDatas = activityDatas
                        findViewById<ModulePermissionView>(R.id.activityListView)
                                .setData(this@SendInvitationForAllCaseActivity.activityDatas)
                    }
                }
                val confirmDialog = ConfirmNumberDialog()
                confirmDialog.dialogType = 12
                val bundle = Bundle()
                bundle.putString(ConfirmNumberDialog.emailKey, emailContact)
                bundle.putInt(ConfirmNumberDialog.famTypeKey, relationId)
                // The cast requires activityDatas to be an ArrayList at run time.
                bundle.putParcelableArrayList(ConfirmNumberDialog.modulesKey, currentActivityDatas as ArrayList<ActivityData>)
                confirmDialog.arguments = bundle
                confirmDialog.contactListener = contactListener
                confirmDialog.show(supportFragmentManager, null)
                return
            }
            // The self-invite check for phones compares the profile phone with the typed text,
            // ignoring case.
            if (!UtilCommon.isNullOrBlank(GlobalCache.getInstance(this).currentProfile!!.phone)) {
                if (GlobalCache.getInstance(this).currentProfile!!.phone.equals(contactToSendRequest, true)) {
                    isAvailableUserText.text = getString(R.string.str_cant_send_yourself)
                    isAvailableUserText.setTextColor(ContextCompat.getColor(this, R.color.medication_missed))
                    isAvailableUserText.visibility = View.VISIBLE
                    return
                }
            }
            // International prefix "00" is turned into "+"
            if (contactToSendRequest.startsWith("00")) {
                // All leading zeros become one plus sign unless the string is only zeros. Example:
                // "0031612345678" becomes "+31612345678".
                contactToSendRequest = Regex("^0+(?!\$)").replaceFirst(contactToSendRequest, "+")
            }
            // A direct parse leaves countryCode as ""; a failed parse takes the dialing code and
            // builds the number only when that code is not blank. countryCode ends up null only if
            // no dialing code is returned.
            var number: Phonenumber.PhoneNumber? = InvitationHelper.parsePhoneNumber(contactToSendRequest)
            var countryCode: String?
            if (number == null) {
                if (InvitationHelper.startsWithLetter(contactToSendRequest)) {
                    isAvailableUserText.text = getString(R.string.str_provide_valid_contact)
                    isAvailableUserText.setTextColor(ContextCompat.getColor(this, R.color.medication_missed))
                    isAvailableUserText.visibility = View.VISIBLE
                    return
                }
                countryCode = InvitationHelper.getDialingCountryCode(this)
                if (!UtilCommon.isNullOrBlank(countryCode)) {
                    number = InvitationHelper.buildPhoneNumber(this, contactToSendRequest)
                }
            } else {
                countryCode = ""
            }
            if (number != null) {
                // Re-parse the national number with the region of the matching country code
                val countryCodes = resources.getStringArray(R.array.CountryCodes)
                // Each CountryCodes entry is split on commas into a numeric code and a region. The
                // first entry whose code equals the parsed country code is used to re-parse the
                // national digits for that region; a parse failure keeps the earlier number.
                for (item in countryCodes) {
                    val parts = item.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (parts[0] != "" + number!!.countryCode) {
                        continue
                    }
                    val regionCode = parts[1]
                    val nationalPart = number.nationalNumber.toString()
                    try {
                        number = PhoneNumberUtil.getInstance().parse(nationalPart, regionCode)
                    } catch (e: NumberParseException) {
                        e.printStackTrace()
                    }
                    break
                }
                // Example: a number parsed as +31 612345678 gives countryCode "+31" and
                // nationalNumber "612345678".
                countryCode = "+" + number!!.countryCode
                nationalNumber = "" + number.nationalNumber
            }
            // Input that could not be parsed falls back to the raw text as the national number.
            if (UtilCommon.isNullOrBlank(nationalNumber)) {
                nationalNumber = contactToSendRequest
            }
            // With no dialing code at all, leading zeros are stripped, so "0612345678" is passed
            // on as "612345678".
            if (countryCode == null) {
                while (nationalNumber[0].toString() == "0") {
                    nationalNumber = nationalNumber.substring(1, nationalNumber.length)
                }
            }
            // The callback records the confirmed contact in contactToSendRequest and contactTv,
            // then sends the invitation and sets the activity result with NewContactTypeEmail
            // false.
            val fragment: DialogFragment = ConfirmNumberDialog.newInstance(activityDatas, getRelationId(selectedRelationIndex),
                    nationalNumber, countryCode, object : ConfirmNumberDialog.contactSelectedListener {
                override fun onContactSelected(contact: String) {
                    contactToSendRequest = contact
                    contactTv.text = contact
                    sendInvitation(contact)
                    setHiddenKeyboardMode(this@SendInvitationForAllCaseActivity)
                    val intent = Intent()
                    intent.putExtra("NewContactData", contact)
                    intent.putExtra("NewContactTypeEmail", false)
                    setResult(Activity.RESULT_OK, intent)
                }

                override fun onActivityDataChanged(activityDatas: ArrayList<ActivityData>) {
                    this@SendInvitationForAllCaseActivity.activityDatas = activityDatas
                    findViewById<ModulePermissionView>(R.id.activityListView)
                            .setData(this@SendInvitationForAllCaseActivity.activityDatas)
                }
            })
            // The dialog is skipped while the activity is finishing, so it is never attached to an
            // activity on its way out.
            if (!isFinishing) {
                fragment.show(supportFragmentManager, null)
            }
            return
        }
        // Mode 2 reads the number from the read-only contactTv. It uses the same validation and
        // parsing as mode 1, without the "00" rewrite, the CountryCodes re-parse or the zero
        // stripping.
        if (navigatedFrom == 2) {
            contactToSendRequest = contactTv.text.toString().trim { it <= ' ' }
            if (UtilCommon.isNullOrBlank(contactToSendRequest)) {
                isAvailableUserText.text = getString(R.string.str_provide_contact_phone)
                isAvailableUserText.setTextColor(ContextCompat.getColor(this, R.color.medication_missed))
                isAvailableUserText.visibility = View.VISIBLE
                return
            }
            if (!isValidPhone(normalizeContact(contactToSendRequest))) {
                isAvailableUserText.text = getString(R.string.str_provide_valid_contact)
                isAvailableUserText.setTextColor(ContextCompat.getColor(this, R.color.medication_missed))
                isAvailableUserText.visibility = View.VISIBLE
                return
            }
            if (!UtilCommon.isNullOrBlank(GlobalCache.getInstance(this).currentProfile!!.phone)) {
                if (GlobalCache.getInstance(this).currentProfile!!.phone.equals(contactToSendRequest, true)) {
                    isAvailableUserText.text = getString(R.string.str_cant_send_yourself)
                    isAvailableUserText.setTextColor(ContextCompat.getColor(this, R.color.medication_missed))
                    isAvailableUserText.visibility = View.VISIBLE
                    return
                }
            }
            var number: Phonenumber.PhoneNumber? = InvitationHelper.parsePhoneNumber(contactToSendRequest)
            var countryCode: String?
            if (number == null) {
                if (InvitationHelper.startsWithLetter(contactToSendRequest)) {
                    isAvailableUserText.text = getString(R.string.str_provide_valid_contact)
                    isAvailableUserText.setTextColor(ContextCompat.getColor(this, R.color.medication_missed))
                    isAvailableUserText.visibility = View.VISIBLE
                    return
                }
                countryCode = InvitationHelper.getDialingCountryCode(this)
                if (!UtilCommon.isNullOrBlank(countryCode)) {
                    number = InvitationHelper.buildPhoneNumber(this, contactToSendRequest)
                }
            } else {
                countryCode = ""
            }
            if (number != null) {
                countryCode = "+" + number.countryCode
                nationalNumber = "" + number.nationalNumber
            }
            ConfirmNumberDialog.newInstance(activityDatas, getRelationId(selectedRelationIndex),
                    nationalNumber, countryCode, object : ConfirmNumberDialog.contactSelectedListener {
                override fun onContactSelected(contact: String) {
                    contactToSendRequest = contact
                    contactTv.text = contact
                    sendInvitation(contact)
                    setHiddenKeyboardMode(this@SendInvitationForAllCaseActivity)
                    val intent = Intent()
                    intent.putExtra("NewContactData", contact)
                    intent.putExtra("NewContactTypeEmail", false)
                    setResult(Activity.RESULT_OK, intent)
                }

                override fun onActivityDataChanged(activityDatas: ArrayList<ActivityData>) {
                    this@SendInvitationForAllCaseActivity.activityDatas = activityDatas
                    findViewById<ModulePermissionView>(R.id.activityListView)
                            .setData(this@SendInvitationForAllCaseActivity.activityDatas)
                }
            }).show(supportFragmentManager, null)
            return
        }
        // Mode 3 sends straight away, with no validation or confirmation dialog.
        if (navigatedFrom == 3) {
            sendInvitation(contact)
        }
    }

    /**
     * Builds the FamProfile that is sent. It holds the user's profile id, the relation id for
     * selectedRelationIndex, only the modules whose isAllowed is true, and status 1.
     */
    fun sendInvitation(contact: String) {
        if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            ViewUtilities.showNoInternetMessage(this)
            return
        }
        val familyProfile = FamProfile()
        val profile = GlobalCache.getInstance(this).currentProfile
        familyProfile.profileID = profile!!.profileID
        familyProfile.famType = getRelationId(selectedRelationIndex)
        val modulesArray = activityDatas
        val activitiesArray = java.util.ArrayList<Modules>()
        if (modulesArray.isNotEmpty()) {
            for (activityData in modulesArray) {
                if (activityData.isAllowed) {
                    val module = Modules()
                    module.moduleID = activityData.moduleID
                    module.moduleName = activityData.moduleName
                    module.moduleGroup = activityData.moduleGroup
                    activitiesArray.add(module)
                }
            }
        }

        familyProfile.famModules = activitiesArray
        familyProfile.status = 1

        // The contact lands in a different field per mode: email or phone for 1, phone for 2, and
        // famID plus sourceProfile's display name for 3. Mode 3 therefore needs sourceProfile to
        // be set.
        when (navigatedFrom) {
            1 -> if (isEmailContact) {
                familyProfile.famEmail = contact
            } else {
                familyProfile.famPhone = contact
            }
            2 -> familyProfile.famPhone = contact
            3 -> {
                familyProfile.famID = contact
                familyProfile.famName = sourceProfile!!.displayName
            }
        }


        // A photo is attached only to suggested contacts; it stays null when none was passed.
        if (isSuggestedContact) {
            familyProfile.famPhoto = suggestedPhoto
        }

        val model = viewModel!!
        // The MediatorLiveData relays the saveFam result. Its observer is bound to this activity's
        // lifecycle, so InvitationResultObserver2 gets results only while the screen is active.
        val result = MediatorLiveData<Resource<FamProfile>>()
        result.addSource(model.fnfRepository.saveFam(familyProfile)) { result.postValue(it) }
        result.observe(this, InvitationResultObserver2(this))


    }

    /**
     * Acts only when a view has focus, because the window token is taken from the focused view.
     */
    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        if (activity.currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Takes a spinner position, so position 0 returns the placeholder's relationID.
     */
    fun getRelationId(position: Int): Int {
        return relations!![position].relationID
    }

    /**
     * Only the phone contact button is handled. With READ_CONTACTS granted the picker opens with
     * code 111; otherwise permission is requested with code 100, which onRequestPermissionsResult
     * handles.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.phoneContactButton -> if (PermissionManagerActivity.hasPermission(permissionManager.context, Manifest.permission.READ_CONTACTS)) {
                pickContactFromPhone(111)
            } else {
                permissionManager.requestPermission(
                        Manifest.permission.READ_CONTACTS, this.getString(R.string.contact_permission), 100)
            }
        }
    }

    /**
     * Broadcasts only when a suggested contact was sent unchanged, compared case-insensitively
     * with the original, so the suggestion page learns which source was invited.
     * contactToSendRequest must already be set by submitInvitation or by the confirm dialog.
     */
    fun broadcastSuggestedInvite() {
        if (isSuggestedContact) {
            if (originalContactToSendRequest.equals(contactToSendRequest, true)) {
                val intent = Intent("SendInvitationActivity.FILTER_SUGGESTED_INVITED")
                intent.putExtra("EXTRA_SOURCE_ID", sourceIDFromSuggestion)
                //tell the suggestion page which source was invited
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }
    }

    //==============add self to family or add sender to family =====================//

    override fun onDismissed() {
        // In mode 3 closing the corporate join dialog also leaves the screen, hiding the keyboard
        // first; in other modes nothing happens.
        if (navigatedFrom == 3) {
            hideKeyboard(this@SendInvitationForAllCaseActivity)
            super@SendInvitationForAllCaseActivity.onBackPressed()
        }
    }

    override fun onJoinConfirmed(corporateProfileID: String) {
        // Confirming the join in mode 3 leaves the screen in the same way as dismissing the
        // dialog.
        if (navigatedFrom == 3) {
            hideKeyboard(this@SendInvitationForAllCaseActivity)
            super@SendInvitationForAllCaseActivity.onBackPressed()
        }
    }

    /**
     * Finds the list position of a relation id through indexOfRelation on the list that includes
     * the placeholder.
     */
    fun getRelationPosition(index: Int): Int {
        return BaseFragmentDagger_MembersInjector.indexOfRelation(this.relations, index)
    }

    companion object {

        const val DEFAULT_INT = 0


        /**
         * Static so the dialog callbacks can keep the keyboard hidden for this activity's window
         * after a contact is confirmed.
         */
        @JvmStatic
        fun setHiddenKeyboardMode(activity: SendInvitationForAllCaseActivity) {
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }
}

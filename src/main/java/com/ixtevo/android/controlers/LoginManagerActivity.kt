/*
 * Runs sign-in for five login types as a four-page view pager: a page chosen by login type, a code
 * page, a name-and-picture page and a gender page. Each flow's first step (Google account, email
 * security code, Firebase phone code or recovery lookup) fills the shared profile field, and
 * server replies come back through listener classes that receive this activity.
 * PostProcessOnProfile waits until profile, photo and settings events have all arrived, may send
 * the user to the name or gender pages, and then runs once in the background to fetch or encrypt
 * and save the activity profile. saveProfileAndLogin stores the result locally and starts the next
 * activity.
 */
package com.ixtevo.android.controlers

import android.accounts.Account
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logDebug
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logDebugException
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logError
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logErrorException
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logWarn
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logWarnException
import com.ixtevo.android.controlers.common.GalleryWithCameraBottomSheetFragment
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.common.listeners.ImageSelectionListener
import com.ixtevo.android.controlers.common.listeners.PhoneVerificationFragmentListener
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity
import com.ixtevo.android.controlers.home.ResourceLoadActivity
import com.ixtevo.android.controlers.home.dialog.CompletableProgressDialog
import com.ixtevo.android.controlers.login.GenderSelectionFragment
import com.ixtevo.android.dal.ddl.DBCommon
import com.ixtevo.android.databinding.ActivityLoginNewBinding
import com.ixtevo.android.logger.model.CircleLog.createEvent
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.ProfileKeys
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.SaveActivityProfileErrorListener
import com.ixtevo.android.utilities.SaveActivityProfileResponseListener
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.ProfileServerCallHelper
import com.ixtevo.android.utilities.SNSRegistrationUtil
import com.ixtevo.android.utilities.SensitiveProfileByIdResponseListener
import com.ixtevo.android.utilities.UtilCommon.isNullOrBlank
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.firebase.FirebaseAuthError
import com.ixtevo.android.utilities.managers.LoginAPIManager
import com.ixtevo.android.utilities.managers.LoginProfileKeysErrorListener
import com.ixtevo.android.utilities.managers.LoginProfileKeysResponseListener
import com.ixtevo.android.utilities.managers.ValidateSecurityCodeErrorListener
import com.ixtevo.android.utilities.managers.ValidateSecurityCodeResponseListener
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.HttpTransport
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.people.v1.PeopleService
import com.google.api.services.people.v1.model.Date
import com.google.api.services.people.v1.model.Person
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider

import app.login.ActivityProfileListener
import app.login.AuthSuccessListener
import app.login.ErrorResetFinishRunnable
import app.login.LoginFailureListener
import app.login.LoginFinishRunnable
import app.login.LoginResponseListener
import app.login.ProfileResponseListener
import app.login.PublicKeyResponseListener
import app.login.ResetRunnable
import app.login.ResumeLoginRunnable
import app.login.RetryErrorRunnable
import app.login.SensitiveProfileRequestListener
import app.login.SubmitCodeResponseListener
import app.login.VerificationCodeSentListener
import app.login.VerifyThirdPartyListener
import com.ixtevo.android.utilities.ServerCallErrorListener

import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Implements the callback interfaces of the login page fragments, so pages report user input here
 * and this class moves the pager between pages.
 */
class LoginManagerActivity : SupportActivity(), FragmentGmailLogin.OnReceiveSignInResult,
    FragmentVerifySecurityCode.OnSecurityData, FragmentTakeNameAndPicture.OnReceiveBasicDataListener,
    ImageSelectionListener, FragmentTakeEmail.OnEmailListener,
    PhoneVerificationFragmentListener,FragmentRecovery.RecoveryInterfaces,
    GenderSelectionFragment.GenderSelectionFragmentListener
{
    // Set by onCodeSent for the latest phone code request and needed by onPhoneVerificationCode to
    // build the credential; null until a code has been sent.
    var verificationId: String? = null
    // Created on the first picture click and reused afterwards.
    var galleryFragment: GalleryWithCameraBottomSheetFragment? = null
    // Pager pages in display order; every login type ends up with four: index 0 a type-specific
    // page, 1 the code page (SubmitConfirmationCodeLoginFragment for type 3,
    // FragmentVerifySecurityCode otherwise), 2 FragmentTakeNameAndPicture, 3
    // GenderSelectionFragment. Code across the class reaches pages by these fixed indexes.
    lateinit var fragments: ArrayList<BaseFragment>
    lateinit var pagerAdapter: LoginPagerAdapter
    lateinit var binding: ActivityLoginNewBinding
    lateinit var fbFragment: FragmentFaceBook
    // Read from the LoginType intent extra; it selects the first page in onCreate, the back
    // behaviour on page 2, and the data reset in PostProcessOnProfile for type 4.
    var loginType: Int = 0
    // Set in the status 1 branch of PostProcessOnProfile to whether loginType is 2;
    // saveProfileAndLogin then stores the email verification flag and time.
    var needEmailVerification: Boolean = false
    // Blocking spinner used by showProgress and hideProgress, separate from completableDialog,
    // which shows the phone-flow messages.
    var progressDialog: ProgressDialog? = null
    var completableDialog: CompletableProgressDialog? = null
    var phoneNumber: String? = null
    // Token from onCodeSent, passed back to verifyPhoneNumber only when resending.
    var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    // Set in onDestroy; the phone verification callbacks check it and return before touching
    // views.
    var destroyed: Boolean = false
    // Only assigned in the loginType 3 branch of onCreate; onCodeSent posts ResumeLoginRunnable
    // through it.
    lateinit var handler: Handler
    // Set to the small image path by onImageSelected and cleared when back is pressed on page 2;
    // PostProcessOnProfile compresses the photo only when this equals the literal "Data".
    var editedImagePath: String? = null
    // Guards onSignInSuccess so only the first call proceeds; a later call finishes the activity.
    var googleSignInHandled: Boolean = false
    // Profile built up across all steps; onCreate and each startPhoneVerification replace it with
    // a new empty Profile.
    var profile: Profile? = null
    // Profile passed in through the EXTRA_PROFILE intent extra; onRecoveryRequested requires it to
    // be non-null.
    var extraProfile: Profile? = null
    // Created once in onCreate; as an AsyncTask it can be executed only once, which its finished
    // flag guards.
    lateinit var postProcessor:PostProcessOnProfile
    // Written in PostProcessOnProfile.doInBackground (false for loginType 4, otherwise whether
    // status is 2) and passed to saveToDB.
    var isNewProfile: Boolean = false

    // Asks the sensitive profile server for the profile found during recovery, sending only its
    // sensitiveID and SNSID; ProfileResponseListener handles the reply. The !! throws when the
    // activity was started without EXTRA_PROFILE.
    override fun onRecoveryRequested() {
        val foundProfile = extraProfile!!
        val listener = ProfileResponseListener(this)
        val request = Profile()
        request.sensitiveID = foundProfile.sensitiveID
        request.SNSID = foundProfile.SNSID
        val jSon = request.getJSon()
        logDebug("ProfileServerCallHelper", "getSensitiveProfileByID request: $jSon")
        // The manager and builder are linked both ways, build() runs before builder.request is
        // queued, and tagging with TAG lets onDestroy cancel the request; fetchProfileKeys,
        // doInBackground and onSubmitCode follow the same sequence.
        val manager = VolleyRequestManager.getInstance(this)
        val builder = JsonRequestBuilder(
            manager.context, "api/SensitiveProfile/GetASensitiveProfileByID", jSon,
            SensitiveProfileByIdResponseListener(listener)
        )
        manager.requestBuilder = builder
        builder.requestManager = manager
        builder.errorListener = ServerCallErrorListener(listener)
        builder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER
        builder.tag = TAG
        builder.build()
        builder.requestManager.addToRequestQueue(builder.request)
    }

    // Stores the name and picture from page 2 and moves on to page 3, the gender page; ignored
    // when there is no profile.
    override fun onBasicDataEntered(name: String, picturePath: String?) {
        if(profile==null) return
        profile!!.name=name
        profile!!.profilePhoto=picturePath
        binding.viewPager.currentItem=3
    }

    // Builds a phone credential from the typed code and the stored verificationId. If no code was
    // sent yet, verificationId is null, the !! throws, and the catch only logs and closes the
    // progress dialog.
    override fun onPhoneVerificationCode(confirmationCode: String) {
        try {
            val message = getString(R.string.verifying)
            showProgressWithMessage(message)
            logDebug(TAG, "submitConfirmationCode @" + getString(R.string.verifying))
            val credential = PhoneAuthProvider.getCredential(verificationId!!, confirmationCode)
            signInWithPhoneCredential(credential)
        } catch (e: Exception) {
            logError(TAG, e.toString())
            dismissProgressDialog()
        }
    }

    // Closes the phone-flow dialog and clears the field, so the next showProgressWithMessage
    // creates a fresh one; dismissAllowingStateLoss avoids an exception when instance state is
    // already saved.
    fun dismissProgressDialog() {
        if (completableDialog != null) {
            completableDialog!!.dismissAllowingStateLoss()
            completableDialog = null
        }
    }

    // Starts a new verification without the resend token and shows the verifying message.
    override fun onPhoneVerificationDone() {
        startPhoneVerification(phoneNumber, false)
        val message = getString(R.string.verifying)
        showProgressWithMessage(message)
    }

    // Three events counted by PostProcessOnProfile; continuation starts only after all three have
    // been reported.
    interface UserDataRetriveEvents {
        fun onProfileFetched()
        fun onPhotoFetched()
        fun onSettingsFetched()
    }

    override fun onImageSelectionCleared() {
        if (galleryFragment != null)
            galleryFragment!!.dismiss()
    }

    // Requests the code again, reusing resendToken, and shows the resending message.
    override fun onPhoneVerificationBack() {
        startPhoneVerification(phoneNumber, true)
        val message = getString(R.string.str_resending)
        showProgressWithMessage(message)

    }

    override fun onPhoneNumberEntered(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    // Re-enables the send-code button on page 0 and the submit button on page 1. Outside the phone
    // flow neither page has the matching type, so nothing changes.
    fun resetConfirmButtons() {
        val currentFragment: Fragment = fragments[0]
        if (currentFragment is LoginVerifyPhoneNumberFragment) {
            val binding = currentFragment.binding
            if (binding != null) {
                binding.sendCodeButton.isClickable = true
                binding.sendCodeButton.isEnabled = true
            }
        }
        val newfrg = getCurrentFragment()

        if (newfrg is SubmitConfirmationCodeLoginFragment) {
            newfrg.mBinding.submitConfirmationCode.isClickable = true
            newfrg.mBinding.submitConfirmationCode.isEnabled = true
        }

    }

    // Sends a new email security code only when an email is already stored;
    // VerificationCodeSentListener handles the reply.
    override fun onResendCode() {
        if (profile != null) {
            if (!isNullOrBlank(profile!!.email)) {
                val logEvent = createEvent("", "RESEND_VERIFICATION_CODE")
                LoggerService.enqueueLog(this, logEvent)
                LoginAPIManager.sendSecurityCode(
                    this, TAG, profile!!.email,
                    1, VerificationCodeSentListener(this)
                )
            }
        }
    }

    // Joins the asynchronous profile, photo and settings results, then runs the fetch or save step
    // off the main thread.
    inner class PostProcessOnProfile : AsyncTask<Void, Void, Void>() {
        /**
         * Flags set from callbacks; whichever event arrives last, with the other two already set,
         * triggers checkAndContinue. Example: profile, then settings, then photo: only
         * onPhotoFetched sees all three true.
         */
        var profileFetched: Boolean = false
        var settingsFetched: Boolean = false
        var photoFetched: Boolean = false
        var finished: Boolean = false
        val userDataEvents: UserDataRetriveEvents = object : UserDataRetriveEvents {
            override
            fun onProfileFetched() {
                profileFetched = true
                if (photoFetched && settingsFetched && !finished)
                    checkAndContinue()
            }

            override
            fun onPhotoFetched() {
                photoFetched = true
                if (profileFetched && settingsFetched && !finished)
                    checkAndContinue()
            }

            override
            fun onSettingsFetched() {
                settingsFetched = true
                if (photoFetched && profileFetched && !finished)
                    checkAndContinue()
            }

            // Before the task runs, a profile whose status is not 2 must have a name and a sex
            // other than 0 or 3; 0 and 3 are the values RequestGoogleAccountAsync gives to an
            // "unknown" or unrecognised gender.
            fun checkAndContinue() {
                if (!finished) {
                    if (profile!!.status != 2) {
                        // missing name or gender: ask the user first
                        if (isNullOrBlank(profile!!.name) || profile!!.sex == 0 || profile!!.sex == 3) {
                            // Copies the current photo and name into page 2 for the user to
                            // complete; finished stays false, so a later event call runs this
                            // check again.
                            val fragment: FragmentTakeNameAndPicture =
                                    fragments[2] as FragmentTakeNameAndPicture
                            val picturePath = profile!!.profilePhoto
                            val name = profile!!.name
                            fragment.run {
                                profilePicturePath=picturePath
                                this.name=name
                                setProfilePicture(picturePath)
                                setNameText(name)
                            }
                            // Stays on page 3 if the user is already choosing a gender; otherwise
                            // shows page 2.
                            if (binding.viewPager.currentItem != 3) {
                                binding.viewPager.currentItem = 2
                            }
                            return
                        }
                    }
                    // Set before execute() because an AsyncTask throws if executed a second time.
                    finished = true
                    this@PostProcessOnProfile.execute()
                }
            }

        }

        /**
         * Posts ResetRunnable to the main thread; used when doInBackground finds no usable status.
         */
        fun runUiCallback() {
            runOnUiThread(ResetRunnable(this@LoginManagerActivity))
        }

        /**
         * Runs on a worker thread. For loginType 4 it first wipes app data while carrying some
         * settings over, then branches on profile status: 2 fetches the activity profile, 1
         * encrypts and saves it, anything else reports an error and finishes.
         */
        override fun doInBackground(vararg aVoid: Void?): Void? {
            if (loginType == 4) {
                // The public key, locale, both acknowledgement flags and the geo info code are
                // read before clearAppData so they can be handed back after it.
                val pub =
                        AppSettingDefaultValue.LanguageValueEnum.getDefaultString(this@LoginManagerActivity, "com.ixteVo.spKeys..publicKey", "")
                val storeLocal =
                        getPreferredLocaleCode()
                val famConAck =
                        AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this@LoginManagerActivity, "com.ixteVo.spKeys.family_connect_ack", false)
                val stepAck =
                        AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this@LoginManagerActivity, "com.ixteVo.spKeys.steps_connect_ack", false)
                val code =
                        BaseFragmentDagger_MembersInjector.getGeoInfoCode(this@LoginManagerActivity, "")
                AppHelper.clearAppData(this@LoginManagerActivity)
                // hasStoredDefaultLocale and isGeoInfoEnabled receive the values saved above, and
                // the two flags and the public key are written back with the put methods.
                BaseFragmentDagger_MembersInjector.hasStoredDefaultLocale(this@LoginManagerActivity, storeLocal)

                AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(
                    this@LoginManagerActivity,
                    "com.ixteVo.spKeys.family_connect_ack", famConAck
                )
                AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(
                    this@LoginManagerActivity,
                    "com.ixteVo.spKeys.steps_connect_ack", stepAck
                )
                MedWidgetsConstants.updateWidgets(this@LoginManagerActivity)
                AppSettingDefaultValue.LanguageValueEnum.putDefaultString(this@LoginManagerActivity, "com.ixteVo.spKeys..publicKey", pub)
                BaseFragmentDagger_MembersInjector.isGeoInfoEnabled(this@LoginManagerActivity, code)
                isNewProfile = false
            } else {
                isNewProfile = profile!!.status == 2
            }
            // IsNewAccount stored here is read later by saveProfileAndLogin to fill
            // IS_EDIT_EXTRA_KEY.
            if (profile!!.status == 2) {
                AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(
                    this@LoginManagerActivity,
                    "com.ixteVo.spKeys.IsNewAccount", true
                )
                // The profile is decrypted locally, then its activity profile is requested;
                // ActivityProfileListener also receives this task.
                profile!!.decryptProfileData()
                ProfileServerCallHelper.fetchActivityProfile(
                    this@LoginManagerActivity, TAG,
                    profile!!.profileID, ActivityProfileListener(this@LoginManagerActivity, this)
                )
                return null
            } else if (profile!!.status == 1) {
                // needEmailVerification becomes true only for loginType 2.
                needEmailVerification = loginType==2
                // Continues only when exactly two RSA keys are present; otherwise
                // RetryErrorRunnable runs on the main thread.
                if (profile!!.rsaKeys != null && profile!!.rsaKeys!!.size == 2) {
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(
                        this@LoginManagerActivity,
                        "com.ixteVo.spKeys.IsNewAccount", false
                    )
                    try {
                        // A new AES key sits Base64 encoded in encKey while encryptProfileData
                        // runs, then encKey is replaced by the same key encrypted with the profile
                        // public key. Any exception posts ErrorResetFinishRunnable and ends the
                        // task.
                        val aesKey = Base64.encodeToString(CryptoUtil.generateAesKey(), Base64.NO_WRAP)
                        profile!!.encKey = aesKey
                        var photoPath: String? = profile!!.profilePhoto
                        // Compression runs only when editedImagePath is "Data"; the second entry
                        // of compressThumbnail's result becomes profilePhoto when it is not blank.
                        if ("Data" == editedImagePath) {
                            photoPath = if (isNullOrBlank(photoPath)) null else ImageUtils.compressThumbnail(
                                this@LoginManagerActivity,
                                File(photoPath!!)
                            )?.get(1)

                            if (!isNullOrBlank(photoPath)) {
                                profile!!.profilePhoto = photoPath
                            }
                        }
                        profile!!.encryptProfileData(true)
                        // Deletes the file at photoPath after encryption; when no compression ran,
                        // this is the original profilePhoto path.
                        if (!isNullOrBlank(photoPath)) {
                            FileUtils.deleteFile(photoPath)
                        }
                        val encAesKey =
                                CryptoUtil.encryptRsa(profile!!.getProfilePublicKey(), Base64.decode(aesKey, Base64.NO_WRAP))
                        profile!!.encKey = encAesKey
                    } catch (e: Exception) {
                        logErrorException(TAG, e)
                        runOnUiThread(ErrorResetFinishRunnable(this@LoginManagerActivity))
                        return null
                    }
                    // A pending language setting, if any, is copied into the profile before the
                    // save request is built.
                    val data: AppSetting? = AppSettingDefaultValue.LanguageValueEnum.getPendingLanguage(this@LoginManagerActivity)
                    if (data != null)
                        profile!!.setLanguage(data.settings_Value)
                    // The activity profile goes to SaveActivityProfile; success and error both
                    // reach SensitiveProfileRequestListener, which also receives this task.
                    val listener = SensitiveProfileRequestListener(this@LoginManagerActivity, this)
                    val jSon = profile!!.getActivityProfile().getJSon()
                    logDebug("ProfileServerCallHelper", " request save activity profile $jSon")
                    val manager = VolleyRequestManager.getInstance(this@LoginManagerActivity)
                    val builder = JsonRequestBuilder(
                        manager.context, "api/Profile/SaveActivityProfile", jSon,
                        SaveActivityProfileResponseListener(listener)
                    )
                    manager.requestBuilder = builder
                    builder.requestManager = manager
                    builder.errorListener = SaveActivityProfileErrorListener(listener)
                    builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
                    builder.tag = TAG
                    builder.build()
                    builder.requestManager.addToRequestQueue(builder.request)
                    return null
                } else {
                    logError(
                        TAG, String.format(
                            "Profile SID: %s PID: %s has problem with key generation",
                            profile!!.sensitiveID, profile!!.profileID
                        )
                    )
                    runOnUiThread(RetryErrorRunnable(this@LoginManagerActivity))
                }
            } else {
                // Any status other than 1 or 2 shows a retry toast on the main thread, posts
                // ResetRunnable and finishes the activity.
                logError(TAG, "no profile status found")
                runOnUiThread {
                    Toast.makeText(
                        this@LoginManagerActivity,
                        R.string.please_retry_there_was_some_internal_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                runUiCallback()
                finish()
            }
            return null
        }
    }

    // Handles the Google sign-in result: the first call sends the account's email and ID token,
    // with accountType 5, to verifyThirdPartyAccount; a null account or any later call finishes
    // the activity.
    override fun onSignInSuccess(profile: GoogleSignInAccount?) {
        if (!googleSignInHandled) {
            googleSignInHandled = true
        } else {
            finish()
            return
        }
        if (profile != null) {
            this.profile!!.email = profile.email
            this.profile!!.IDToken = profile.idToken
            this.profile!!.accountType = 5
            LoginAPIManager.verifyThirdPartyAccount(
                this,
                TAG,
                this.profile!!.getJSon(),
                VerifyThirdPartyListener(this, profile)
            )
        } else {
            finish()
        }
    }

    // Requests the profile's keys from the profile locker server, sending the sensitiveID, the
    // status and whether a public key is already stored; PublicKeyResponseListener handles both
    // outcomes.
    fun fetchProfileKeys() {
        val sensitiveId = profile!!.sensitiveID
        val hasPublicKey = !isNullOrBlank(profile!!.publicKey)
        val status = profile!!.status
        val profileKeys = ProfileKeys()
        profileKeys.sensitiveID = sensitiveId
        profileKeys.setHasPublicKey(hasPublicKey)
        profileKeys.status = status
        val jSon = profileKeys.getJSon()
        val listener = PublicKeyResponseListener(this)
        logDebug(
            "LoginAPIManager",
            "API: " + Constants.SENSITIVE_PROFILE_SERVER + "api/ProfileKeys/GetKeysOfAProfile" + " Data: " + jSon
        )
        val manager = VolleyRequestManager.getInstance(this)
        val builder = JsonRequestBuilder(
            manager.context, "api/ProfileKeys/GetKeysOfAProfile", jSon,
            LoginProfileKeysResponseListener(listener)
        )
        manager.requestBuilder = builder
        builder.requestManager = manager
        builder.errorListener = LoginProfileKeysErrorListener(listener)
        builder.serverUrl = Constants.PROFILE_LOCKER_SERVER
        builder.tag = TAG
        builder.build()
        builder.requestManager.addToRequestQueue(builder.request)
    }

    // Status 6 gives the corporate-account message; any other status gives the generic retry
    // message.
    fun getLoginErrorMessage(status: Int): String {
        val message: String
        message = if (status == 6) {
            getString(R.string.error_msg_corporate_account_login)
        } else {
            getString(R.string.please_retry_there_was_some_internal_error)
        }
        return message
    }

    // Returns page 1 whatever the pager shows: SubmitConfirmationCodeLoginFragment in the phone
    // flow, FragmentVerifySecurityCode otherwise.
    fun getCurrentFragment(): Fragment? {
        return fragments[1]
    }

    // Sign-in errors are only logged before the activity closes.
    override fun onSignInError(status: Int, message: String?) {
        logDebug(TAG, "Google Error Code: $status Message: $message")
        finish()
    }

    // Shows an internet-connection toast, then closes the activity.
    override fun onConnectionError(status: Int) {
        logDebug(TAG, "Google Error Code: $status")
        Toast.makeText(
            this@LoginManagerActivity,
            R.string.str_please_check_your_internet_connection,
            Toast.LENGTH_SHORT
        ).show()
        finish()


    }

    // Stores the chosen sex and fetches the profile keys under the blocking spinner.
    override fun onGenderSelected(genderValue: Int) {
        profile!!.sex = genderValue
        showProgress()
        fetchProfileKeys()
    }

    // Stores the email and requests a security code for it; LoginResponseListener handles the
    // reply. Ignored when there is no profile.
    override fun onEmailEntered(email: String) {
        val profile = profile ?: return
        profile.email = email
        showProgress()
        LoginAPIManager.sendSecurityCode(
            this, TAG, profile.email,
            1, LoginResponseListener(this)
        )
    }

    // Forwards every activity result to each fragment attached to the fragment manager, so pages
    // and dialogs receive results started through the activity.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (f in supportFragmentManager.fragments) {
            f.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Back moves by page. Example for loginType 2: page 3 goes to 2, page 2 resets the buttons and
    // goes to 0, page 1 does the same, page 0 leaves. For types 0, 1 and 4, back on page 2 leaves
    // the activity.
    override fun onBackPressed() {
        if (binding.viewPager.currentItem == 0) {
            super.onBackPressed()
        } else if (binding.viewPager.currentItem == 3) {
            binding.viewPager.currentItem = 2
        } else if (binding.viewPager.currentItem == 2) {
            // Leaving page 2 forgets the edited image, so a later save does not compress it.
            editedImagePath=null
            if (loginType == 4 || loginType == 0
                || loginType == 1
            ) {
                super.onBackPressed()
            } else {
                resetConfirmButtons()
                binding.viewPager.currentItem = 0
            }

        } else if (binding.viewPager.currentItem==1) {
            resetConfirmButtons()
            binding.viewPager.currentItem = 0
        }

    }

    // Clears the cached current profile, starts from an empty Profile and builds the four pages
    // for the login type before attaching them to the pager.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postProcessor = PostProcessOnProfile()
        GlobalCache.CurrentProfileID = ""
        GlobalCache.getInstance(this)?.setCurrentProfile(null)
        profile = Profile()
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_login_new
        )
        fragments = ArrayList()
        ContextCompat.getColor(this, R.color.circle_care_default_text)
        val intent = intent

        // LoginType defaults to 0 when the extra is missing, which selects the FragmentGmailLogin
        // page.
        loginType = intent.getIntExtra("LoginType", 0)
        extraProfile = intent.getParcelableExtra("EXTRA_PROFILE")

        needEmailVerification = false
        // login types: 0 Google, 1 Facebook, 2 email, 3 phone, 4 account recovery
        when (loginType) {
            0 -> {
                ViewUtilities.setTranslucentStatusBar(this@LoginManagerActivity)
                var fragment: FragmentGmailLogin = FragmentGmailLogin()
                binding.root.setBackgroundColor(Color.parseColor("#dd4f43"))
                fragment.signInListener = this
                fragments.add(fragment)
                LoggerService.enqueueLog(this, createEvent("", "JOIN_WITH_GOOGLE"))
            }
            1 -> {
                ViewUtilities.setTranslucentStatusBar(this@LoginManagerActivity)
                fbFragment = FragmentFaceBook()
                binding.root.setBackgroundColor(Color.parseColor("#3b5998"))
                fragments.add(fbFragment)
                LoggerService.enqueueLog(this, createEvent("", "JOIN_WITH_FACEBOOK"))
            }
            4 -> {
                 ViewUtilities.setTranslucentStatusBar(this@LoginManagerActivity)
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                    binding.root.background = resources.getDrawable(R.drawable.login_bg, null)
                else
                    binding.root.setBackgroundResource(R.drawable.login_bg)
                val recoveryFragment=FragmentRecovery()
                recoveryFragment.recoveryListener=this
                fragments.add(recoveryFragment)
                LoggerService.enqueueLog(this, createEvent("", "ACCOUNT_RECOVERY"))
            }

            2 -> {
                val fragment: FragmentTakeEmail =
                    FragmentTakeEmail()
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                    binding.root.background = resources.getDrawable(R.drawable.login_bg, null)
                else
                    binding.root.setBackgroundResource(R.drawable.login_bg)
                // When coming from logout with a non-blank EXTRA_EMAIL, the address is passed to
                // the email page as its Email argument.
                val isLogout=intent.getBooleanExtra("EXTRA_FROM_LOGOUT",false)
                if(isLogout){
                    val email=intent.getStringExtra("EXTRA_EMAIL")
                    if(!isNullOrBlank(email)){
                        val bundle=Bundle()
                        bundle.putString("Email",email)
                        fragment.arguments=bundle
                    }
                }
                fragment.emailListener = this
                fragments.add(fragment)
                LoggerService.enqueueLog(this, createEvent("", "JOIN_WITH_EMAIL"))
            }
            // The phone flow builds its own pages 0 and 1, both with a null extra_phone_number
            // argument, and is the only flow that creates handler.
            3 -> {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                    binding.root.background = resources.getDrawable(R.drawable.login_bg, null)
                else
                    binding.root.setBackgroundResource(R.drawable.login_bg)
                handler = Handler()
                var fragment: Fragment = LoginVerifyPhoneNumberFragment()
                var bundle = Bundle()
                bundle.putString("extra_phone_number", null)
                fragment.arguments = bundle
                (fragments as ArrayList<Fragment>).add(fragment)
                fragment = SubmitConfirmationCodeLoginFragment()
                bundle = Bundle()
                bundle.putString("extra_phone_number", null)
                fragment.arguments = bundle
                (fragments as ArrayList<Fragment>).add(fragment)
                LoggerService.enqueueLog(this, createEvent("", "JOIN_WITH_PHONE"))
            }
        }

        // Every other type gets FragmentVerifySecurityCode as page 1, so each flow has four pages.
        if (loginType != 3) {
            val fragment = FragmentVerifySecurityCode()
            fragment.securityListener = this
            fragments.add(fragment)
        }
        // Page 2 receives the login type as its LoginType argument.
        run {
            val fragment = FragmentTakeNameAndPicture()

            fragment.listener = this
            run {
                val bundle = Bundle()
                bundle.putInt("LoginType", loginType)
                fragment.arguments = bundle
            }
            fragments.add(fragment)
        }
        val fragment = GenderSelectionFragment()
        fragments.add(fragment)
        pagerAdapter = LoginPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = pagerAdapter
        // The spinner cannot be cancelled by the user and shows no progress value.
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
        progressDialog?.isIndeterminate = true
        progressDialog?.setMessage(getString(R.string.str_please_wait))
    }

    // Cancels every queued request tagged with TAG, closes the spinner and sets destroyed before
    // the base class tears down.
    override fun onDestroy() {
        VolleyRequestManager.getInstance(this).cancelAll(TAG)
        hideProgress()
        destroyed = true
        super.onDestroy()
    }

    fun hideProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    // On page 1, reuses onBackPressed to reset the buttons and return to page 0.
    fun goBackIfOnCodePage() {
        if (binding.viewPager.currentItem == 1) {
            onBackPressed()
        }
    }

    // Starts a Firebase phone verification with a 120000 ms (two minute) timeout after replacing
    // the profile with an empty one. A null phoneNumber makes the !! throw before any request.
    fun startPhoneVerification(phoneNumber: String?, resending: Boolean) {
        profile = Profile()
        val firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance())
        val provider = PhoneAuthProvider.getInstance(firebaseAuth)
        val callBack = object :
            PhoneAuthProvider.OnVerificationStateChangedCallbacks() {


            // Keeps the new verificationId and resend token; if the activity is alive, shows the
            // code-sent message, posts ResumeLoginRunnable after 750 ms and clears the code field
            // on page 1.
            override fun onCodeSent(
                newVerificationId: String,
                token: PhoneAuthProvider.ForceResendingToken
            ) {
                verificationId = newVerificationId
                resendToken = token
                logDebug(TAG, "onCodeSent")
                if (!destroyed) {
                    val message = getString(R.string.code_sent)
                    if (completableDialog != null) {
                        completableDialog!!.setCompletionMessage(message)
                    }
                    handler.postDelayed(ResumeLoginRunnable(this@LoginManagerActivity), 750)
                    if (getCurrentFragment() != null) {
                        val fragment = getCurrentFragment() as SubmitConfirmationCodeLoginFragment
                        fragment.mBinding.confirmationCode.setText("")
                    }
                }
            }

            // An empty SMS code means the credential is signed in directly; otherwise page 1 is
            // shown with the received code filled in, and the same credential is then signed in.
            override fun onVerificationCompleted(feedback: PhoneAuthCredential) {
                if (destroyed) return
                val verificationFeedbackSMS = feedback.smsCode
                logDebug(TAG, "onVerificationCompleted")
                logDebug(TAG, "onVerificationSuccess sms@ $verificationFeedbackSMS")
                if (TextUtils.isEmpty(verificationFeedbackSMS)) {
                    signInWithPhoneCredential(feedback)
                } else {
                    showCodeSentPage(this@LoginManagerActivity.phoneNumber)
                    val fragment =
                        getCurrentFragment() as SubmitConfirmationCodeLoginFragment?
                    val smsLoading = getString(R.string.retrieving_sms)
                    showProgressWithMessage(smsLoading)

                    fragment?.mBinding?.confirmationCode?.setText("${feedback.smsCode}")
                    signInWithPhoneCredential(feedback)
                }
            }

            // Auth errors are mapped by ordinal: 15 and 32 show a dialog, 25 writes an error under
            // the phone field on page 0, others show the error description. Buttons are re-enabled
            // in every case.
            override fun onVerificationFailed(exception: FirebaseException) {
                if (destroyed) return
                val fragmentInputPhoneNumber: LoginVerifyPhoneNumberFragment =
                    fragments[0] as LoginVerifyPhoneNumberFragment
                if (exception is FirebaseAuthException) {
                    val error = FirebaseAuthError.fromException(exception)
                    // matched by FirebaseAuthError ordinal
                    when (error?.ordinal) {
                        15 -> {
                            val messageTryLater = getString(R.string.error_too_many_attempts)
                            showErrorDialog(messageTryLater, null)
                            dismissProgressDialog()
                        }
                        32 -> {
                            val messagePhoneQuota = getString(R.string.error_quota_exceeded)
                            showErrorDialog(messagePhoneQuota, null)
                            dismissProgressDialog()
                        }
                        25 -> {
                            val messageEnterValidNumber = getString(R.string.str_enter_valid_number)
                            fragmentInputPhoneNumber.binding.phoneNumberErrorTextView.text =
                                    messageEnterValidNumber
                            dismissProgressDialog()
                        }
                        else -> {
                            logWarn(TAG, error.description + " '\n " + exception)
                            dismissProgressDialog()
                            val unknowErrorMessage = error.description
                            showErrorDialog(unknowErrorMessage, null)
                        }

                    }
                } else {
                    logWarn(TAG, exception.localizedMessage)
                    dismissProgressDialog()
                    showErrorDialog(exception.localizedMessage, null)
                }
                resetConfirmButtons()
            }
        }
        provider.verifyPhoneNumber(
            phoneNumber!!,  // Phone number to verify
            120000L,  // Timeout duration
            TimeUnit.MILLISECONDS,  // Unit of timeout
            this,  // Activity (for callback binding)
            callBack,  // OnVerificationStateChangedCallbacks
            if (resending) resendToken else null
        )
    }

    // With a null listener the OK button only closes the dialog.
    fun showErrorDialog(message: String?, listener: DialogInterface.OnClickListener?) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.str_ok, listener)
        builder.show()
    }

    // Fills the profile from a Google account off the main thread: email and display name first,
    // then name, birthday and gender from the People API for people/me. A failed API call is
    // logged and the task still reports the profile as fetched.
    inner class RequestGoogleAccountAsync(val context: Context) :
        AsyncTask<GoogleSignInAccount, Void, Void>() {
        val transport: HttpTransport =
                NetHttpTransport()
        val jsonFactory: JsonFactory =
                JacksonFactory.getDefaultInstance()

        override fun doInBackground(vararg accounts: GoogleSignInAccount): Void? {

            val account = accounts[0]
            profile!!.email = account.email
            profile!!.name = account.displayName
            val credential =
                GoogleAccountCredential.usingOAuth2(context, setOf("profile"))
            // The credential is bound to the signed-in email as a com.google account.
            credential.selectedAccount = Account(account.email, "com.google")
            val service =
                PeopleService.Builder(transport, jsonFactory, credential)
                    .setApplicationName(context.getString(R.string.application_name)).build()
            // This local shadows the activity's profile field, so the field is reached through
            // this@LoginManagerActivity.
            var profile: Person? = null
            try {
                // Retrieve account's profile from: "people/me" identifier.
                profile =
                        service.people().get("people/me")
                            .execute()
            } catch (e: IOException) {
                logDebugException(TAG, e)
            }
            if (profile != null) {
                // A People API name is used only when the account gave no display name; the first
                // non-blank one wins.
                if (isNullOrBlank(this@LoginManagerActivity.profile!!.name)) {
                    val names = profile.names
                    if (names != null) {
                        for (name in names) {
                            if (!isNullOrBlank(name.displayName)) {
                                this@LoginManagerActivity.profile!!.name = name.displayName
                                break
                            }
                        }
                    }
                }
                // The first birthday with a date becomes DOB at local midnight. Example: year
                // 1990, month 7, day 15 gives Calendar month 6, that is 15 July 1990 00:00. If
                // setting the fields throws, the next entry is tried.
                val birthDays = profile.birthdays
                if (birthDays != null && birthDays.size > 0) {
                    for (bday in birthDays) {
                        if (bday != null && bday.date != null) {
                            val date: Date = bday.date
                            try {
                                val time = Calendar.getInstance()
                                time[Calendar.DAY_OF_MONTH] = date.day
                                // the People API counts months from 1, Calendar from 0
                                time[Calendar.MONTH] = date.month - 1
                                time[Calendar.YEAR] = date.year
                                time[Calendar.HOUR_OF_DAY] = 0
                                time[Calendar.MINUTE] = 0
                                time[Calendar.SECOND] = 0
                                time[Calendar.MILLISECOND] = 0
                                this@LoginManagerActivity.profile!!.DOB = time.time
                                break
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
                // With any gender entry, sex starts at 0 and the first non-blank value decides:
                // male 1, female 2, unknown 0, anything else 3.
                val genders = profile.genders
                if (genders != null && genders.size > 0) {
                    this@LoginManagerActivity.profile!!.sex = 0
                    for (gender in genders) {
                        if (gender != null && !isNullOrBlank(gender.value)) {
                            when (gender.value) {
                                "male" -> {
                                    this@LoginManagerActivity.profile!!.sex = 1
                                    break
                                }
                                "female" -> {
                                    this@LoginManagerActivity.profile!!.sex = 2
                                    break
                                }
                                "unknown" -> {
                                    this@LoginManagerActivity.profile!!.sex = 0
                                    break
                                }
                                else -> {
                                    this@LoginManagerActivity.profile!!.sex = 3
                                    break
                                }
                            }
                        }
                    }
                }
            }
            return null
        }

        /**
         * Runs on the main thread after doInBackground, whether or not the People API call
         * succeeded.
         */
        override fun onPostExecute(result: Void?) {
            postProcessor.userDataEvents.onProfileFetched()

        }
    }

    // dismissProgressDialog clears completableDialog, so each call adds a new dialog. commit()
    // only schedules the transaction, so while the progress bar is not yet created the message
    // waits in pendingMessage.
    fun showProgressWithMessage(msg: String) {
        dismissProgressDialog()
        if (completableDialog == null) {
            val supportFragmentManager = supportFragmentManager
            val dlg = CompletableProgressDialog()
            val tag = CompletableProgressDialog.TAG
            val ft = supportFragmentManager.beginTransaction()
            ft.add(dlg, tag)
            ft.commit()
            completableDialog = dlg
            completableDialog!!.setCancelable(false)
        }
        if (completableDialog!!.progressBar != null) {
            completableDialog!!.progressMsg.text = msg
        } else {
            completableDialog!!.pendingMessage = msg
        }
    }


    // Prepares page 1 for code entry: shows the number, hides resend, sets the ticker text with 15
    // and restarts the countdown, focuses the code field, then after 300 ms opens the keyboard if
    // the page is still attached. A blank number only shows a toast.
    fun showCodeSentPage(phoneNumber: String?) {
        if (!isNullOrBlank(phoneNumber)) {
            val codeFragment = getCurrentFragment() as SubmitConfirmationCodeLoginFragment
            codeFragment.phoneNumber = phoneNumber
            codeFragment.showPhoneNumber(phoneNumber)
            codeFragment.mBinding.resendCode.visibility = View.GONE
            codeFragment.mBinding.ticker.visibility = View.VISIBLE
            codeFragment.mBinding.ticker.text =
                    codeFragment.getString(R.string.resend_code_in, 15L)
            codeFragment.countDownTimer.restart(codeFragment.countDownTimer.millisInFuture)
            codeFragment.mBinding.confirmationCode.requestFocus()
            codeFragment.mBinding.confirmationCode.postDelayed({
                if (!codeFragment.isAdded) {
                    return@postDelayed
                }
                val inputMethodManager =
                        codeFragment.context?.applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.toggleSoftInputFromWindow(
                    binding.viewPager.windowToken,
                    InputMethodManager.SHOW_IMPLICIT, 0
                )
            }, 300)
            binding.viewPager.currentItem = 1
        } else Toast.makeText(
            this,
            R.string.str_provide_contact_phone,
            Toast.LENGTH_SHORT
        ).show()
    }

    // Success goes to AuthSuccessListener and failure to LoginFailureListener; both listeners are
    // scoped to this activity.
    fun signInWithPhoneCredential(credential: PhoneAuthCredential) {
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnSuccessListener(this, AuthSuccessListener(this))
            .addOnFailureListener(this, LoginFailureListener(this))
    }

    // Shows the spinner only when it is not already visible, so repeated calls do not stack.
    fun showProgress() {
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    // Validates the entered email code: requires a stored email, clears page 1's message, disables
    // its submit button and sends only accountType 1, the code and the email; both outcomes reach
    // SubmitCodeResponseListener.
    override fun onSubmitCode(code: String?) {
        if (profile != null) {
            if (!isNullOrBlank(profile!!.email)) {
                profile!!.securityCode = code
                (pagerAdapter.getItem(1) as FragmentVerifySecurityCode)
                    .setInfoMessage("", true, true)
                (pagerAdapter.getItem(1) as FragmentVerifySecurityCode)
                    .setSubmitEnabled(false)
                showProgress()
                val logEvent = createEvent("", "SUBMITTED_VERIFICATION_CODE")
                LoggerService.enqueueLog(this, logEvent)
                val email = profile!!.email
                val securityCode = profile!!.securityCode
                val listener = SubmitCodeResponseListener(this)
                val request = Profile()
                request.accountType = 1
                request.securityCode = securityCode
                request.email = email
                val jSon = request.getJSon()
                logDebug(
                    "LoginAPIManager",
                    "API: " + Constants.SENSITIVE_PROFILE_SERVER + "api/SensitiveProfile/ValidateSecurityCode" + " Data: " + jSon
                )
                val manager = VolleyRequestManager.getInstance(this)
                val builder = JsonRequestBuilder(
                    manager.context, "api/SensitiveProfile/ValidateSecurityCode", jSon,
                    ValidateSecurityCodeResponseListener(listener, this)
                )
                manager.requestBuilder = builder
                builder.requestManager = manager
                builder.errorListener = ValidateSecurityCodeErrorListener(listener, this)
                builder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER
                builder.tag = TAG
                builder.build()
                builder.requestManager.addToRequestQueue(builder.request)
            }
        }
    }

    // Opens the gallery sheet only on page 2; the isInitialized check avoids reading binding
    // before onCreate sets it.
    override fun onPictureClicked() {
        if (::binding.isInitialized && binding.viewPager.currentItem == 2) {
            if (galleryFragment == null)
                galleryFragment = GalleryWithCameraBottomSheetFragment()
            galleryFragment!!.show(
                supportFragmentManager,
                GalleryWithCameraBottomSheetFragment.TAG
            )
        }
    }

    // The full image path becomes profilePhoto and is shown on page 2, while the small path goes
    // to editedImagePath.
    override fun onImageSelected(imageFilePath: String?, smallImagePath: String) {
        this.editedImagePath = smallImagePath
        logDebug(
            TAG, "Edited Image Path = " +
                    imageFilePath
        )
        if (galleryFragment != null)
            galleryFragment!!.dismiss()
        profile!!.profilePhoto = imageFilePath
        (pagerAdapter.getItem(2) as FragmentTakeNameAndPicture)
            .setProfilePicture(profile!!.profilePhoto)
        binding.viewPager.currentItem = 2
    }
    companion object {
        val TAG: String = LoginManagerActivity::class.java.simpleName

        /**
         * Saves the finished profile locally and opens the next screen. Nothing after saveToDB
         * runs when it returns -1, and any exception, including a null profile, is only logged,
         * leaving this activity open.
         */
        @JvmStatic
        fun saveProfileAndLogin(
            activity: LoginManagerActivity,
            profile: Profile?
        ) {
            // Read before saving; doInBackground sets it true on the status 2 path and false on
            // the status 1 path.
            val isNewAccount = AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(
                activity,
                "com.ixteVo.spKeys.IsNewAccount", false
            )
            val helper = DBCommon.getInstance(activity)
            try {
                // The profile is saved with the device's Firebase token as its SNSID.
                profile!!.SNSID = SNSRegistrationUtil.getToken(activity)
                val result = profile.saveToDB(activity, activity.isNewProfile)
                if (result != -1L) {
                    // Set only when the status 1 branch ran for loginType 2; the check time is
                    // stored as text from getNowUtc.
                    if (activity.needEmailVerification) {
                        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(
                            activity,
                            "com.ixteVo.spKeys.need_email_verification",
                            true
                        )
                        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
                            activity,
                            "com.ixteVo.spKeys.email_verification_check_infos",
                            DateUtils.getNowUtc().time.toString()
                        )
                    }
                    val profileId = profile.profileID
                    // A failed insert of the login-time row is logged and does not stop the login.
                    val accountDb = helper.writableDatabase
                    try {
                        val cv = ContentValues()
                        cv.put("ProfileID", profileId)
                        cv.put(
                            "ProfileLoginTime", DateUtils.formatLocalized(
                                Calendar.getInstance().time,
                                "Default_yyyy-MM-dd HH:mm:ss"
                            )
                        )
                        accountDb.insertOrThrow("ProfileLoginData", null, cv)
                    } catch (e: Exception) {
                        logWarnException("DBHelperLogin", e)
                    }
                    // The profile becomes the cached current one before the next activity starts.
                    GlobalCache.getInstance(activity)?.setCurrentProfile(profile)
                    // No phone number leads to appState 3 and CheckAndUpdatePhoneActivity,
                    // otherwise appState 4 and ResourceLoadActivity; both start in a cleared task
                    // with the profile and the IsNewAccount flag as extras.
                    if (isNullOrBlank(profile.phone)) {
                        AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(
                            activity,
                            "com.ixteVo.spKeys.appState", 3
                        )
                        val intent = Intent(activity, CheckAndUpdatePhoneActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.putExtra(ResourceLoadActivity.PROFILE_EXTRA_KEY, profile)
                        intent.putExtra(ResourceLoadActivity.IS_EDIT_EXTRA_KEY, isNewAccount)
                        activity.startActivity(intent)
                    } else {
                        AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(
                            activity,
                            "com.ixteVo.spKeys.appState", 4
                        )
                        val intent = Intent(activity, ResourceLoadActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.putExtra(ResourceLoadActivity.PROFILE_EXTRA_KEY, profile)
                        intent.putExtra(ResourceLoadActivity.IS_EDIT_EXTRA_KEY, isNewAccount)
                        activity.startActivity(intent)
                    }
                    // LoginFinishRunnable is posted to the main thread before this activity
                    // finishes.
                    activity.runOnUiThread(LoginFinishRunnable(activity))
                    activity.finish()
                }
            } catch (e: Exception) {
                logWarnException(TAG, e)
            }
        }
    }



}

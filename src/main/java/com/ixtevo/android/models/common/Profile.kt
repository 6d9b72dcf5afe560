package com.ixtevo.android.models.common

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import android.util.Base64

import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBHelperHealthTracking
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.dal.ddl.DBCommon
import com.ixtevo.android.models.interfaces.IProfile
import com.ixtevo.android.models.medicine.MedicationDataModel
import com.ixtevo.android.models.notification.NotificationMedication
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.CustomGsonBuilder
import com.ixtevo.android.utilities.createModule
import com.ixtevo.android.utilities.defaultAllModules
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppFileManager
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID

import timber.log.Timber

/**
 * This class will hold the data for the Profile object
 */
open class Profile : Common, IProfile, Parcelable {

    override fun getId(): String? = profileID
    override fun setId(value: String?) {
        profileID = value
    }
    override fun getPhoto(): String? = photoID
    override fun setPhoto(value: String?) {
        photoID = value
    }
    override fun getName(): String? = Name
    override fun setName(value: String?) {
        Name = value
    }
    override fun getProfileType(): Int = ProfileType
    override fun setProfileType(value: Int) {
        ProfileType = value
    }
    /**
     * Always reads 0; assigned values are discarded.
     */
    override fun getProfilePhotoColor(): Int = 0
    override fun setProfilePhotoColor(value: Int) {}


    object ProfileTypeEnum {
        const val NONE = 0
        const val DEPENDENT = 1
        const val PRIMARY = 2
        const val OFFICIAL = 3
        const val VERIFIED_CHANNEL = 4
        const val PUBLIC_GROUP = 5
        const val CORPORATE_GROUP_MEMBER = 6
    }

    object ProfileStatusEnum {
        const val Unknown = 0
        const val Temp = 1
        const val Active = 2
        const val InActive = 3
    }

    constructor() : super() {

    }

    constructor(PID: String?) {
        profileID = PID
    }

    constructor(PID: String?, keyID: String?) {
        profileID = PID
        sensitiveID = keyID
    }

    /**
     * Reads must follow the exact order and types of writeToParcel; adding, removing or reordering
     * a field on one side only shifts every later value. TwitterID, IDToken, PrivateKey,
     * PublicKey, CorporateConnected and CreateDate are not parceled and come back as their
     * defaults.
     */
    constructor(parcel: Parcel) {
        profileID = parcel.readString()
        email = parcel.readString()
        FBID = parcel.readString()
        SNSID = parcel.readString()
        phone = parcel.readString()
        password = parcel.readString()
        Name = parcel.readString()
        sex = parcel.readInt()
        ProfileType = parcel.readInt()
        introducerAgentCode = parcel.readLong()
        profileAgentCode = parcel.readLong()
        profilePhoto = parcel.readString()
        securityCode = parcel.readString()
        IsNew = parcel.readByte().toInt() != 0
        ixteVoRegion = parcel.readInt()
        aboutMe = parcel.readString()
        countryCode = parcel.readString()
        Language = parcel.readString()
        encKey = parcel.readString()
        sensitiveID = parcel.readString()
        rsaKeys = parcel.createTypedArrayList(RSAKey.CREATOR)
        accountType = parcel.readInt()
        membersCount = parcel.readInt()
        // a stored time of 0 stands for no date
        val dobTime = parcel.readLong()
        DOB = if (dobTime == 0L) null else Date(dobTime)
        val securityCodeTime = parcel.readLong()
        securityCodeCreateTime = if (securityCodeTime == 0L) null else Date(securityCodeTime)
        status = parcel.readInt()
        deviceModel = parcel.readString()
        deviceOS = parcel.readString()
        howManyIntroduced = parcel.readInt()
        plainName = parcel.readString()
        photoID = parcel.readString()
        showDisclaimer = parcel.readByte().toInt() != 0
        defaultSelected = parcel.readByte().toInt() != 0
        resourceUrl = parcel.readString()
        coverPhoto = parcel.readString()
        val joiningTime = parcel.readLong()
        joiningDate = if (joiningTime != 0L) Date(joiningTime) else null
        designation = parcel.readString()
        memberName = parcel.readString()
        memberPhoto = parcel.readString()
    }

    @SerializedName("ProfileID")
    var profileID: String? = null
    @SerializedName("Email")
    var email: String? = null
    var FBID: String? = null
    @SerializedName("TwitterID")
    var twitterID: String? = null
    var IDToken: String? = null
    var SNSID: String? = null
    @SerializedName("Phone")
    var phone: String? = null
    @SerializedName("Password")
    var password: String? = null
    private var Name: String? = null
    /**
     * A profile built with any constructor here starts as PRIMARY, so isPrimaryProfile is true
     * until a type is assigned.
     */
    private var ProfileType = ProfileTypeEnum.PRIMARY  // default: PRIMARY
    @SerializedName("IntroducerAgentCode")
    var introducerAgentCode: Long = 0
    @SerializedName("ProfileAgentCode")
    var profileAgentCode: Long = 0
    @SerializedName("ProfilePhoto")
    var profilePhoto: String? = null
    @SerializedName("SecurityCode")
    var securityCode: String? = null
    private var IsNew: Boolean = false
    @SerializedName("IxteVoRegion")
    var ixteVoRegion: Int = 0 // Circle Care Region
    @SerializedName("CountryCode")
    var countryCode: String? = null // Country
    private var Language: String? = null

    @SerializedName("AboutMe")
    var aboutMe: String? = null
    @SerializedName("EncKey")
    var encKey: String? = null // key for the profile data, itself encrypted with the profile RSA private key
    @SerializedName("SensitiveID")
    var sensitiveID: String? = null
    var rsaKeys: ArrayList<RSAKey>? = null // RSA key pair of the profile
    @SerializedName("AccountType")
    var accountType: Int = 0 // Account type used for this profile
    @SerializedName("MembersCount")
    var membersCount: Int = 0
    var DOB: Date? = null
    @SerializedName("SecurityCodeCreateTime")
    var securityCodeCreateTime: Date? = null
    /**
     * The values match ProfileStatusEnum.
     */
    @SerializedName("Status")
    var status: Int = 0 // Account status  : ["0":null/Unknown/None, "1":Temp, "2":Active, "3":InActive]
    @SerializedName("DeviceModel")
    var deviceModel: String? = null   // User device Model
    @SerializedName("DeviceOS")
    var deviceOS: String? = null  // OS version of the user device
    @SerializedName("HowManyIntroduced")
    var howManyIntroduced: Int = 0 // Logged in user : how many people he introduced so far

    @SerializedName("Sex")
    var sex: Int = SEX_NONE
    @SerializedName("PrivateKey")
    var privateKey: String? = null
    @SerializedName("PublicKey")
    var publicKey: String? = null
    private var CorporateConnected: Boolean = false
    @SerializedName("CreateDate")
    var createDate: Date? = null
    @SerializedName("PhotoID")
    var photoID: String? = null
    @SerializedName("PlainName")
    var plainName: String? = null
    @SerializedName("ShowDisclaimer")
    private var showDisclaimer: Boolean = false
    @SerializedName("ByDefaultSelectedToJoin")
    private var defaultSelected: Boolean = false
    @SerializedName("GroupResourceUrl")
    var resourceUrl: String? = null
    @SerializedName("CoverPhoto")
    var coverPhoto: String? = null
    @SerializedName("JoiningDate")
    var joiningDate: Date? = null
    @SerializedName("Designation")
    var designation: String? = null
    @SerializedName("MemberName")
    var memberName: String? = null
    @SerializedName("MemberImage")
    var memberPhoto: String? = null

    @Transient
    private var profilePrivateKey: RSAKey? = null

    @Transient
    private var profilePublicKey: RSAKey? = null

    private val androidOS: String
        get() = Build.VERSION.RELEASE

    /**
     * Manufacturer and model are joined with no separator, for example "Acme" and "X1" give
     * "AcmeX1".
     */
    private val deviceManAndModel: String
        get() = Build.MANUFACTURER + Build.MODEL

    fun getLanguage(): String? {
        return Language
    }

    fun setLanguage(value: String?) {
        // A null or blank value is stored as "en", so after this setter getLanguage never returns
        // null. A value read from a parcel or JSON bypasses this mapping.
        Language = if (!UtilCommon.isNullOrBlank(value)) {
            // "in" is the deprecated code for Bahasa Indonesia, "id" is used instead
            when (value) {
                "in" -> "id"
                else -> value
            }
        } else {
            "en"
        }
    }

    fun setNew(isNew: Boolean) {
        IsNew = isNew
    }

    fun isCorporateConnected(): Boolean {
        return CorporateConnected
    }

    fun setCorporateConnected(corporateConnected: Boolean) {
        CorporateConnected = corporateConnected
    }

    fun isShowDisclaimer(): Boolean {
        return showDisclaimer
    }

    fun setShowDisclaimer(showDisclaimer: Boolean) {
        this.showDisclaimer = showDisclaimer
    }

    fun isDefaultSelected(): Boolean {
        return defaultSelected
    }

    fun setDefaultSelected(defaultSelected: Boolean) {
        this.defaultSelected = defaultSelected
    }

    override fun getJSon(): String {
        // CustomGsonBuilder.fromJson reads with the same 989 in fromJson and getProfileFromJson,
        // which is how getActivityProfile and getSensitiveProfile build their copies.
        return CustomGsonBuilder().create(CustomGsonBuilder.DATE_PARSING).toJson(this)
    }


    // copies the activity related attributes of the given profile into this profile
    fun addActivityProfileInfo(profile: Profile) {
        profileID = profile.profileID
        DOB = profile.DOB
        sex = profile.sex
        introducerAgentCode = profile.introducerAgentCode
        securityCode = profile.securityCode
        securityCodeCreateTime = profile.securityCodeCreateTime
        SNSID = profile.SNSID
        ixteVoRegion = profile.ixteVoRegion
        // This value is replaced by getClientDevInfo below whenever the application context is
        // available.
        countryCode = profile.countryCode
        setLanguage(profile.getLanguage())
        // load the DeviceModel and DeviceOS
        getClientDevInfo()
    }

    /**
     * This method adds the default module records into tables for this profile
     *
     * @param _context
     */
    fun addHeathTrackingDataToDB(_context: Context) {
        val db = DBHelperHealthTracking(_context)
        // A primary profile gets every default module; any other type gets the fixed set of six
        // modules below.
        if (isPrimaryProfile) {
            db.addHealthTrackingData(profileID, BaseFragmentDagger_MembersInjector.getHealthTrackingItems(_context, defaultAllModules(_context)))
        } else {
            val defaultModules = ArrayList<Modules>()
            defaultModules.add(createModule("107", _context.getString(R.string.blood_glucose), 1))
            defaultModules.add(createModule("101", _context.getString(R.string.str_blood_pressure), 1))
            defaultModules.add(createModule("102", _context.getString(R.string.weight), 1))
            defaultModules.add(createModule("109", _context.getString(R.string.sleep), 1))
            defaultModules.add(createModule("108", _context.getString(R.string.exercise), 1))
            defaultModules.add(createModule("111", _context.getString(R.string.str_medication), 3))
            db.addHealthTrackingData(profileID, BaseFragmentDagger_MembersInjector.getHealthTrackingItems(_context, defaultModules))
        }
    }

    /**
     * This method copies the sensitive profileAttributes of the given profile into this profile
     *
     * @param profile
     */
    fun addSensitiveInfo(profile: Profile) {
        // ProfileID, DOB, Sex, rsaKeys and PrivateKey are not copied, so this profile keeps its
        // own identity and key material.
        sensitiveID = profile.sensitiveID
        phone = profile.phone
        FBID = profile.FBID
        email = profile.email
        password = profile.password
        profileType = profile.profileType
        introducerAgentCode = profile.introducerAgentCode
        securityCode = profile.securityCode
        securityCodeCreateTime = profile.securityCodeCreateTime
        SNSID = profile.SNSID
        status = profile.status
        publicKey = profile.publicKey
        accountType = profile.accountType
        Name = profile.Name
        profilePhoto = profile.profilePhoto
        aboutMe = profile.aboutMe
        encKey = profile.encKey
        photoID = profile.photoID
        plainName = profile.plainName
    }

    /**
     * This method adds the userConfidential profileAttributes into Sensitive Profile
     * such as ProfileID, RSAKeys and SensitiveId
     *
     * @param profileKeys
     */
    fun addUserConfidentialInfo(profileKeys: ProfileKeys) {
        profileID = profileKeys.profileID
        sensitiveID = profileKeys.sensitiveID
        setRsaKeys(profileKeys, true)
    }

    /**
     * This method will decrypt the profile sensitive fields based on user(private) RSA Keys
     */
    fun decryptProfileData() {
        // no decryption is needed for empty data
        if (!UtilCommon.isNullOrBlank(encKey)) {
            // If the RSA step fails or yields blank, the three fields below are left exactly as
            // stored, still encrypted.
            var profilekey: String? = ""

            try {
                val privatekey = getProfilePrivateKey()
                profilekey = CryptoUtil.decryptRsa(privatekey, encKey)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarnException(TAG, e)
            }

            if (!UtilCommon.isNullOrBlank(profilekey)) {

                // Each field is decrypted on its own, so one bad value leaves only that field
                // unchanged and the others are still decrypted.
                if (!UtilCommon.isNullOrBlank(Name)) {
                    try {
                        Name = CryptoUtil.decryptAes(profilekey, Name)
                    } catch (e: Exception) {
                        BaseFragmentDagger_MembersInjector.logWarnException(TAG, e)
                    }

                }
                if (!UtilCommon.isNullOrBlank(profilePhoto)) {
                    try {
                        profilePhoto = CryptoUtil.decryptAesToBase64(profilekey, profilePhoto)
                    } catch (e: Exception) {
                        BaseFragmentDagger_MembersInjector.logWarnException(TAG, e)
                    }

                }

                if (!UtilCommon.isNullOrBlank(aboutMe)) {
                    try {
                        aboutMe = CryptoUtil.decryptAes(profilekey, aboutMe)
                    } catch (e: Exception) {
                        BaseFragmentDagger_MembersInjector.logWarnException(TAG, e)
                    }

                }
            }
        }
    }

    /**
     * This method will encrypt the sensitive profileAttributes in the profile object using its EncKey
     */
    fun encryptProfileData(isForSharing: Boolean) {
        // EncKey is used as the AES key as it stands, with no RSA step as in decryptProfileData,
        // so it must hold the plain key when this runs.
        val profileKey = encKey
        if (!UtilCommon.isNullOrBlank(profileKey)) {
            // One try covers all fields, so a failure partway leaves the earlier fields encrypted
            // and the later ones in clear text.
            try {
                // Name and AboutMe are encrypted even when null or blank; only the photo is
                // checked for content.
                Name = CryptoUtil.encryptAes(profileKey, Name)
                aboutMe = CryptoUtil.encryptAes(profileKey, aboutMe)
                if (!UtilCommon.isNullOrBlank(profilePhoto)) {
                    if (!isForSharing) {
                        // the photo holds Base64 encoded image data
                        val encryptedBytes = CryptoUtil.encryptAesBytes(profileKey, Base64.decode(profilePhoto, Base64.NO_WRAP))
                        profilePhoto = encryptedBytes
                    } else {
                        // the photo holds a file path
                        val photoFile = File(profilePhoto)
                        if (photoFile.exists()) {
                            val fileBytes = ImageUtils.readFileBytes(File(profilePhoto))
                            val encryptedBytes = CryptoUtil.encryptAesBytes(profileKey, fileBytes)
                            profilePhoto = encryptedBytes

                        } else {profilePhoto = null} // reset CLEAR Profile Photo
                    }
                } else {
                     profilePhoto = null
                }
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarnException(TAG, e)
            }

        }
    }

    /**
     * This method will return the activity profile for the Profile after clearing the private profile data
     *
     * @return Profile
     */
    fun getActivityProfile(): Profile {
        // work on a copy made through JSON so this profile stays unchanged
        val profile = getProfileFromJson(getJSon())!!
        // clearing profile sensitive data
        profile.sensitiveID = null
        // What stays is ProfileID, DOB, Sex, agent and security codes, region, country and device
        // data, which is roughly the reverse of getSensitiveProfile.
        profile.Name = null
        profile.aboutMe = null
        profile.profilePhoto = null
        profile.phone = null
        profile.email = null
        profile.FBID = null
        profile.twitterID = null
        profile.password = null
        profile.encKey = null
        profile.publicKey = null
        profile.privateKey = null
        profile.rsaKeys = null
        // These keys are transient, so the JSON copy should already lack them; clearing them keeps
        // the copy key-free even if they are serialized later.
        profile.profilePublicKey = null
        profile.profilePrivateKey = null

        return profile
    }

    /**
     * This method will fill in the device model, OS version and country of the device
     */
    fun getClientDevInfo() {
        // this data will provide the Device information
        deviceModel = deviceManAndModel
        // this data will provide the OS version
        deviceOS = androidOS
        // this data will provide the Country information
        val information = GeoInformation()
        val context = IxteVoApplication.appContext
        if (context != null) {
            // Without an application context, CountryCode and country keep whatever they held
            // before.
            information.setJson(BaseFragmentDagger_MembersInjector.getGeoInformationJson(context, ""))
            countryCode = information.country_code
            country = information.country_name
        }
    }

    /**
     * Method to get the linked phone and email of current profile as one string.
     * They are separated by a new line when formatted, else by a comma.
     *
     * @param context = android Context
     * @return one string with the linked accounts for current profile
     */
    fun getProfileAccounts(context: Context, isFormated: Boolean): String {

        val accountStr = StringBuilder()

        // For example, Phone "123" and Email "a@b" give "123\na@b" when formatted and "123, a@b"
        // otherwise. With only one of them there is no separator, and with neither the result is
        // an empty string.
        if (!UtilCommon.isNullOrBlank(phone)) {
            accountStr.append(phone)
        }

        if (!UtilCommon.isNullOrBlank(email)) {
            if (!UtilCommon.isNullOrBlank(accountStr.toString())) {
                if (isFormated) {
                    accountStr.append("\n")
                } else {
                    accountStr.append(", ")
                }
            }
            accountStr.append(email)
        }

        return accountStr.toString()
    }

    /**
     * This method will accumulate the profile data to for fabric report
     *
     * @param context    Context
     * @param hasContact Boolean
     * @return String
     */
    fun getProfileContactForFabric(context: Context, hasContact: Boolean): String {
        return if (hasContact) {
            // Locale.ENGLISH keeps the text independent of the device locale. A null ProfileID is
            // printed as "null".
            String.format(Locale.ENGLISH, "ID: %s and Contact: %s", profileID, getProfileAccounts(context, true))
        } else {
            String.format(Locale.ENGLISH, "ID: %s", profileID)
        }
    }

    /**
     * This method will give the private key for the profile
     *
     * @return PrivateKey
     */
    fun getProfilePrivateKey(): RSAKey? {
        // look up the private key among the profile RSA keys
        if (profilePrivateKey == null && rsaKeys != null && rsaKeys!!.size > 0) {
            for (key in rsaKeys!!) {
                if (key.getKeyType() == 0) {
                    setProfilePrivateKey(key)
                    break
                }
            }
        }

        // look up the key stored into private variable and convert it into RSA Keys
        if (profilePrivateKey == null && !UtilCommon.isNullOrBlank(privateKey)) {
            // Only IOException is swallowed here; any other parse failure reaches the caller.
            try {
                profilePrivateKey = CryptoUtil.parseRsaPrivateKey(privateKey)
            } catch (e: IOException) {
                // the key stays unset
            }

        }

        return profilePrivateKey
    }

    /**
     * This method will retrive Public key for the Current Profile
     *
     * @return PublicKey
     */
    fun getProfilePublicKey(): RSAKey? {
        // look up the public key among the profile RSA keys
        if (profilePublicKey == null && rsaKeys != null && rsaKeys!!.size > 0) {
            for (key in rsaKeys!!) {
                if (key.getKeyType() == 1) {
                    setProfilePublicKey(key)
                    break
                }
            }
        }

        return profilePublicKey
    }

    fun setProfilePrivateKey(key: RSAKey?) {
        profilePrivateKey = key
    }

    fun setProfilePublicKey(key: RSAKey?) {
        profilePublicKey = key
    }

    /**
     * This method returns a profile which has only the sensitive profileAttributes, other fields should be set to null
     *
     * @return Profile
     */
    fun getSensitiveProfile(): Profile {
        // work on a copy made through JSON so this profile stays unchanged
        val profile = getProfileFromJson(getJSon())!!
        // The copy keeps name, contact, password, EncKey, PublicKey and photo data; Sex is reset
        // to SEX_NONE.
        profile.profileID = null
        profile.DOB = null
        profile.sex = 0
        profile.SNSID = null
        profile.privateKey = null
        profile.rsaKeys = null
        profile.profilePublicKey = null
        profile.profilePrivateKey = null
        profile.country = null
        profile.deviceModel = null
        profile.deviceOS = null
        return profile
    }

    /**
     * This method will tell whether this profile is the primary profile
     *
     * @return Boolean
     */
    val isPrimaryProfile: Boolean
        get() = ProfileTypeEnum.PRIMARY == ProfileType

    /**
     * This method will load the private key of the profile from its string form
     */
    fun loadPrivateKeyFromString(): Boolean {
        val profileKeyStr = privateKey
        try {
            // Unlike getProfilePrivateKey, this always replaces the cached key on success. On
            // blank input or a parse failure it returns false, and any earlier cached key is kept.
            if (!UtilCommon.isNullOrBlank(profileKeyStr)) {
                profilePrivateKey = CryptoUtil.parseRsaPrivateKey(profileKeyStr)
                return true
            }
        } catch (e: Exception) {
            Timber.e(e, String.format("Info: %s->%s", TAG, e.message))
        }

        return false
    }

    /**
     * To load this profile from the profile table on database.
     *
     * @param context = android context
     * @return true when loaded
     */
    @Throws(Exception::class)
    fun loadProfileFromDB(context: Context): Boolean {
        val db = DBHelperLogin(context)
        try {
            // Any failure is wrapped and rethrown, so a normal return is always true.
            db.getProfileOrThrow(this)
        } catch (e: Exception) {
            throw Exception(e)
        }

        return true
    }

    /**
     * This method will delete this profile from the profile table
     *
     * @param _context = android context
     * @return true when deleted
     */
    fun remove(_context: Context): Boolean {
        var result = false

        // get helper
        val helper = DBCommon.getDatabaseHelper(_context)

        try {
            // get profile parameters
            val personID = profileID

            // A blank ID is thrown and caught below, so the call only logs and returns false.
            if (UtilCommon.isNullOrBlank(personID)) {
                throw NullPointerException("profile id not found")
            }

            // connect to data source
            val db = helper!!.writableDatabase
            if (db != null) {
                // delete profile
                db.delete("Profile", "ProfileID =?", arrayOf("" + personID))

                // setting profile result
                result = true
            }

        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e)
        }

        return result
    }

    /**
     * This method will delete activity health tracking data
     *
     * @param _context = Application Context for SqlLite db
     */
    fun removeHeathTrackingDataFromDB(_context: Context) {
        val helper = DBCommon.getDatabaseHelper(_context)
        var db: SQLiteDatabase? = null
        val userID = profileID

        var isConnected = false
        try {
            db = helper!!.writableDatabase
            isConnected = true
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperHealthTracking", e)
        }

        if (isConnected) {
            try {
                db!!.delete("ActivityModuleTracking",
                        "UserID= ?",
                        arrayOf(userID))

            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarnException("DBHelperHealthTracking", e)
            }
        }
    }

    /**
     * This method will clear medication list from database, should call when a user delete profile
     *
     * @param _context = Application Context
     */
    fun removeProfileMedications(_context: Context) {
        val helper = DBCommon.getDatabaseHelper(_context)
        val userId = profileID
        var db: SQLiteDatabase? = null
        var isConnected = false
        try {
            db = helper!!.writableDatabase
            isConnected = true
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e)
        }

        if (isConnected) {
            try {
                db!!.delete("Medication", "UserID=?", arrayOf(userId))
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e)
            }
        }

    }

    /**
     * This method will store the profile photo data into a file and set the file location into profile photo attribute
     *
     * @param _context = Application Context
     */
    fun savePhotoToDisk(_context: Context) {
        if (!UtilCommon.isNullOrBlank(profilePhoto)) {
            // A new random file name is used on every call. If saving fails, the photo data is
            // dropped and set to null.
            val imageFile = AppFileManager.getInstance(_context).saveProfileImage(UUID.randomUUID().toString(), profilePhoto)
            if (null != imageFile) {
                profilePhoto = imageFile.absolutePath
            } else {
                profilePhoto = null
            }
        }
    }

    /**
     * This method will store the profile photo data into a file named after the profile id
     * and set the file location into profile photo attribute
     *
     * @param _context = Application Context
     */
    fun setPhotoToDisk(_context: Context) {
        if (UtilCommon.isNullOrBlank(profileID)) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile id not found")
            return
        }
        if (!UtilCommon.isNullOrBlank(profilePhoto)) {
            // The file is named after ProfileID, so repeated calls reuse the same name. If saving
            // fails, the photo data is dropped and set to null.
            val imageFile = AppFileManager.getInstance(_context).saveProfileImage(profileID, profilePhoto)
            if (null != imageFile) {
                profilePhoto = imageFile.absolutePath
            } else {
                profilePhoto = null
            }
        }
    }

    /**
     * To put the profile into database
     *
     * @param _context = android context
     * @return Long
     */
    fun saveToDB(_context: Context, save: Boolean): Long {
        val dbProfile = DBHelperLogin(_context)
        // The result stays -1 when insertProfile throws; the error is only logged.
        var status: Long = -1
        try {
            status = dbProfile.insertProfile(this, save)
        } catch (e: Exception) {
            // profile operation issue
            BaseFragmentDagger_MembersInjector.logWarn("EngagedCare", TAG + " profile saving to db failed" + e.message)
        }

        return status
    }

    /**
     * This method will set this profile for the Corresponding Account Type:
     * 4 = Phone, 1 = Email, 2 = Facebook, 3 = Twitter
     *
     * @param accountID   = account value
     * @param accountType = Int
     */
    fun setAccountByAccountType(accountID: String?, accountType: Int) {
        // An unknown type changes nothing, and AccountType keeps its old value.
        if (4 == accountType) {
            phone = accountID
            this.accountType = accountType
        } else if (1 == accountType) {
            email = accountID
            this.accountType = accountType
        } else if (2 == accountType) {
            FBID = accountID
            this.accountType = accountType
        } else if (3 == accountType) {
            twitterID = accountID
            this.accountType = accountType
        }
    }

    /**
     * This updates the introducer agent code of the profile in the database
     *
     * @param _context   Context
     * @param agencyCode Long
     * @return long
     */
    fun updateIntroducerAgentCode(_context: Context, agencyCode: Long): Long {
        val db = DBHelperLogin(_context)
        introducerAgentCode = agencyCode
        // A fresh Profile holding only ProfileID and the new code is passed, not this one; the
        // field on this object is updated as well.
        val tmpProfile = Profile(profileID)
        tmpProfile.introducerAgentCode = introducerAgentCode
        return db.updateProfile(tmpProfile)
    }

    /**
     * This method will remove the medications of this profile from the medication notifications,
     * should be called when a dependent profile is deleted
     *
     * @param _context = Application Context
     */
    fun updateMedicationNotificationsForDependentProfileDeletion(_context: Context) {
        val manager = NotificationManagerIxteVo.getInstance(_context)
        val notifications = manager.getAllNotifications()
        var notification: NotificationData
        for (listItStart in notifications) {
            notification = listItStart
            // Only notifications of type 99 or 100 are parsed as medication content.
            if (notification.notificationType == NotificationType.TYPE_MEDICATION_ALARM || notification.notificationType == NotificationType.TYPE_MEDICATION_REFILL) {
                val medication = NotificationMedication()
                medication.setJSon(notification.content)
                if (null != medication.medicationDataModelList) {
                    val medicationList = medication.medicationDataModelList

                    // listItr is iterator to medicationlist array
                    val listItr = medicationList!!.listIterator()

                    var hasChanges = false
                    var medicationItem: MedicationDataModel
                    while (listItr.hasNext()) {
                        medicationItem = listItr.next()
                        if (medicationItem.medication!!.userID.equals(profileID)) {
                            if (!hasChanges) {
                                hasChanges = true
                            }
                            listItr.remove()
                        }
                    }

                    // A notification left with no medications is deleted; otherwise it is
                    // rewritten with the remaining list. Untouched notifications are not saved
                    // again.
                    if (hasChanges) {
                        if (medication.medicationDataModelList!!.isEmpty()) {
                            manager.deleteNotification(notification, false)
                        } else {
                            notification.content = medication.getJSon()
                            manager.updateNotification(notification, false)
                        }
                    }
                }
            }
        }
    }

    fun updatePlainName(context: Context): Long {

        val helper = DBCommon.getDatabaseHelper(context)


        val uniqueid = profileID
        val plainName = this.plainName

        var rowUpdated: Long = 0

        // A failing update is swallowed and 0 is returned, the same as when no row matched.
        val db = helper!!.writableDatabase
        if (db != null) {
            try {
                val updateDate = arrayOf(uniqueid)

                val values = ContentValues()
                values.put("PlainName", plainName)

                rowUpdated = db.update("Profile", values, "ProfileID =?",
                        updateDate).toLong()

            } catch (e: Exception) {
            }

        }

        return rowUpdated
    }

    /**
     * To Update the Profile to store plain photo id for profile.
     * @param context = android Context
     *
     * @return Long = number of updated rows
     */
    fun updatePlainProfilePhoto(context: Context): Long {

        val helper = DBCommon.getDatabaseHelper(context)

        val profileId = profileID
        val photoId = photoID

        var rowUpdated: Long = 0

        val db = helper!!.writableDatabase
        if (db != null) {
            try {
                val updateDate = arrayOf(profileId)

                val values = ContentValues()
                // PhotoID is stored in the PlainPhotoID column.
                values.put("PlainPhotoID", photoId)

                rowUpdated = db.update("Profile", values, "ProfileID =?",
                        updateDate).toLong()

            } catch (e: Exception) {
            }

        }

        return rowUpdated
    }

    /**
     * If the user got the agentCode then its should get added into profile also.
     *
     * @param _context   = android context
     * @param agentCode   = would contain the ProfileAgentCode
     * @return long
     */
    fun updateProfileAgentCode(_context: Context, agentCode: Long): Long {
        val db = DBHelperLogin(_context)
        profileAgentCode = agentCode
        // A fresh Profile holding only ProfileID and the new code is passed, not this one; the
        // field on this object is updated as well.
        val tmpProfile = Profile(profileID)
        tmpProfile.profileAgentCode = profileAgentCode
        return db.updateProfile(tmpProfile)
    }

    /**
     * 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order and types must mirror the Parcel constructor field for field. Null dates are written
     * as 0L, so a date exactly at the epoch also reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profileID)
        parcel.writeString(email)
        parcel.writeString(FBID)
        parcel.writeString(SNSID)
        parcel.writeString(phone)
        parcel.writeString(password)
        parcel.writeString(name)
        parcel.writeInt(sex)
        parcel.writeInt(profileType)
        parcel.writeLong(introducerAgentCode)
        parcel.writeLong(profileAgentCode)
        parcel.writeString(profilePhoto)
        parcel.writeString(securityCode)
        parcel.writeByte(if (IsNew) 1.toByte() else 0.toByte())
        parcel.writeInt(ixteVoRegion)
        parcel.writeString(aboutMe)
        parcel.writeString(countryCode)
        parcel.writeString(Language)
        parcel.writeString(encKey)
        parcel.writeString(sensitiveID)
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null, so a missing key list survives the round trip as null rather than empty.
        parcel.writeTypedList(rsaKeys)
        parcel.writeInt(accountType)
        parcel.writeInt(membersCount)
        parcel.writeLong(if (DOB != null) DOB!!.time else 0L)
        parcel.writeLong(if (securityCodeCreateTime != null) securityCodeCreateTime!!.time else 0L)
        parcel.writeInt(status)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceOS)
        parcel.writeInt(howManyIntroduced)
        parcel.writeString(plainName)
        parcel.writeString(photoID)
        parcel.writeByte(if (showDisclaimer) 1.toByte() else 0.toByte())
        parcel.writeByte(if (defaultSelected) 1.toByte() else 0.toByte())
        parcel.writeString(resourceUrl)
        parcel.writeString(coverPhoto)
        parcel.writeLong(joiningDate?.time ?: 0L)
        parcel.writeString(designation)
        parcel.writeString(memberName)
        parcel.writeString(memberPhoto)
    }

    /**
     * This method will load the keys from the given profile keys into the RSA keys of this profile
     *
     * @param profileKeys  = holds the both public and private key
     * @param autoDecrypt boolean
     */
    fun setRsaKeys(profileKeys: ProfileKeys, autoDecrypt: Boolean) {
        val profilePrvKey = profileKeys.privateKey
        // the public key of this profile is used when present, else the one of the given keys
        val encPublicKey = if (UtilCommon.isNullOrBlank(publicKey)) profileKeys.publicKey else publicKey

        try {
            // On a parse failure rsaKeys keeps its previous value. An already cached private or
            // public key is not cleared here, so the getters may keep returning a key found before
            // this call.
            rsaKeys = CryptoUtil.parseKeys(encPublicKey, profilePrvKey)
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e)
        }
    }


    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel): Profile {
                return Profile(parcel)
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }
        const val TAG = "Profile"
        /**
         * Static fields Sex used help fields
         */
        const val SEX_NONE = 0
        const val SEX_MALE = 1
        const val SEX_FEMALE = 2
        const val SEX_OTHERS = 3

        /**
         * This method will convert json string into a Profile object
         *
         * @param pObject Gson JSON Format Object
         * @return Profile or null
         */
        @JvmStatic
        fun fromJson(pObject: String?): Profile? {
            // This is the same parse as getProfileFromJson; it returns null when parsing yields
            // nothing.
            return CustomGsonBuilder.fromJson(Profile::class.java, pObject) as Profile?
        }

        /**
         * This function will return the profile list from the database
         *
         * @param db = login database helper
         * */
        @JvmStatic
        fun getAll(db: DBHelperLogin, sensitiveID: String?): ArrayList<Profile> {
            // Declare the list
            val profiles: ArrayList<Profile>

            // get all profile from database
            profiles = db.findProfiles(sensitiveID)

            return profiles
        }

        /**
         * Method to get the introduced person count from shared preference
         *
         * @param _context Context
         * @return Number of introduced person.
         */
        @JvmStatic
        fun getIntroducedPersonCount(_context: Context?): Int {
            var introductionCount = 0
            if (null != _context) {
                // Returns 0 for a null context or a missing key. This is read from preferences,
                // not from HowManyIntroduced.
                val settings = PreferenceManager.getDefaultSharedPreferences(_context)
                introductionCount = settings.getInt("com.ixteVo.spKeys.agents_introduced_count", 0)
            }

            return introductionCount
        }

        /**
         * This method will convert json string into a Profile object
         *
         * @param pObject JSON
         * @return Profile
         */
        @JvmStatic
        fun getProfileFromJson(pObject: String?): Profile? {
            return CustomGsonBuilder.fromJson(Profile::class.java, pObject) as Profile?
        }

        /**
         * This method will return the string resource of the given sex
         *
         * @param pSex = Integer.
         * @return string resource id.
         */
        @JvmStatic
        fun getGenderString(pSex: Int): Int {
            // Any value other than 0, 1 or 2, including negatives, maps to the "other" string.
            if (pSex == SEX_NONE) {
                return R.string.mycircle_gender_none
            } else if (pSex == SEX_MALE) {
                return R.string.mycircle_gender_male
            } else if (pSex == SEX_FEMALE) {
                return R.string.mycircle_gender_female
            } else {
                return R.string.mycircle_gender_other
            }
        }
    }
}

/*
 * Models one member of a user's circle as a Gson-mapped record that can also be passed between
 * Android components as a Parcelable. Instances come from JSON, from a contact Profile, from a
 * push notification whose body text lists module IDs, or from a Parcel, and loadDataFromDB can
 * fill one in place from the local database. The Parcel constructor and writeToParcel must read
 * and write the same fields in the same order, because a Parcel carries no field names. The
 * capitalised public fields hold the state, and the lower-case accessors near the end read and
 * write those same fields.
 */
package com.ixtevo.android.models.mycircle

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import app.util.CommonHelper
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.models.common.Achievement
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Modules
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.common.RSAKey
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.CustomGsonBuilder
import com.ixtevo.android.utilities.UtilCommon
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.util.Date
import java.util.Random

/**
 * Builds on Common: super.equals and super.hashCode are folded into this class's equality, and
 * Common's two-argument equals and hash helpers are used to compare and hash the fields.
 */
class FamProfile : Common, Parcelable {
    @JvmField
    var ProfileID: String? = null
    @JvmField
    var FamID: String? = null
    @JvmField
    var FamType: Int = 0
    @JvmField
    var Level: Int = 0
    @JvmField
    var FamPhone: String? = null
    @JvmField
    var FamName: String? = null
    @JvmField
    var FamPhoto: String? = null
    @JvmField
    var ProfilePhoto: String? = null
    @JvmField
    var ProfilePhone: String? = null
    /**
     * Connection state code: getConnectionMessage turns 1, 3 and 5 into texts and 2 and 4 into
     * null, and the notification constructor sets either 5 or 3.
     */
    @JvmField
    var Status: Int = 0
    @JvmField
    var FamModules: ArrayList<Modules>? = null

    @JvmField
    var ProfileName: String? = null
    @JvmField
    var RetrievingStatusTypes: ArrayList<Int>? = null
    /**
     * Holds RANDOM_COLOR until setFamColor is called. It is parcelled as is, so the sentinel
     * survives a round trip and getFamColor keeps drawing colors afterwards.
     */
    private var famColor: Int = RANDOM_COLOR

    /**
     * Returns the stored color, or a random one while no color is set
     */
    fun getFamColor(): Int {
        var resultColor: Int = famColor;
        if (resultColor == RANDOM_COLOR) {
            // nextInt(255) returns 0 to 254, so no channel ever reaches 255. A new color is drawn
            // on every call while unset, so two calls usually differ; equals compares the stored
            // sentinel, not the drawn color.
            resultColor = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255))
        }
        return resultColor

    }

    fun setFamColor(famColor: Int) {
        this.famColor = famColor
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setSex(sexTypeID: Int): FamProfile {
        Sex = sexTypeID
        return this
    }

    companion object {
        private val TAG: String = FamProfile::class.java.getSimpleName()
        const val FRIEND_TYPE_DEFAULT: Int = 1
        const val FRIEND_TYPE_FACEBOOK: Int = 2

        /**
         * One generator shared by every instance for the colors drawn in getFamColor.
         */
        private val random: Random = Random()

        @JvmStatic
        fun getFamProfileFromJson(jsonText: String?): FamProfile? {
            val item: FamProfile? = CommonHelper.getObjectFromGson(
                989,
                jsonText!!,
                FamProfile::class.java
            ) as FamProfile?
            return item
        }

        @JvmStatic
        fun setJson(jsonText: String?): FamProfile? {
            try {
                return CustomGsonBuilder().createGson(989)
                    .fromJson(jsonText, FamProfile::class.java)
            } catch (e: Exception) {
            }
            return null
        }

        @JvmStatic
        fun getJson(items: ArrayList<FamProfile>?): String? {
            return CustomGsonBuilder().createGson(989).toJson(items)
        }

        @JvmStatic
        fun getMatchedFamProfileByID(items: List<FamProfile>?, famID: String?): FamProfile? {
            if (items != null && items.size > 0 && !UtilCommon.isNullOrBlank(
                    famID
                )
            ) {
                for (item: FamProfile in items) {
                    if (famID == item.FamID) {
                        return item
                    }
                }
            }
            return null
        }


        @JvmField
        val CREATOR: Parcelable.Creator<FamProfile> = object : Parcelable.Creator<FamProfile> {
            public override fun createFromParcel(parcelIn: Parcel): FamProfile {
                return FamProfile(parcelIn)
            }

            public override fun newArray(size: Int): Array<FamProfile?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Sentinel meaning no color has been chosen; a stored color whose int value equals -999 is
         * also treated as unset.
         */
        private const val RANDOM_COLOR: Int = -999

    }

    /**
     * Neither parcelled nor set anywhere in this class, so it reads false after unparcelling,
     * although equals and hashCode include it.
     */
    var isIncomplete: Boolean = false
    @JvmField
    var Sex: Int = 0

    @SerializedName("FamFBID")
    var famFBID: String? = null

    @SerializedName("FamHash")
    var famHash: String? = null

    @SerializedName("FamEncKey")
    var famEncKey: String? = null

    @SerializedName("FamPrivateKey")
    var famPrivateKey: RSAKey? = null

    @SerializedName("ProfileHash")
    var profileHash: String? = null

    @SerializedName("ProfileEncHash")
    var profileEncHash: String? = null

    @SerializedName("ProfileEncKey")
    var profileEncKey: String? = null

    @get:JvmName("isHasContactPermission")
    var hasContactPermission: Boolean = false

    @SerializedName("FamEmail")
    var famEmail: String? = null

    @SerializedName("ProfileEmail")
    var profileEmail: String? = null

    @SerializedName("ProfileFBID")
    var profileFBID: String? = null
    @SerializedName("ProfileStatus")
    var profileStatus: Int = 0
    @SerializedName("MembersCount")
    var membersCount: Int = 0

    @Transient
    @set:JvmName("setIsSyncedPhoto")
    var isSyncedPhoto: Boolean = true
    @SerializedName("AboutMe")
    var aboutMe: String? = null
    @SerializedName("FamPhotoID")
    var famPhotoID: String? = null
    @SerializedName("EncKey")
    var encKey: String? = null
    /**
     * Transient and not parcelled, yet equals and hashCode include it, so otherwise equal entries
     * with different view types compare unequal.
     */
    @Transient
    var viewType: Int = 0

    /**
     * Parcelled as epoch milliseconds, with 0 standing for null.
     */
    var lastVisitedTime: Date? = null

    var groupUpdateCount: Long = 0

    @SerializedName("InteractionMode")
    var interactionMode: Int = 0

    @SerializedName("ShowDisclaimer")
    @get:JvmName("isShowDisclaimer")
    var showDisclaimer: Boolean = false

    @SerializedName("CreateTime")
    var createTime: Date? = null

    @SerializedName("ByDefaultSelectedToJoin")
    @get:JvmName("isDefaultSelected")
    var defaultSelected: Boolean = false

    @SerializedName("GroupResourceUrl")
    var resourceUrl: String? = null

    @JvmField
    var FamProfileModules: ArrayList<ProfileFamModule>? = null

    /**
     * Starts as FRIEND_TYPE_DEFAULT (1); FRIEND_TYPE_FACEBOOK is 2. The value is parcelled.
     */
    var friendType: Int = FRIEND_TYPE_DEFAULT

    var achievement: Achievement? = null

    @SerializedName("CoverPhoto")
    var coverPhoto: String? = null

    @SerializedName("GroupID")
    var groupID: String? = null

    constructor() {
    }

    constructor(item: PushNotification.JsonBody) {
        // Only ProfileID is copied; every other field keeps its default.
        ProfileID = item.ProfileID;
    }

    constructor(profileId: String?, famId: String?) {
        ProfileID = profileId;
        FamID = famId;
    }

    /**
     * Creates a circle profile from a given contact profile
     */
    constructor(profileId: String?, item: Profile) {
        // The contact becomes the circle member: its profileID goes into FamID, while profileId
        // names the owner of the entry.
        ProfileID = profileId;
        FamID = item.profileID;
        FamName = item.getName();
        this.famPhotoID = item.photoID;
        FamPhoto = item.profilePhoto;
        FamPhone = item.phone;
        famEmail = item.email;
        famFBID = item.FBID;
        famEncKey = item.encKey;
        aboutMe = item.aboutMe;
    }

    constructor(`in`: Parcel) {
        // Reads must follow exactly the order of writeToParcel. A field added to one side and not
        // at the same position in the other shifts every later read.
        ProfileID = `in`.readString()
        FamID = `in`.readString()
        FamType = `in`.readInt()
        Level = `in`.readInt()
        FamPhone = `in`.readString()
        FamName = `in`.readString()
        FamPhoto = `in`.readString()
        ProfilePhoto = `in`.readString()
        ProfilePhone = `in`.readString()
        Status = `in`.readInt()
        FamModules = `in`.createTypedArrayList(Modules.CREATOR)
        ProfileName = `in`.readString()
        RetrievingStatusTypes = `in`.readArrayList(Int::class.java.getClassLoader()) as ArrayList<Int>?
        famColor = `in`.readInt()
        Sex = `in`.readInt()
        friendType = `in`.readInt()
        famFBID = `in`.readString()
        profileStatus = `in`.readInt()
        membersCount = `in`.readInt()
        aboutMe = `in`.readString()
        this.famPhotoID = `in`.readString()
        // writeToParcel writes 0 for a null date, so 0 maps back to null here; a real date at
        // epoch 0 would also come back as null.
        this.lastVisitedTime = `in`.readLong().let {
            if (it == 0L)
                null
            else
                Date(it)
        }
        this.groupUpdateCount = `in`.readLong()
        // Booleans are carried as bytes, 1 for true and 0 for false.
        this.showDisclaimer = `in`.readByte() != 0.toByte()
        this.defaultSelected = `in`.readByte() != 0.toByte()
        this.resourceUrl = `in`.readString()
        this.hasContactPermission = `in`.readByte() != 0.toByte()
        this.coverPhoto = `in`.readString()
        this.groupID = `in`.readString()
    }

    /**
     * Creates a circle profile from a notification, with the modules listed in its body text
     */
    constructor(item: PushNotification) : this() {
        // The receiver owns the entry and the sender becomes the circle member, the same roles as
        // in the Profile constructor.
        this.ProfileID = item.receiverProfileID
        this.FamID = item.senderProfileID
        this.FamType = BaseFragmentDagger_MembersInjector.getFamType(item)
        this.createTime = item.createTime

        val jsonBody = item.body

        if (jsonBody != null) {
            // groupID is taken from the body's ParentID only when a body is present; otherwise it
            // stays null.
            this.groupID = jsonBody.ParentID
        }

        var tmpModules: ArrayList<ProfileFamModule> = ArrayList()

        // BodyText is read as a JSON array of module ID strings. Each ID becomes a
        // ProfileFamModule with status 2 whose ProfileID is the sender and whose FamID is the
        // receiver, the reverse of this object's own fields. Example: ["m1","m2"] yields two
        // modules with module IDs m1 and m2.
        if (item.body != null && !UtilCommon.isNullOrBlank(item.body.BodyText)) {
            val sGson: Gson = CommonHelper.createGson(989)
            val listType: Type = object : TypeToken<ArrayList<String>>() {}.type
            try {
                val arr = sGson.fromJson<ArrayList<String>>(item.body.BodyText, listType) as ArrayList<String>;
                for (i in 0..arr.size - 1) {
                    val temp = ProfileFamModule()
                    temp.setProfileID(item.senderProfileID)
                    temp.setFamID(item.receiverProfileID)
                    temp.setModuleID(arr.get(i))
                    temp.setStatus(2)
                    tmpModules.add(temp)
                }
            } catch (e: Exception) {
            }
        }
        // A failure while parsing or building modules is swallowed, and modules added before it
        // are kept. The list is assigned in every case, so FamProfileModules is never null after
        // this constructor.
        this.FamProfileModules = tmpModules
        // Notification types 1 and 51 give status 5, which getConnectionMessage shows as
        // wants_to_add. Any other type gives 3, which it shows as in_your_circle.
        this.Status =
            if (item.notificationType == 1 || item.notificationType == 51)
                5
            else
                3

        val body = item.body
        // Falls back to 0 when there is no body or its Sex is null.
        this.Sex = if (body?.Sex != null) body.Sex else 0
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the fields written here survive a Parcel round trip. Others, such as famEmail, the
        // hash and key fields, encKey, interactionMode, createTime, achievement and isIncomplete,
        // come back as their defaults.
        dest.writeString(ProfileID)
        dest.writeString(FamID)
        dest.writeInt(FamType)
        dest.writeInt(Level)
        dest.writeString(FamPhone)
        dest.writeString(FamName)
        dest.writeString(FamPhoto)
        dest.writeString(ProfilePhoto)
        dest.writeString(ProfilePhone)
        dest.writeInt(Status)
        // Paired with createTypedArrayList(Modules.CREATOR) in the Parcel constructor.
        dest.writeTypedList(FamModules)
        dest.writeString(ProfileName)
        dest.writeList(RetrievingStatusTypes)
        dest.writeInt(famColor)
        dest.writeInt(Sex)
        dest.writeInt(friendType)
        dest.writeString(famFBID)
        dest.writeInt(profileStatus)
        dest.writeInt(membersCount)
        dest.writeString(aboutMe)
        dest.writeString(famPhotoID)
        // A null date is written as 0, which the Parcel constructor turns back into null.
        dest.writeLong(
            if (lastVisitedTime == null)
                0
            else
                this.lastVisitedTime!!.getTime()
        )
        dest.writeLong(groupUpdateCount)
        dest.writeByte(if (showDisclaimer) 1 else 0)
        dest.writeByte(if (defaultSelected) 1 else 0)
        dest.writeString(resourceUrl)
        dest.writeByte(if(hasContactPermission) 1 else 0)
        dest.writeString(coverPhoto)
        dest.writeString(groupID)
    }

    /**
     * Checks the class and the Common part through super.equals, then every primitive field, then
     * the reference fields with the two-argument helper. Fields such as lastVisitedTime,
     * createTime, interactionMode, encKey, famPrivateKey, showDisclaimer, defaultSelected and
     * resourceUrl are not compared.
     */
    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` == null || javaClass != `object`.javaClass) {
            return false
        }
        if (!super.equals(`object`)) return false
        val other = `object` as FamProfile

        if (FamType != other.FamType) return false
        if (Level != other.Level) return false
        if (groupUpdateCount != other.groupUpdateCount) return false
        if (Status != other.Status) return false
        if (Sex != other.Sex) return false
        if (isIncomplete != other.isIncomplete) return false
        if (hasContactPermission != other.hasContactPermission) return false
        if (isSyncedPhoto != other.isSyncedPhoto) return false
        if (viewType != other.viewType) return false
        if (famColor != other.famColor) return false
        if (friendType != other.friendType) return false
        if (profileStatus != other.profileStatus) return false
        if (membersCount != other.membersCount) return false

        if (!equals(ProfileID, other.ProfileID)) return false
        if (!equals(ProfilePhone, other.ProfilePhone)) return false
        if (!equals(ProfileName, other.ProfileName)) return false
        if (!equals(ProfilePhoto, other.ProfilePhoto)) return false
        if (!equals(FamID, other.FamID)) return false
        if (!equals(FamPhone, other.FamPhone)) return false
        if (!equals(FamName, other.FamName)) return false
        if (!equals(FamPhoto, other.FamPhoto)) return false
        if (!equals(coverPhoto, other.coverPhoto)) return false
        if (!equals(FamProfileModules, other.FamProfileModules)) return false
        if (!equals(FamModules, other.FamModules)) return false
        if (!equals(RetrievingStatusTypes, other.RetrievingStatusTypes)) return false
        if (!equals(profileEmail, other.profileEmail)) return false
        if (!equals(profileFBID, other.profileFBID)) return false
        if (!equals(profileHash, other.profileHash)) return false
        if (!equals(profileEncHash, other.profileEncHash)) return false
        if (!equals(profileEncKey, other.profileEncKey)) return false
        if (!Common.equals(famEmail, other.famEmail)) return false
        if (!equals(famFBID, other.famFBID)) return false
        if (!equals(famHash, other.famHash)) return false
        if (!equals(famEncKey, other.famEncKey)) return false
        if (!equals(aboutMe, other.aboutMe)) return false
        if (!equals(groupID, other.groupID)) return false
        if (!equals(achievement, other.achievement)) return false
        return (equals(famPhotoID, other.famPhotoID))
    }

    /**
     * Hashes super.hashCode plus exactly the fields that equals compares. When a field is added to
     * one of the two methods, it has to be added to the other as well.
     */
    override fun hashCode(): Int {
        return Common.hash(
            super.hashCode(), ProfileID, ProfilePhone, ProfileName, ProfilePhoto, FamID, FamPhone,
            FamName, FamPhoto, coverPhoto, FamType, Level, groupUpdateCount, Status, Sex, FamProfileModules,
            FamModules, RetrievingStatusTypes, profileEmail, profileFBID, profileHash, profileEncHash,
            profileEncKey, famEmail, famFBID, famHash, famEncKey, isIncomplete, hasContactPermission, isSyncedPhoto,
            viewType, famColor, friendType, profileStatus, membersCount, aboutMe, groupID, achievement, famPhotoID
        )
    }

    /**
     * DBHelperFam.fillProfile fills this object in place, and its boolean result is returned. Any
     * exception is logged as a warning and gives false.
     */
    fun loadDataFromDB(context: Context): Boolean {
        val objFamDB = DBHelperFam(context)
        var headerMessage: Boolean = false
        try {
            headerMessage = objFamDB.fillProfile(this)
        } catch (ex: Exception) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, ex)
        }
        return headerMessage
    }

    override fun getJSon(): String {
        // Serializes this object with the same createGson(989) setup as the static helpers.
        return CustomGsonBuilder().createGson(989).toJson(this)
    }

    /**
     * If no name is available, sets the "no name" text
     */
    fun getAvailableFamName(context: Context): String? {
        // The placeholder is written into FamName itself, so later reads, equals, hashing,
        // parcelling and serialization all see it as a real name.
        if (UtilCommon.isNullOrBlank(FamName)) {
            FamName = context.getResources().getString(R.string.no_name)
        }
        return FamName
    }

    fun getFamRelation(context: Context): String? {
        // Delegates to FamTypes, passing this entry's FamType.
        return FamTypes.getFamRelation(context, FamType)

    }

    fun getConnectionMessage(context: Context): String? {
        // Status values 3, 1 and 5 map to string resources; 2, 4 and any other value give null.
        if (Status == 3)
            return context.getResources().getString(R.string.in_your_circle)

        else if (Status == 2)
            return null

        else if (Status == 4)
            return null

        else if (Status == 1)
            return context.getResources().getString(R.string.pending_request)

        else if (Status == 5)
            return context.getResources().getString(R.string.wants_to_add)
        return null
    }

    val isInvitationSent: Boolean
        /**
         * Check if invitation is already sent to the profile
         */
        get() = Status == FamInvitationStatus.InvitationSent

    fun getFamAccounts(context: Context?, isNewLine: Boolean): String {
        // Joins phone and email and skips any blank value; the separator goes in only when both
        // are present. Example: phone PHONE and email MAIL with isNewLine false give "PHONE,
        // MAIL", and with only MAIL set the result is "MAIL".
        val contactValue = StringBuilder()
        if (!UtilCommon.isNullOrBlank(FamPhone))
            contactValue.append(FamPhone)

        if (!UtilCommon.isNullOrBlank(famEmail)) {
            if (!UtilCommon.isNullOrBlank(contactValue.toString())) {
                if (isNewLine)
                    contactValue.append("\n")
                else
                    contactValue.append(", ")
            }
            contactValue.append(famEmail)
        }
        return contactValue.toString()
    }

    fun isInGroup(groupID: Int): Boolean {
        // Delegates to FamTypes with the given group ID and this entry's FamType.
        return FamTypes.isInGroup(groupID, FamType)

    }

    fun getReverseFamType(): Int {
        return FamTypes.getReverseFamType(FamType)
    }

    fun clear() {
        // Sets FamPhoto to an empty string rather than null; every other field is left as it is.
        this.FamPhoto = ""
    }

    fun addFamIDToModules(famID: String?) {
        // Sets the same famID on every module in FamProfileModules; does nothing when the list is
        // null or empty.
        if (FamProfileModules != null && FamProfileModules?.size!! > 0) {
            for (i in 0..FamProfileModules?.size!! - 1) {
                FamProfileModules?.get(i)?.setFamID(famID)
            }
        }
    }

    fun setFamPrivateKey(keyPEM: String?) {
        // Parses a PEM string into famPrivateKey. On IOException the error is logged and
        // famPrivateKey keeps its previous value.
        try {
            this.famPrivateKey = CryptoUtil.parseRsaPrivateKey(keyPEM)
        } catch (ex: IOException) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, ex)
        }
    }

    // Accessors of the public fields

    var profileID: String? get() {
        return ProfileID
    }

        set(profileID) {
        ProfileID = profileID
    }

    var famID: String? get() {
        return FamID
    }

        set(famID) {
        FamID = famID
    }

    var famType: Int get() {
        return FamType
    }

        set(famType) {
        FamType = famType
    }

    fun getLevel(): Int {
        return Level
    }

    fun setLevel(level: Int) {
        Level = level
    }

    var famPhone: String? get() {
        return FamPhone
    }

        set(famPhone) {
        FamPhone = famPhone
    }

    var famName: String? get() {
        return FamName
    }

        set(famName) {
        FamName = famName
    }

    var famPhoto: String? get() {
        return FamPhoto
    }

        set(famPhoto) {
        FamPhoto = famPhoto
    }

    var profilePhoto: String? get() {
        return ProfilePhoto
    }

        set(profilePhoto) {
        ProfilePhoto = profilePhoto
    }

    fun getProfilePhone(): String? {
        return ProfilePhone
    }

    fun setProfilePhone(profilePhone: String?) {
        ProfilePhone = profilePhone
    }

    var status: Int get() {
        return Status
    }

        set(status) {
        Status = status
    }

    var famModules: ArrayList<Modules>? get() {
        return FamModules
    }

        set(famModules) {
        FamModules = famModules
    }

    var profileName: String? get() {
        return ProfileName
    }

        set(profileName) {
        ProfileName = profileName
    }

    /**
     * Read-only; writes go through setSex.
     */
    val sex: Int get() {
        return Sex
    }

    fun getFamProfileModules(): ArrayList<ProfileFamModule>? {
        return FamProfileModules
    }

    fun setFamProfileModules(famProfileModules: ArrayList<ProfileFamModule>?) {
        FamProfileModules = famProfileModules
    }

}

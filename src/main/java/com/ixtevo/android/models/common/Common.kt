/*
 * Base model for API request and response bodies: every new instance fills its profile ID, session
 * ID, client version, language and unit from GlobalCache in init, and getJSon serializes it with
 * Gson. Responses are either parsed into a fresh Common by getObjectFromJson or copied into an
 * existing object by setJSonString. equals and hashCode cover the same field set through the
 * companion helpers, which keeps the two consistent.
 */
package com.ixtevo.android.models.common

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.utilities.CustomGsonBuilder
import com.ixtevo.android.utilities.UtilCommon
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Arrays
import java.util.Date

open class Common {
    var ServerTime: Date? = null

    @Expose
    var ClientSessionID: String? = null
        private set

    // "in" is normalized to "id", an empty language falls back to "en"
    var Lang: String? = null
        get() = if (!UtilCommon.isNullOrBlank(field)) {
            // The getter repeats the setter's rule because Gson writes the backing field directly
            // without calling the setter, so a parsed "in" still reads back as "id".
            when (field) {
                "in" -> "id"
                else -> field
            }
        } else {
            "en"
        }
        set(inLang) {
            // Blank input is stored as "en", so once the setter has run, the backing field is
            // never null.
            field = if (!UtilCommon.isNullOrBlank(inLang)) {
                when (inLang) {
                    "in" -> "id"
                    else -> inLang
                }
            } else {
                "en"
            }
        }

    @JvmField
    @Expose
    var ClientVersion: String? = null

    var Unit: Int = 0

    /**
     * This is the backing field for isSuccess; Gson maps it by the field name Success, while
     * Kotlin callers use isSuccess.
     */
    @Expose
    private var Success: Boolean = false

    var isSuccess: Boolean
        get() = Success
        set(value) {
            Success = value
        }

    @Expose
    @SerializedName("Message")
    var message: String? = null

    @Expose
    @SerializedName("ResponseCode")
    var responseCode: Int = 0

    /**
     * Fixed at 2 for every instance and left out of equals; hashCode hashes a literal 2 in its
     * place.
     */
    @Expose
    val ClientPlatform: Int = 2
    /**
     * The getter is exposed to Java as getpID to pair with setpID, the only public way to change
     * the value.
     */
    @Expose
    @get:JvmName("getpID")
    var pID: String? = null
        private set

    @SerializedName("Country")
    var country: String? = null
    var State: String? = null
    var City: String? = null

    @Expose
    var APIVersion: String? = null


    /**
     * Runs on every construction, including the no-arg one Gson uses when parsing, so fields
     * missing from the JSON keep these GlobalCache values; Lang passes through its normalizing
     * setter.
     */
    init {
        pID = GlobalCache.CurrentProfileID
        ClientSessionID = GlobalCache.ClientSessionID
        ClientVersion = GlobalCache.ClientVersion
        this.Lang = GlobalCache.Language
        this.Unit = GlobalCache.Unit
    }

    /**
     * Builder style: returns this so calls can be chained, for example before getJSon.
     */
    fun setpID(pID: String?): Common {
        this.pID = pID
        return this;
    }

    /**
     * The session ID has a private setter, so this is the only way for outside code to change it.
     */
    fun setClientSessionID(p_SessionID: String?): Common {
        ClientSessionID = p_SessionID
        return this;
    }

    /**
     * Open so subclasses can change serialization; a new Gson with the DATE_PARSING setting is
     * built on every call.
     */
    open fun getJSon(): String {
        return CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this)
    }

    @Deprecated(message = "")
    fun setJSonString(p_JSon: String?) {
        val gson: Gson = CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING)
        try {
            // The JSON is parsed into a separate Common, whose init has already filled in
            // GlobalCache values, and only six response fields are copied back; pID, the session
            // ID, country and the other fields of this object stay as they were.
            val currentCommon = gson.fromJson(
                p_JSon,
                Common::class.java
            )
            // Gson returns null for null or empty input, and in that case this object is left
            // unchanged.
            if (currentCommon != null) {
                message = currentCommon.message
                responseCode = currentCommon.responseCode
                isSuccess = currentCommon.isSuccess
                ServerTime = currentCommon.ServerTime
                // This copy goes through the Lang setter, so normalization applies again; a
                // response without Lang copies the GlobalCache language.
                Lang = currentCommon.Lang
                Unit = currentCommon.Unit
            }
        } catch (ex: Exception) {
            // Parse errors are only logged, and the object keeps its previous values.
            BaseFragmentDagger_MembersInjector.logDebugException("Tag", ex)
        }
    }


    companion object {
        @JvmStatic
        fun getObjectFromJson(jsonString: String): Common {
            val gson: Gson = CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING)
            val result: Common
            try {
                // Parsing targets plain Common, so subclass fields in the JSON are dropped.
                result = gson.fromJson(jsonString, Common::class.java)
            } catch (ex: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("Tag", ex)
                // On a parse error the caller gets a new Common carrying only GlobalCache values,
                // with isSuccess false and responseCode 0.
                return Common()
            }

            return result
        }

        @JvmStatic
        fun hash(vararg fields: Any?): Int {
            return Arrays.hashCode(fields)
        }

        @JvmStatic
        fun equals(one: Any?, two: Any?): Boolean {
            return one === two || one != null && one == two
        }
    }

    /**
     * Hashes a leading 2 and the same thirteen fields that equals compares; Lang is read through
     * its getter, so a null Lang and "en" hash alike.
     */
    override fun hashCode(): Int {
        return hash(
            2,
            APIVersion,
            ClientVersion,
            ClientSessionID,
            isSuccess,
            message,
            responseCode,
            pID,
            ServerTime,
            Lang,
            Unit,
            country,
            State,
            City
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a plain Common, and
        // subclass fields are ignored unless the subclass overrides equals.
        if (other == null || javaClass != other.javaClass) return false

        // The two-argument equals calls below resolve to the companion helper, not to this
        // one-argument override.
        val common = other as Common?
        return isSuccess == common!!.isSuccess && responseCode == common.responseCode && Unit == common.Unit && equals(
            APIVersion,
            common.APIVersion
        ) && equals(ClientVersion, common.ClientVersion) && equals(
            ClientSessionID,
            common.ClientSessionID
        ) && equals(message, common.message) && equals(pID, common.pID) && equals(
            ServerTime,
            common.ServerTime
        ) && equals(
            Lang,
            common.Lang
        ) && equals(
            country,
            common.country
        ) && equals(State, common.State) && equals(City, common.City)
    }
}

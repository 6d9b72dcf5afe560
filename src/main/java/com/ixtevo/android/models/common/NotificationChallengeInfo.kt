/*
 * A ChallengeInfo subclass that adds a tags list, read by Gson from the "Tags" key and empty when
 * the constructor is given none.
 */
package com.ixtevo.android.models.common

import com.google.gson.annotations.SerializedName

class NotificationChallengeInfo(
        referenceID: String, type: Int, text1: String?, text2: String?, text3: String?,
        @SerializedName("Tags") val tags: ArrayList<String> = ArrayList()
) : ChallengeInfo(referenceID, type, text1, text2, text3)

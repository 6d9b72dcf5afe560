/*
 * Gson model for a challenge reference that maps the capitalized JSON keys onto its properties.
 */
package com.ixtevo.android.models.common

import com.google.gson.annotations.SerializedName

/**
 * All properties are open and mutable so subclasses can override them; type can be resolved with
 * ChallengeType.get, which returns null for values outside 1 to 3.
 */
open class ChallengeInfo ( @field:SerializedName("ReferenceID")
                           open var referenceID: String,
                           @field:SerializedName("Type")
                           open var type: Int,
                           @field:SerializedName("ChallengeOwner")
                           open var challengeOwner: String?,
                           @field:SerializedName("ChallengeHash")
                           open var challengeHashTag: String?,
                           @field:SerializedName("ChallengeName")
                           open var challengeName: String?)

/*
 * Extends ChallengeInfo with participation state. The five base values go straight to the
 * ChallengeInfo constructor, and Gson fills the two extra fields from their keys.
 */
package com.ixtevo.android.models.common

import com.google.gson.annotations.SerializedName

class ParticipationChallengeInfo(
        referenceID : String,
        challengeType : Int,
        title : String?,
        description : String?,
        imageUrl : String?,
        @SerializedName("IsParticiapted") var participated : Boolean,
        @SerializedName("ReferenceFeedID") var referenceFeedID : String?
) : ChallengeInfo(referenceID, challengeType, title, description, imageUrl)

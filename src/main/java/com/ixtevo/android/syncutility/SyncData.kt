/*
 * Describes one queued sync request and resolves where it is sent. Each instance carries a type
 * string together with its data, flags and queue bookkeeping. getServerName picks a server
 * constant from Constants, and getEndpoint picks a relative API path, both by matching that same
 * type string. The two methods test the type families in the same order and have to stay in step:
 * a type added to one table but not the other gets a path with no server, or a server with no
 * path. Blank or unknown types yield an empty string, while two families answer null instead.
 */
package com.ixtevo.android.syncutility

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.utilities.UtilCommon

/**
 * type drives all routing below; data is optional and seeds jsonData once at construction; flags
 * is stored as given and is not read in this class.
 */
class SyncData(@JvmField var type: String, @JvmField var data: String?,@JvmField var flags: Int){

    /**
     * payload and extraInfo start null, and no constructor or method here sets or reads them.
     */
    @JvmField var payload: String? = null
    @JvmField var extraInfo: String? = null
    /**
     * Stays at -99 unless the four-argument constructor supplies a value.
     */
    @JvmField var lastSyncTime = -99L
    /**
     * Only the (type, priority, flags) constructor sets it; every other construction path leaves
     * it at 0.
     */
    @JvmField var priority: Int = 0
    /**
     * createdAt and retryCount start at 0 and are not updated by anything in this class.
     */
    @JvmField var createdAt: Long = 0
    @JvmField var retryCount: Int = 0
    /**
     * Fields SyncHandler keeps for a queued row: its ID, the ID it waits on, its QueueSynced
     * status, the SyncJsonData sent (starting as data) and that payload as first queued.
     */
    @JvmField var sequence: Long = 0
    @JvmField var dependencyId: Long = 0
    @JvmField var queueStatus: Int = 0
    /**
     * Evaluated once from the constructor's data argument, so later assignments to data do not
     * change jsonData.
     */
    @JvmField var jsonData: String? = data
    @JvmField var preJsonData: String? = null

    /**
     * The primary constructor runs first, so jsonData is already copied from data before
     * lastSyncTime is overwritten.
     */
    constructor(type: String, data: String?, flags: Int, lastSyncTime: Long) : this(type, data, flags) {
        this.lastSyncTime = lastSyncTime
    }

    /**
     * Passes null as data, so jsonData also starts null for items built this way.
     */
    constructor(type: String,priority: Int,flags: Int) : this(type, null,flags) {
        this.priority = priority
    }
    /**
     * Tests the type families in a fixed order and returns from the first one that accepts the
     * type, so a type claimed by two family predicates is routed by the earlier one. For example,
     * PostUpdateSteps reaches the SyncActivity branch only if no earlier predicate claims it, and
     * there it yields ACTIVITY_PROFILE_SERVER. A blank type skips every check and gets an empty
     * string.
     */
    fun getServerName(): String? {
        if(!UtilCommon.isNullOrBlank( type)) {
            // These three event types are matched by name before any family predicate runs, so no
            // predicate can reroute them.
            if(type.equals("PostBPData")
                    ||type.equals("PostCholesterolData")
                    || type.equals("PostMoodData")){
                return Constants.ACTIVITY_PROFILE_SERVER
            }

            // Within the medical-document family, an unlisted type yields null rather than the
            // empty string returned by the later families.
            if (SyncDataMedicalDoc.isMedicalDocAction(type)) {
                if(type.equals("SaveMedicalVisit")
                        ||type.equals("SaveMedicalRecord")
                        ||type.equals("SaveMedicalRecordDetails")
                        ||type.equals("SaveComment")
                        ||type.equals("GetEntityIDs")
                        ||type.equals("GetAMedicalVisit")
                        ||type.equals("GetMedicalVisits")
                        ||type.equals("GetAMedicalRecord")
                        ||type.equals("GetMedicalRecords")
                        ||type.equals("GetMedicalRecordDetails")
                        ||type.equals("GetAMedicalRecordDetailsWithRegularData")
                        ||type.equals("GetAMedicalRecordDetailsWithThumbData")
                        ||type.equals("GetAComment")
                        ||type.equals("GetComments")){
                    return Constants.ACTIVITY_PROFILE_SERVER
                }
                return null
            }
            // Profile-status types are split across three servers: SyncGetMyLocation goes to
            // PROFILE_LOCKER_SERVER, GetProfileImageByPhotoID goes to SENSITIVE_PROFILE_SERVER,
            // and the listed save and gender types go to ACTIVITY_PROFILE_SERVER. Any other type
            // in this family gets null.
            if (BaseFragmentDagger_MembersInjector.isProfileStatusAction(type)) {
                if(type.equals("SaveProfileStatus")){
                    return Constants.ACTIVITY_PROFILE_SERVER
                }
                if(type.equals("SaveProfileStatusPublic")){
                    return Constants.ACTIVITY_PROFILE_SERVER
                }
                if(type.equals("SaveProfileStatusContentImage") ||
                        type.equals("SaveProfileStatusContentAudio") ||
                        type.equals("SaveProfileStatusContentVideo")){
                    return Constants.ACTIVITY_PROFILE_SERVER
                }
                if(type.equals("SyncGetMyLocation")){
                    return Constants.PROFILE_LOCKER_SERVER
                }else if(type.equals("SyncFamProfileGender")){
                    return Constants.ACTIVITY_PROFILE_SERVER
                }else if(type.equals("GetProfileImageByPhotoID")){
                    return Constants.SENSITIVE_PROFILE_SERVER
                }
                return null
            }
            // Profile types are handed wholesale to SyncProfile, whose getProfileApiPath supplies
            // the matching path in getEndpoint; its result is returned unchanged.
            if(SyncProfile.isProfileAction(type)){
                return SyncProfile.getProfileServer(type)

            }
            // An activity type that the predicate accepts but that is missing from this list
            // returns an empty string. The same holds in the feed, medicine, feedback, settings,
            // fam and rating branches below.
            if (SyncActivity.isSupportedSyncAction(type)) {
                if(!UtilCommon.isNullOrBlank(type)){
                    if ("PostUpdateWeight".equals(type)
                            || "PostUpdateHeight".equals(type)
                            || "PostUpdateSteps".equals(type)
                            || "PostUpdateBloodPressure".equals(type)
                            || "PostUpdateCholesterol".equals(type)
                            || "PostUpdateUricAcid".equals(type)
                            || "PostUpdateBloodGlucose".equals(type)
                            || "PostUpdateExercise".equals(type)
                            || "PostUpdateSleep".equals(type)
                            || "DeleteBloodGlucose".equals(type)
                            || "DeleteBloodPressure".equals(type)
                            || "DeleteExercise".equals(type)
                            || "DeleteSleep".equals(type)
                            || "DeleteWeight".equals(type)
                            || "GetAllSteps".equals(type)
                            || "GetAllBloodPressure".equals(type)
                            || "GetAllBloodGlucose".equals(type)
                            || "GetAllExercise".equals(type)
                            || "GetAllSleep".equals(type)
                            || "GetWeight".equals(type)
                            || "GetHeight".equals(type)){
                        return Constants.ACTIVITY_PROFILE_SERVER
                    }

                }
                return ""
            }
            // The sixteen feed types listed here match the sixteen in getEndpoint's feed branch
            // one for one, so a new feed type needs an entry in both.
            if (isFeedSyncType(type)) {
                if(type.equals("PostUpdateProfileFeed")
                        || type.equals("PostAddFeelingsInSolr")
                        || type.equals("PostUpdateFeelingsInSolr")
                        || type.equals("PostUpdateDynamicFeed")
                        || type.equals("PostRemovePost")
                        || type.equals("PostHidePost")
                        || type.equals("PostEditProfileFeed")
                        || type.equals("ActivateNextProfileFeed")
                        || type.equals("PostAddFeelingsSteps")
                        || type.equals("PostStepsPokeFeedback")
                        || type.equals("Sync_Save_Pin_Feed")
                        || type.equals("Sync_UnSave_Pin_Feed")
                        || type.equals("Sync_SaveUserInteractionWithPromotionalContent")
                        || type.equals("SyncDeleteComment")
                        || type.equals("SyncPhotoChallengeAnnouncement")
                        || type.equals("PostUndoFeelingsInSolr")){
                    return Constants.ACTIVITY_PROFILE_SERVER
                }
                return ""
            }
            // The save, taken-status and deletion types all go to one server here, although
            // getEndpoint sends them to different paths.
            if (SyncMedicine.isMedicineAction(type)) {
                if(!UtilCommon.isNullOrBlank(type)){
                    if("GetAllMedicine".equals(type)
                            || "POSTMedicineSaveEntityLight".equals(type)
                            || "SaveMedicationEntityLight".equals(type)
                            || "SyncSaveMissedMedication".equals(type)
                            || "PostMedicationTakenStatus".equals(type)
                            || "DeleteMedicatinTakenStatus".equals(type)
                            || "SyncGetAllMedications".equals(type)
                            || "SyncGetAllMedicationLogs".equals(type)){
                        return Constants.ACTIVITY_PROFILE_SERVER
                    }
                }
                return ""
            }
            // Only the two listed feedback types get a server; the rest of the family falls to the
            // empty string below.
            if(SyncFeedback.isFeedbackAction(type)){
                if(!UtilCommon.isNullOrBlank(type)){
                    if("PostAddNewFeedBack".equals(type)
                            ||"PostUpVoteFeedBack".equals(type)){
                        return Constants.ACTIVITY_PROFILE_SERVER
                    }
                }
                return ""
            }
            // All four settings operations share one server.
            if(BaseFragmentDagger_MembersInjector.isSettingsAction(type)){
                if(!UtilCommon.isNullOrBlank(type)){
                    if("SaveSettings".equals(type)
                            ||"UpdateSettings".equals(type)
                            || "GetSettings".equals(type)
                            || "DeleteSettings".equals(type)){
                        return Constants.ACTIVITY_PROFILE_SERVER
                    }
                }
                return ""
            }
            // The four listed fam types share one server; other fam types get an empty string.
            if (isFamSyncType(type)) {
                if(type.equals("GetFamListForSuggestion")
                        || type.equals("PostSendSuggestion")
                        || type.equals("DeleteFamProfileByHash")
                        || type.equals("UpdateInteractionMode")){
                    return Constants.ACTIVITY_PROFILE_SERVER
                }
                return ""
            }

            // Ratings follow the same pattern: the two listed types get ACTIVITY_PROFILE_SERVER
            // and any other rating type gets an empty string.
            if(SyncRating.isRatingAction(type)){
                if(!UtilCommon.isNullOrBlank(type)){
                    if("SaveIxteVoRatings".equals(type)
                            ||"GetIxteVoRatings".equals(type)){
                        return Constants.ACTIVITY_PROFILE_SERVER
                    }
                }
                return ""
        }
            // Unlike the other families, this branch has no return of its own, so an unlisted wish
            // type leaves the if and reaches the final empty-string return.
            if(BaseFragmentDagger_MembersInjector.isWishAction(type)){
                if(("SyncAddToWish".equals(type)||"SyncRemoveFromWish".equals(type))){
                    return Constants.ACTIVITY_PROFILE_SERVER
                }
            }
        }

         // Reached for a blank type, for a wish type other than the two listed, and for any type
         // that no predicate accepts.
         return ""
     }

    /**
     * Resolves the relative API path in the same family order as getServerName, so a type is
     * expected to be routed by the same branch in both. Several types share one path and differ
     * only in their payload. PostBPData, PostCholesterolData, PostMoodData, the PostUpdate
     * activity types and PostMedicationTakenStatus all give api/Event/SaveEventLight. A blank type
     * gets an empty string.
     */
    fun getEndpoint(): String? {
        if(!UtilCommon.isNullOrBlank( type)) {
        // Matched by name ahead of every family predicate, mirroring getServerName.
        if(type.equals("PostBPData")){
            return "api/Event/SaveEventLight"
        }else if(type.equals("PostCholesterolData")){
            return "api/Event/SaveEventLight"
        }else if(type.equals("PostMoodData")){
            return "api/Event/SaveEventLight"
        }

        // As in getServerName, an unlisted medical-document type gives null, not an empty string.
        if (SyncDataMedicalDoc.isMedicalDocAction(type)) {
            if(type.equals("SaveMedicalVisit")){
                return "api/MedicalRecord/SaveMedicalVisit"
            }else if(type.equals("SaveMedicalRecord")){
                return "api/MedicalRecord/SaveMedicalRecord"
            }else if(type.equals("SaveMedicalRecordDetails")){
                return "api/MedicalRecord/SaveMedicalRecordDetails"
            }else if(type.equals("SaveComment")){
                return "api/MedicalRecord/SaveComment"
            }else if(type.equals("GetEntityIDs")){
                return "api/MedicalRecord/GetEntityIDs"
            }else if(type.equals("GetAMedicalVisit")){
                return "api/MedicalRecord/GetAMedicalVisit"
            }else if(type.equals("GetMedicalVisits")){
                return "api/MedicalRecord/GetMedicalVisits"
            }else if(type.equals("GetAMedicalRecord")){
                return "api/MedicalRecord/GetAMedicalRecord"
            }else if(type.equals("GetMedicalRecords")){
                return "api/MedicalRecord/GetMedicalRecords"
            }else if(type.equals("GetMedicalRecordDetails")){
                return "api/MedicalRecord/GetMedicalRecordDetails"
            }else if(type.equals("GetAMedicalRecordDetailsWithRegularData")){
                return "api/MedicalRecord/GetAMedicalRecordDetailsWithRegularData"
            }else if(type.equals("GetAMedicalRecordDetailsWithThumbData")){
                return "api/MedicalRecord/GetAMedicalRecordDetailsWithThumbData"
            }else if(type.equals("GetComments")){
                return "api/MedicalRecord/GetComments"
            }else if(type.equals("GetAComment")){
                return "api/MedicalRecord/GetAComment"
            }
            return null
        }
        // SaveProfileStatus and SaveProfileStatusPublic share one path, and the three content
        // types share another, so the path alone does not identify the type.
        if(BaseFragmentDagger_MembersInjector.isProfileStatusAction(type)){
            if(type.equals("SaveProfileStatus")) {
                return "api/ProfileStatus/SaveProfileStatus"
            }
            if(type.equals("SaveProfileStatusPublic")) {
                return "api/ProfileStatus/SaveProfileStatus"
            }
            if(type.equals("SaveProfileStatusContentImage") ||
                    type.equals("SaveProfileStatusContentAudio") ||
                            type.equals("SaveProfileStatusContentVideo"))
            {
                return "api/ProfileStatusContent/SaveStatusContent"

            }
            // These three sit in the profile-status family but target other controllers. Their
            // servers in getServerName differ as well, so both tables have to change together.
            if(type.equals("SyncGetMyLocation")){
                return "api/WeatherRecords/GetWeatherRecords"
            }else if(type.equals("SyncFamProfileGender")){
                return "api/ActivityFamProfile/GetFamProfileById"
            }else if(type.equals("GetProfileImageByPhotoID")){
                return "api/SensitiveProfile/GetProfileImageByPhotoID"
                }
            return null
            }
            // The path comes from SyncProfile and pairs with getProfileServer in getServerName.
            if(SyncProfile.isProfileAction(type)){
                return SyncProfile.getProfileApiPath(type)

            }
            if (SyncActivity.isSupportedSyncAction(type)) {
                if(!UtilCommon.isNullOrBlank(type)){
                    // The when groups activity types by operation, with saves, reads and deletes
                    // each mapping to one shared path. An accepted type outside all three groups
                    // falls through to the empty string below.
                    when (type) {
                        "PostUpdateWeight", "PostUpdateHeight", "PostUpdateSteps", "PostUpdateBloodPressure", "PostUpdateCholesterol", "PostUpdateUricAcid", "PostUpdateBloodGlucose", "PostUpdateExercise", "PostUpdateSleep" -> return "api/Event/SaveEventLight"
                        "GetWeight", "GetHeight", "GetAllSteps", "GetAllBloodPressure", "GetAllBloodGlucose", "GetAllExercise", "GetAllSleep" -> return "api/Search/GetAllEvents"
                        "DeleteBloodGlucose", "DeleteBloodPressure", "DeleteExercise", "DeleteSleep", "DeleteWeight" -> return "api/Event/DeleteEventLight"
                    }

                }
                return ""
            }
            // Each feed type maps to its own path. PostAddFeelingsSteps, PostStepsPokeFeedback,
            // SyncDeleteComment and the feelings types go to the Feelings controller rather than
            // ProfileFeed.
            if (isFeedSyncType(type)) {
                if(type.equals("PostUpdateProfileFeed")) {
                    return "api/ProfileFeed/UpdateProfileFeed"
                } else if(type.equals("PostAddFeelingsInSolr")) {
                    return "api/Feelings/AddFeelings"
                }else if(type.equals("PostUpdateFeelingsInSolr")) {
                    return "api/Feelings/UpdateFeelings"
                }else if(type.equals("PostUpdateDynamicFeed")) {
                    return "api/TimeLine/DoDynamicFeedPostOperations"
                }else if(type.equals("PostRemovePost")) {
                    return "api/ProfileFeed/RemovePost"
                }else if(type.equals("PostHidePost")) {
                    return "api/ProfileFeed/HidePost"
                }else if(type.equals("PostEditProfileFeed")) {
                    return "api/ProfileFeed/EditPost"
                }else if(type.equals("ActivateNextProfileFeed")) {
                    return "api/ProfileFeed/ActivateNextAppGuidenceFeed"
                }else if(type.equals("Sync_SaveUserInteractionWithPromotionalContent")){
                    return "api/ActivityTrackingController/SaveUserInteractionWithPromotionalContent"
                }else if(type.equals("PostAddFeelingsSteps")){
                    return "api/Feelings/AddStepComent"
                }else if(type.equals("PostStepsPokeFeedback")){
                    return "api/Feelings/SendStepComentFeedback"
                }else if(type.equals("Sync_Save_Pin_Feed")){
                    return "api/ProfileFeed/PinUserFeed"
                }else if(type.equals("Sync_UnSave_Pin_Feed")){
                    return "api/ProfileFeed/UnpinUserFeed"
                }else if(type.equals("SyncDeleteComment")){
                    return "api/Feelings/DeleteComment"
                }else if(type.equals("PostUndoFeelingsInSolr")){
                    return "api/Feelings/UndoFeelings"
                }
                else if(type.equals("SyncPhotoChallengeAnnouncement")) {
                    return "api/ProfileFeed/HidePhotoChallengeAnnouncement"
                }
                return ""
            }

            // GetAllMedicine uses the zipped-medicine path. The two medication saves share the
            // generic entity save path, which PostAddNewFeedBack also uses. Taken-status writes
            // and deletions reuse the event save and delete paths.
            if (SyncMedicine.isMedicineAction(type)) {
                if(!UtilCommon.isNullOrBlank(type)){
                    if("GetAllMedicine".equals(type)) {
                        return "api/Medicine/GetAllZippedMedicine"
                    }else if("POSTMedicineSaveEntityLight".equals(type) ||
                            "SaveMedicationEntityLight".equals(type)) {
                        return "api/Entity/SaveEntityLight"
                    }else if("SyncSaveMissedMedication".equals(type)) {
                        return "api/TimeLine/SaveMissedMedication"
                    } else if("PostMedicationTakenStatus".equals(type)) {
                        return "api/Event/SaveEventLight"
                    } else if("DeleteMedicatinTakenStatus".equals(type)) {
                        return "api/Event/DeleteEventLight"
                    } else if("SyncGetAllMedications".equals(type)) {
                        return "api/Search/GetAllEntities"
                    } else if("SyncGetAllMedicationLogs".equals(type)) {
                        return "api/Search/GetAllEvents"
                    }

                }
                return ""
            }

            // PostAddNewFeedBack saves through the shared entity path, while votes have a
            // dedicated path.
            if(SyncFeedback.isFeedbackAction(type)){
                if(!UtilCommon.isNullOrBlank(type)){
                    if("PostAddNewFeedBack".equals(type)) {
                        return "api/Entity/SaveEntityLight"
                    }else if("PostUpVoteFeedBack".equals(type)) {
                        return "api/AppFeedback/SaveAppFeedbackVote"
                    }
                }
                return ""
            }
            // Each settings operation has its own path, and an unlisted settings type gets an
            // empty string.
            if(BaseFragmentDagger_MembersInjector.isSettingsAction(type)){
                if(!UtilCommon.isNullOrBlank(type)){
                    if("SaveSettings".equals(type)) {
                        return "api/Profile/SaveAppSetting"
                    }else if("UpdateSettings".equals(type)) {
                        return "api/Profile/UpdateAppSetting"
                    }else if("GetSettings".equals(type)) {
                        return "api/Profile/GetAppSettings"
                    }else if("DeleteSettings".equals(type)) {
                        return "api/Profile/DeleteAppSettings"
                    }
                }
                return ""
            }
            // Each fam type maps to one ActivityFamProfile or ProfileFeed path; other fam types
            // get an empty string.
            if (isFamSyncType(type)) {
                if(type.equals("GetFamListForSuggestion")) {
                    return "api/ActivityFamProfile/GetFamListThatAreNotAvailableToMyFam"
                }else if(type.equals("PostSendSuggestion")) {
                    return "api/ProfileFeed/CreateFeedForFamSuggestion"
                }else if(type.equals("DeleteFamProfileByHash")) {
                    return "api/ActivityFamProfile/DeleteFamProfileByHash"
                } else if(type.equals("UpdateInteractionMode")) {
                    return "api/ActivityFamProfile/UpdateActivityFamInteractionMode"
                }
                return ""
            }
            // Only the two listed rating types have paths.
            if(SyncRating.isRatingAction(type)){
                if(!UtilCommon.isNullOrBlank(type)){
                    if("SaveIxteVoRatings".equals(type)) {
                        return "api/AppFeedback/SaveIxteVoRatings"
                    }else if("GetIxteVoRatings".equals(type)) {
                        return  "api/AppFeedback/GetIxteVoRatings"
                    }
                }
                return ""
            }
            // As in getServerName, the wish branch has no trailing return, so an unlisted wish
            // type ends at the final empty string.
            if(BaseFragmentDagger_MembersInjector.isWishAction(type)){
                if("SyncAddToWish".equals(type)) {
                    return  "api/Rewards/AddRewardInWishList"
                }else if("SyncRemoveFromWish".equals(type)) {
                    return  "api/Rewards/RemoveRewardFromWishList"
                }
            }
        }
        // Returned for a blank type, an unlisted wish type, or a type no predicate claims. A
        // caller can therefore receive either null or an empty string when no path applies.
        return ""
    }
}

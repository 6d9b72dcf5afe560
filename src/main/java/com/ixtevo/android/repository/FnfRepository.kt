/*
 * Fetches, saves and answers fam profiles and invitations, pairing each server request with an
 * observer or task from app.fam.repo. Most methods share one shape. They create a MediatorLiveData
 * result and post an initial success value. They then add a fresh LiveResponse as its source with
 * a method-specific observer, and enqueue a Volley request that reports into that LiveResponse.
 * The result is returned at once and changes only when that observer reacts. loadFamProfile runs a
 * disk task instead, and loadPublicGroupChannels fills a merger the caller owns. Observers and
 * tasks receive this repository to reach the shared helpers.
 */
package com.ixtevo.android.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import app.fam.repo.ConnectionListObserver
import app.fam.repo.DeleteFamProfileObserver
import app.fam.repo.FamProfileResultObserver
import app.fam.repo.FamProfileUpdateObserver
import app.fam.repo.FamRefreshObserver
import app.fam.repo.FamResponseObserver
import app.fam.repo.FamResponseObserver2
import app.fam.repo.FamResultObserver
import app.fam.repo.LoadInvitationProfileTask
import app.fam.repo.ResolveFamProfileObserver
import app.fam.repo.ResponseCodeCheckObserver
import app.fam.repo.RetryPushNotificationObserver

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Modules
import com.ixtevo.android.models.common.ProfileConnection
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.ServerCallHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.CorporateInvitationFeedbackRequest
import com.ixtevo.android.utilities.volley.FamInvitationFeedbackRequest
import com.ixtevo.android.utilities.volley.FamRemoveCancelInvitationRequest
import com.ixtevo.android.utilities.volley.GetFamBasicInfoRequest
import com.ixtevo.android.utilities.volley.LiveResponse
import com.ixtevo.android.utilities.volley.PublicGroupsChannelsRequest
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.utilities.volley.SendFamRequest
import com.ixtevo.android.utilities.volley.VolleyRequestManager

import java.io.File

open class FnfRepository
constructor(
        val context: Context,
        val executors: AppExecutors,
        val famDbHelper: DBHelperFam,
        val profileConnectionHelper: DBHelperProfileConnection,
        val requestManager: VolleyRequestManager,
        val fileManager: AppFileManager) {

    // Singletons looked up from the context once per repository; loginDbHelper, by contrast, is a
    // new helper built here.
    val syncManager = SyncManager.getInstance(context)
    val notificationManager = NotificationManagerIxteVo.getInstance(context)
    val loginDbHelper: DBHelperLogin = DBHelperLogin(context)
    // Getter aliases: appExecutors returns executors, and famDao, famHelper and dbHelperFam all
    // return the same famDbHelper.
    val appExecutors get() = executors
    val famDao get() = famDbHelper
    val famHelper get() = famDbHelper
    val dbHelperFam get() = famDbHelper

    // Sends a body holding only profileID and famID with status 3. It also sets status 3 on the
    // caller's famProfile before the request, so DeleteFamProfileObserver gets that profile
    // already changed. The reply is handled only while the returned LiveData has an active
    // observer, since MediatorLiveData observes its sources only then.
    open fun respondCorporateInvitation(
            profileId: String?,
            famProfile: FamProfile): LiveData<Resource<FamProfile>> {

        val result = MediatorLiveData<Resource<FamProfile>>()
        // postValue lets these methods run off the main thread; the initial value reaches
        // observers on the main thread later.
        result.postValue(Resource.success<FamProfile>(null))

        val response = LiveResponse<Common>()

        result.addSource(response, DeleteFamProfileObserver(
                this,
                result,
                response,
                profileId,
                famProfile
        ))

        val responseBody = FamProfile(famProfile.profileID, famProfile.famID)
        responseBody.status = 3
        famProfile.status = 3

        this.requestManager.addToRequestQueue(
                CorporateInvitationFeedbackRequest(
                        context,
                        "FnfRepository",
                        responseBody,
                        response,
                        response)
        )

        return result
    }

    // Unlike respondCorporateInvitation, status 3 is set on the caller's profile and that whole
    // profile is sent as the body.
    open fun respondFamInvitation(
            famProfile: FamProfile): LiveData<Resource<FamProfile>> {

        val result = MediatorLiveData<Resource<FamProfile>>()
        result.postValue(Resource.success<FamProfile>(null))


        val response = LiveResponse<Common>()

        result.addSource(response, FamProfileUpdateObserver(
                this,
                result,
                response,
                famProfile
        ))

        famProfile.status = 3

        this.requestManager.addToRequestQueue(
                FamInvitationFeedbackRequest(
                        context,
                        "FnfRepository",
                        famProfile,
                        response,
                        response)
        )

        return result
    }

    // No network call: LoadInvitationProfileTask runs on the disk executor and is handed the
    // result to update.
    open fun loadFamProfile(
            profileId: String?,
            famId: String?): LiveData<Resource<FamProfile>> {

        val result = MediatorLiveData<Resource<FamProfile>>()
        result.postValue(Resource.success<FamProfile>(null))

        this.executors
                .diskIO
                .execute(LoadInvitationProfileTask(
                        this,
                        profileId,
                        famId,
                        result)
                )

        return result
    }


    // Unlike the other methods, no initial value is posted. Observers see nothing until
    // RetryPushNotificationObserver sets one from the basic-info result.
    open fun getFamProfileFromNotification(
            pushNotification: PushNotification): LiveData<Resource<FamProfile>> {

        val famProfile: FamProfile
        // Type 51 gets famType 17 and a member count parsed from BodyText. Example: "12" sets
        // membersCount to 12. "12a" throws NumberFormatException, which is logged and leaves
        // membersCount as constructed. A blank or null BodyText skips parsing.
        if (pushNotification.notificationType == 51) {
            famProfile = FamProfile(pushNotification)
            famProfile.famType = 17
            if (!pushNotification.body.BodyText.isNullOrBlank()) {
                try {
                    famProfile.membersCount = Integer.parseInt(pushNotification.body.BodyText)
                } catch (ex: Exception) {
                    BaseFragmentDagger_MembersInjector.logDebug("FamExt", ex.message)
                }

            }
        } else {
            famProfile = FamProfile(pushNotification)
        }

        val result = MediatorLiveData<Resource<FamProfile>>()

        // The request is queued now, but this nested result's observer chain runs only while the
        // returned result is observed.
        val basicDetailsResult = this.loadFamBasicInfo(famProfile)

        result.addSource(basicDetailsResult,
                RetryPushNotificationObserver(this, pushNotification, result)
        )

        return result
    }

    // The initial value is the given profile rather than null, so observers see known data before
    // the server answers.
    open fun loadFamBasicInfo(famProfile: FamProfile): LiveData<Resource<FamProfile>> {

        val result = MediatorLiveData<Resource<FamProfile>>()
        result.postValue(Resource.success(famProfile))

        val response = LiveResponse<Common>()

        result.addSource(response,
                FamProfileResultObserver(this, famProfile, result)
        )

        this.requestManager.addToRequestQueue(GetFamBasicInfoRequest(
                context,
                "FnfRepository",
                famProfile,
                response, response)
        )

        return result
    }

    // Calls ServerCallHelper.joinLeavePublicGroup with the flag true; FamResponseObserver2 gets
    // both ids to act on the reply.
    open fun requestServerCall(
            profileID: String?,
            famID: String?): LiveData<Resource<Common>> {

        val result = MediatorLiveData<Resource<Common>>()
        result.postValue(Resource.success<Common>(null))


        val response = LiveResponse<Common>()

        result.addSource(response,
                FamResponseObserver2(this, result, response, profileID, famID)
        )

        ServerCallHelper
                .joinLeavePublicGroup(
                        context,
                        "FnfRepository",
                        profileID,
                        famID,
                        true,
                        requestManager,
                        response)

        return result
    }

    // Builds a profile from just the two ids with status 2 and sends it through the feedback
    // request respondFamInvitation uses with status 3.
    open fun declineFamInvitation(
            profileId: String?,
            famId: String?): LiveData<Resource<FamProfile>> {

        val result = MediatorLiveData<Resource<FamProfile>>()

        result.postValue(Resource.success<FamProfile>(null))

        val response = LiveResponse<Common>()

        result.addSource(response,
                FamResultObserver(this, result, response, profileId, famId)
        )

        val famProfile = FamProfile(profileId, famId)
        famProfile.status = 2
        requestManager.addToRequestQueue(
                FamInvitationFeedbackRequest(
                        context,
                        "FnfRepository",
                        famProfile, response, response)
        )

        return result
    }

    // The body is a profile with only the ids set; ResponseCodeCheckObserver receives the ids
    // rather than that profile.
    open fun removeCancelInvitation(
            profileID: String?,
            famID: String?): LiveData<Resource<Common>> {

        val resultData = MediatorLiveData<Resource<Common>>()
        resultData.postValue(Resource.success<Common>(null))

        val response = LiveResponse<Common>()

        resultData.addSource(response,
                ResponseCodeCheckObserver(this, profileID, famID, resultData)
        )

        val famProfile = FamProfile(profileID, famID)
        this.requestManager.addToRequestQueue(
                FamRemoveCancelInvitationRequest(
                        context,
                        "FnfRepository",
                        famProfile,
                        response, response)
        )

        return resultData
    }

    // The photo path is kept only if it is non-blank and the file exists on disk at call time.
    open fun createFamFromConnection(profileConnection: ProfileConnection):
            LiveData<Resource<FamProfile>> {

        val famProfile = FamProfile()
        famProfile.profileID = profileConnection.profileID
        famProfile.famName = profileConnection.name

        if (!UtilCommon.isNullOrBlank(profileConnection.photoUriPath) && File(profileConnection.photoUriPath).exists()) {
            famProfile.famPhoto = profileConnection.photoUriPath
        }

        val contactType = profileConnection.contactType
        // Contact type 1 fills famEmail and 4 fills famPhone; any other type sets neither.
        when (contactType) {
            1 -> famProfile.famEmail = profileConnection.contact
            4 -> famProfile.famPhone = profileConnection.contact
        }

        // Exactly one module is attached, with moduleID "103" and group 1.
        val modules = ArrayList<Modules>()
        val service = Modules()
        service.moduleID = "103"
        service.moduleGroup = 1

        modules.add(service)

        famProfile.famModules = modules

        famProfile.status = 1

        // saveFam sets status 1 again, so the status line above has no effect on the saved value.
        return this.saveFam(famProfile)
    }

    // Marks the profile status 1 in place, then sends it. A null or blank famID sends
    // SendFamRequest with true, and any other value with false. Example: "" gives true, "x" gives
    // false.
    open fun saveFam(famProfile: FamProfile): LiveData<Resource<FamProfile>> {

        famProfile.status = 1

        val result = MediatorLiveData<Resource<FamProfile>>()
        result.postValue(Resource.success<FamProfile>(null))

        val response = LiveResponse<Common>()

        result.addSource(response,
                FamResponseObserver(this, result, response, famProfile)
        )

        if (UtilCommon.isNullOrBlank(famProfile.famID)) {

            this.requestManager.addToRequestQueue(
                    SendFamRequest(
                            this.context,
                            "FnfRepository",
                            famProfile,
                            true,
                            response, response)
            )
        } else {
            this.requestManager.addToRequestQueue(
                    SendFamRequest(
                            this.context,
                            "FnfRepository",
                            famProfile,
                            false,
                            response, response)
            )
        }

        return result
    }

    open fun refreshFamBasicInfo(famProfile: FamProfile): LiveData<Resource<FamProfile>> {

        val result = MediatorLiveData<Resource<FamProfile>>()
        result.postValue(Resource.success(famProfile))

        val response = LiveResponse<Common>()

        result.addSource(response,
                ResolveFamProfileObserver(this, famProfile, result)
        )

        this.requestManager.addToRequestQueue(
                GetFamBasicInfoRequest(
                        context,
                        "FnfRepository",
                        famProfile,
                        response, response)
        )

        return result
    }

    // Feeds a caller-owned merger from two sources and returns nothing. The database LiveData goes
    // through ConnectionListObserver. The public groups reply goes through FamRefreshObserver,
    // which also receives the database source, famID and pullConnections. addSource throws if a
    // source is already attached with a different observer. Each call builds a new
    // ConnectionListObserver, so reusing the same merger and dbConnectionSource fails.
    fun loadPublicGroupChannels(
        famID: String?,
        merger: MediatorLiveData<Resource<ArrayList<FamProfile>>>,
        dbConnectionSource: LiveData<ArrayList<FamProfile>>,
        pullConnections: Boolean) {

        merger.addSource(dbConnectionSource, ConnectionListObserver(merger))

        val response = LiveResponse<Common>()

        merger.addSource(response,
            FamRefreshObserver(
                this,
                merger,
                response,
                dbConnectionSource,
                famID, pullConnections
            )
        )

        // The current profile id is read when this is called, not when the reply arrives.
        val myProfileID = GlobalCache.CurrentProfileID

        this.requestManager.addToRequestQueue(
            PublicGroupsChannelsRequest(
                this.context,
                "FnfRepository",
                myProfileID,
                response, response)
        )
    }

    companion object {

        /**
         * Flips the stored boolean instead of setting it, so each call changes it: absent or false
         * becomes true, and true becomes false.
         */
        @JvmStatic
        fun toggleFamProfileChanged(context: Context) {

            val familyProfileChanged = AppSettingDefaultValue
                .LanguageValueEnum.getDefaultBoolean(context, "com.ixteVo.spKeys.FamProfileChanged", false)
            AppSettingDefaultValue
                .LanguageValueEnum.putDefaultBoolean(context, "com.ixteVo.spKeys.FamProfileChanged", !familyProfileChanged)
        }
    }
}

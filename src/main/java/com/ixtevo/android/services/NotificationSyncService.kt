/*
 * Handles each incoming intent on the IntentService worker thread. It reloads the current profile
 * and, when that profile and the app resources are ready, posts a request for the profile's
 * unacknowledged push notifications. The response goes to a PushNotificationListener that receives
 * this service and the intent. The service also holds injected corporate-group and notification
 * use cases and a coroutine scope. The step classes in this package reach those use cases through
 * the service, so they depend on injection having run first.
 */
package com.ixtevo.android.services

import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver
import com.android.volley.VolleyError
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.fam.DeleteFamUseCase
import com.ixtevo.android.domain.fam.corporate.RemoveFromCorporateGroup
import com.ixtevo.android.domain.invitation.ConnectCorporateGroupMembers
import com.ixtevo.android.domain.invitation.CorporateGroupMemberLeft
import com.ixtevo.android.domain.notification.notificationprocessors.ProcessCorporateWinningNotification
import com.ixtevo.android.domain.notification.notificationprocessors.ProcessStatusRejectedNotification
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import dagger.android.DaggerIntentService
import app.push.PushNotificationListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * An IntentService subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 *
 * @property tag String
 * @property profile Profile?
 * @property job Job
 * @property scope CoroutineScope
 */
class NotificationSyncService : DaggerIntentService("NotificationSyncService") {

    val tag: String = NotificationSyncService::class.java.simpleName
    private var profileID: String? = null
    var profile: Profile? = null

    @Inject
    lateinit var deleteFamUseCase: DeleteFamUseCase

    @Inject
    lateinit var connectCorporateGroupMembers: ConnectCorporateGroupMembers

    @Inject
    lateinit var processCorporateWinningNotification: ProcessCorporateWinningNotification

    @Inject
    lateinit var removeFromCorporateGroup: RemoveFromCorporateGroup

    @Inject
    lateinit var corporateGroupMemberLeft: CorporateGroupMemberLeft

    @Inject
    lateinit var processStatusRejectedNotification: ProcessStatusRejectedNotification

    /**
     * The scope runs on the app's main dispatcher with this Job as parent of every coroutine
     * launched in it, so cancelling job cancels them together.
     */
    private val job = Job()
    val scope = CoroutineScope(AppDispatcher.mainDispatcher + job)

    override fun onHandleIntent(intent: Intent?) {
        BaseFragmentDagger_MembersInjector.logDebug(tag, "$tag called")
        //Pat object is required. So, initialized it.
        //Initialize the up to date data from store
        profile = GlobalCache.getInstance(this).reInitCurrentProfile()
        if (profile == null) return
        if (!BaseFragmentDagger_MembersInjector.isResourcesLoaded(this)) return
        profileID = profile!!.profileID
        val sensitiveID = profile!!.sensitiveID
        // A null or blank profile ID sends nothing.
        if (!UtilCommon.isNullOrBlank(profileID)) {
            getNotificationFromActivityServer(profileID!!, sensitiveID, intent)
        }
    }

    /**
     * Request the activity server to get the un-acknowledged push notifications.
     * They are fetched here, not processed here.
     */
    private fun getNotificationFromActivityServer(profileID: String, sensitiveID: String?, intent: Intent?) {
        val pushNotification = PushNotification()
        val hisPid = profileID
        // The request body carries the receiver profile ID and the notification types the app
        // processes itself.
        pushNotification.receiverProfileID = hisPid
        pushNotification.setRetrievingNotificationTypes(PushNotification.
            getAppProcessedNotificationType())
        val param = pushNotification.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug(tag, "getNotificationFromActivityServer: Req- $param")
        val activityURL = "api/SNS/GetNotAckPushNotifications"
        val hisVolleyRequestManager = VolleyRequestManager.getInstance(this)
        val hisJsonRequestBuilder = JsonRequestBuilder(hisVolleyRequestManager.
            appContext,
            activityURL, param, PushNotificationListener(this, intent))
        // The manager and builder are linked in both directions, and the error listener is
        // attached, before send is called.
        hisVolleyRequestManager.jsonRequestBuilder = hisJsonRequestBuilder
        hisJsonRequestBuilder.requestManager = hisVolleyRequestManager
        hisJsonRequestBuilder.errorListener = object : CustomVolleyErrorListener() {
            override fun onErrorResponse(error: VolleyError) {
                super.onErrorResponse(error)
                BaseFragmentDagger_MembersInjector.logDebugException(tag, error)
                // A failed request completes the wakeful intent, releasing the wake lock a
                // WakefulBroadcastReceiver holds for it; a null intent has none to release.
                if (intent != null)
                    WakefulBroadcastReceiver.completeWakefulIntent(intent)
            }
        }
        hisJsonRequestBuilder.send()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

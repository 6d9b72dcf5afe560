/*
 * Handles a Volley string response holding a fam profile's module mapping. It parses the JSON, and
 * on success it removes the fam profile for the current profile, inserts the returned module rows
 * and acknowledges the push notification. On failure it only logs, so the stored data and the
 * notification are left as they were.
 */
package app.gcm.processing

import android.content.Context
import com.android.volley.Response
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.gcmmanager.FAMGCMProcessor
import com.ixtevo.android.gcmmanager.GCMHelper
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.ProfileFamModules

internal class FamModulesResponseListener(
        private val context: Context,
        private val famProfileId: String,
        private val pushNotification: PushNotification
) : Response.Listener<String> {

    override fun onResponse(response: String) {
        val responseModel = ProfileFamModules()
        responseModel.setJSon(response)
        if (responseModel.isSuccess) {

            // A new DBHelperFam is created for each response from the listener's context.
            val helperFam = DBHelperFam(context)
            val currentProfile = GlobalCache.getInstance(context).currentProfile
            // The removal comes before the insert. The !! throws NullPointerException if
            // GlobalCache holds no current profile, and this happens before any database change.
            helperFam.removeFamProfile(famProfileId, currentProfile!!.profileID)

            val moduleList = responseModel.profileFamModuleList
            helperFam.insertModuleRows(moduleList)

            BaseFragmentDagger_MembersInjector.logDebug(FAMGCMProcessor.TAG, "Updated fam module mapping")
            // The notification is acknowledged only after both database calls have returned.
            GCMHelper.acknowledgeNotificationById(context, pushNotification.id)
        } else {
            BaseFragmentDagger_MembersInjector.logDebug(FAMGCMProcessor.TAG, "Failed to retrieve fam profile module mapping.")
        }
    }
}

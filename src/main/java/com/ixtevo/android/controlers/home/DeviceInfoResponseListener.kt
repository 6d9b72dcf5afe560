/*
 * Handles the reply to a device-info request. When the response code is 0 and a current profile is
 * cached, it builds the client device info as JSON. It queues that JSON in the sync table for
 * upload and saves it as a local app setting. Any other code, or no current profile, leaves
 * everything unchanged.
 */
package com.ixtevo.android.controlers.home

import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.syncutility.SyncManager

internal class DeviceInfoResponseListener(private val updater: DeviceInfoUpdater) : ResponseListener<Common> {
    override fun onResponse(responseCode: Int, response: Common) {
        val currentProfile = GlobalCache.getInstance(updater.activity.appContext).currentProfile
        if (responseCode == 0
            && currentProfile != null) {
            val accountProfileID = currentProfile.profileID
            val profile = Profile(accountProfileID)
            // The value read here is discarded; the JSON used below comes from profile.jSon.
            profile.clientDevInfo

            // store the client info locally and queue it for upload
            val setting = AppSetting(accountProfileID)
            setting.setSettings_Key("SETTINGS_KEY_App_Client_Info")
            setting.setSettings_Value(profile.jSon)
            // The same JSON goes to both the sync queue and the local setting, so the stored copy
            // matches what is queued for upload.
            SyncManager.getInstance(updater.activity.appContext).addToSyncTable("POSTUpdateActivityDeviceToken", profile.jSon, 1)
            setting.addToDB(updater.activity.appContext)
        }
    }
}

/*
 * Finishes the dependent-shared flow once the dependent's full profile arrives from the server. On
 * a successful reply the photo data is written to a file, and the photo field is replaced by that
 * file's path. The profile and its tracking data are then saved locally. The sender is looked up
 * as a family member of the receiver; when found, a dependent-shared notification record is stored
 * and its ID is appended to a stored list. A local broadcast then tells listeners to refresh
 * profiles. Acknowledgement of the push was already requested by the relations listener, so
 * nothing here acknowledges it.
 */
package com.ixtevo.android.gcmmanager;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.NotificationType;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.notification.NotificationDependentProfileShare;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;

import app.util.CommonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public final class SharedProfileFetchResponseListener implements Response.Listener<String> {
    public final Context appContext;
    public final PushNotification pushNotification;

    public SharedProfileFetchResponseListener(Context appContext, PushNotification pushNotification) {
        this.appContext = appContext;
        this.pushNotification = pushNotification;
    }

    @Override
    public void onResponse(String response) {
        Profile object = Profile.fromJson(response);
        // An unsuccessful reply is dropped with no log and no broadcast.
        if (object.isSuccess()) {
            // save full photo to file path
            if (!UtilCommon.isNullOrBlank(object.getProfilePhoto())) {
                File mediaFile = AppFileManager.getInstance(appContext).saveProfileImage(object.getProfileID(), object.getProfilePhoto());
                if (mediaFile != null) {
                    object.setProfilePhoto(mediaFile.getAbsolutePath());
                } else {
                    // If the file could not be written, the photo is cleared to null rather than
                    // keeping the raw server value.
                    object.setProfilePhoto(null);
                }
            }

            // The false flag is passed through to saveToDB as given; only a positive row ID counts
            // as saved and lets the flow go on.
            long id = object.saveToDB(appContext, false);
            if (id > 0) {
                BaseFragmentDagger_MembersInjector.logDebug("ProfileGCMProcessor", "profile save to db @" + "successful");
                // add HDC data in to DB
                object.addHeathTrackingDataToDB(appContext);
                // process dependent profile shared
                String profileID = object.getProfileID();
                FamProfile famProfile = new FamProfile();
                // With the receiver as profile and the sender as family member, the notification
                // is filed under the sender.
                famProfile.setProfileID(pushNotification.getReceiverProfileID());
                famProfile.setFamID(pushNotification.getSenderProfileID());
                // If the sender is not a known family member locally, the profile stays saved but
                // no notification is stored and no broadcast is sent.
                if (famProfile.loadDataFromDB(appContext)) {
                    NotificationDependentProfileShare notificationShare = new NotificationDependentProfileShare();
                    notificationShare.setNotification(appContext, famProfile, profileID);
                    NotificationData notificationData = new NotificationData(famProfile.getFamID(), pushNotification.getID());
                    notificationData.updateFields(pushNotification.getCreateTime() != null ? CommonHelper.getNotificationTimeMillis(pushNotification) : Calendar.getInstance().getTimeInMillis(), notificationShare.getJSon(), NotificationType.DEPENDENT_PROFILE_SHARED, 2, "", "", famProfile.getFamID(), "");
                    long notificationId = NotificationManagerIxteVo.getInstance(appContext).addNotification(notificationData);
                    // The record is stored but not dispatched here, unlike the other processors;
                    // the broadcast below fires even when storing returned -1.
                    if (notificationId != -1) {
                        // The existing IDs are read through readStoredIdList with the
                        // shared-profile setting key, extended with the new ID, and written back
                        // under that same key.
                        ArrayList<String> list = CommonHelper.readStoredIdList(appContext, CommonHelper.wrapNotificationData(notificationData), appContext, "ixteVo.utility.managers.CustomNotificationManager.IN_APP_LOCAL_PROFILE_SHARED_NOTIFICATION", null);
                        list.add("" + notificationId);
                        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(appContext, "ixteVo.utility.managers.CustomNotificationManager.IN_APP_LOCAL_PROFILE_SHARED_NOTIFICATION", UtilCommon.joinStrings(list, false));
                    }
                    // notify UI of profile update
                    CommonHelper.sendLocalBroadcast("com.update.local.profile", LocalBroadcastManager.getInstance(appContext));
                }
            } else {
                BaseFragmentDagger_MembersInjector.logWarn("ProfileGCMProcessor", "profile save to db failed");
            }
        }
    }
}

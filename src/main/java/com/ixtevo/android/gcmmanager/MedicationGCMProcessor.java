/*
 * Turns a missed-medication push into an in-app notification for the family member named in its
 * body. The push is acted on only when it is visible on the device and addressed to the profile
 * currently held in GlobalCache. The family member is looked up in the local database, and a
 * notification record is built and stored. Its ID is appended to a stored list, and the record is
 * dispatched. The push is acknowledged at the end whether or not any of this happened.
 */
package com.ixtevo.android.gcmmanager;

import android.content.Context;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.NotificationType;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.notification.NotificationMedication;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class MedicationGCMProcessor {
    public static void processMissedMedication(Context appContext, PushNotification pushNotification) {
        if (pushNotification.getIsVisibleInDevice() && pushNotification.getReceiverProfileID().equals(GlobalCache.getInstance(appContext).getCurrentProfile().getProfileID())) {
            DBHelperFam dbHelperFam = new DBHelperFam(appContext);
            // The pair of current profile ID and body ProfileID selects the family link, so the
            // body's ProfileID is read as the family member's ID.
            FamProfile familyProfile = dbHelperFam.getProfileByProfileAndFamId(CommonHelper.getCurrentProfileId(appContext), pushNotification.getBody().ProfileID);
            if (familyProfile == null) {
                BaseFragmentDagger_MembersInjector.logError("MedicationGCMProcessor", CommonHelper.startBuilderWithString("Fam profile found is empty. missed medication pushNotification - ").append(pushNotification.getID()).toString());
            } else {
                // The body's SourceID is used as the medication name passed into the notification
                // model.
                String medicationName = pushNotification.getBody().SourceID;
                NotificationMedication medication = new NotificationMedication();
                medication.setInAppMissedMedNotification(appContext, familyProfile, medicationName);
                NotificationData notificationData = new NotificationData(familyProfile.getFamID(), pushNotification.getID());
                // The timestamp is the push's create time when present, otherwise the current
                // time; the record is owned by and refers to the family member's ID.
                notificationData.updateFields(pushNotification.getCreateTime() != null ? CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis(), medication.getJSon(), NotificationType.MISSED_MEDICATION, 1, "", "", familyProfile.getFamID(), "");
                long notificationId = NotificationManagerIxteVo.getInstance(appContext).addNotification(notificationData);
                // A result of -1 means the record was not stored; then nothing is listed or
                // dispatched, though the push is still acknowledged below.
                if (notificationId != -1) {
                    // Read-modify-write of the missed-medication ID list: the IDs held under this
                    // setting are split, the new ID is appended, and the joined list is written
                    // back under the same key.
                    ArrayList<String> list = UtilCommon.splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(appContext, "ixteVo.utility.managers.CustomNotificationManager.IN_APP_MED_MISSED_NOTIFICATION", null));
                    list.add("" + notificationId);
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultString(appContext, "ixteVo.utility.managers.CustomNotificationManager.IN_APP_MED_MISSED_NOTIFICATION", UtilCommon.joinStrings(list, false));
                    ArrayList<NotificationData> notificationRecords = new ArrayList<>();
                    notificationRecords.add(notificationData);
                    NotificationManagerIxteVo.getInstance(appContext).dispatchNotifications(notificationRecords);
                }
            }
        }
        // Sitting outside every check, this also acknowledges invisible, mis-addressed and
        // unmatched pushes, which produce no notification.
        GCMHelper.acknowledgeNotificationById(appContext, pushNotification.getID());
    }
}

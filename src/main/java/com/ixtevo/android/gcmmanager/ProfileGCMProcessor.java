/*
 * Handles the profile-related pushes: a dependent being removed, a dependent being shared, and a
 * profile connection appearing in contacts. Removal works only on the local database and
 * acknowledges only when both the relation row and the profile row are deleted. Sharing is
 * asynchronous: a relations request is sent here, and the work continues in
 * DependentProfileRelationsResponseListener and then SharedProfileFetchResponseListener. The
 * contacts case matches the pushed connection against the local connection table, then stores and
 * dispatches an in-app notification. It acknowledges the push in every case.
 */
package com.ixtevo.android.gcmmanager;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.models.common.DependentProfileRelation;
import com.ixtevo.android.models.common.NotificationType;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.models.notification.NotificationProfileInCC;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("WeakerAccess")
public class ProfileGCMProcessor {
    /**
     * Deletes the local relation with the sender taken as primary profile and the body's ProfileID
     * as dependent, and returns the model's result, which gates the acknowledgement in
     * processDependentProfileRemoved.
     */
    public static boolean deleteDependentRelation(Context appContext, PushNotification pushNotification) {
        // delete relation.
        DependentProfileRelation relation = new DependentProfileRelation();
        relation.setDependentProfileID(pushNotification.getBody().ProfileID);
        relation.setPrimaryProfileID(pushNotification.getSenderProfileID());
        return relation.deleteByPrimaryIDAndDependentID(appContext);
    }

    /**
     * Steps run in a fixed order: the relation first, then the dependent's tracking data,
     * medications and medication notifications, and last the profile row itself.
     */
    public static void processDependentProfileRemoved(final Context appContext, final PushNotification pushNotification) {
        BaseFragmentDagger_MembersInjector.logDebug("ProfileGCMProcessor", "processDependentProfileRemoved started");
        boolean relationDeleted = deleteDependentRelation(appContext, pushNotification);
        final String depdnedentProfileID = pushNotification.getBody().ProfileID;
        Profile profile = new Profile(depdnedentProfileID);
        // To remove the data form hdc tables of dependent family member
        profile.setProfileType(1);
        profile.removeHeathTrackingDataFromDB(appContext);
        //To remove data off my medication table of dependent family member
        profile.removeProfileMedications(appContext);
        //To remove the data of medication notification for dependent family member.
        profile.updateMedicationNotificationsForDependentProfileDeletion(appContext);

        // Only this result and the relation result decide the acknowledgement; the data removals
        // above are not checked.
        boolean profileDeleted = profile.remove(appContext);
        DBHelperLogin dbHelperLogin = new DBHelperLogin(appContext);
        try {
            dbHelperLogin.findProfile(pushNotification.getBody().ProfileID);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarn("getProfile", e.getMessage());
            e.printStackTrace();
        }

        // If either delete fails, the push is neither acknowledged nor broadcast, so listeners of
        // the profile-update action are not told to refresh.
        if (relationDeleted && profileDeleted) {
            GCMHelper.acknowledgeNotificationById(appContext, pushNotification.getID());
            CommonHelper.sendLocalBroadcast("com.update.local.profile", LocalBroadcastManager.getInstance(appContext));
        }
    }

    /**
     * Fetches the primary-profile relations of the shared dependent. Saving, the follow-up profile
     * fetch and the acknowledgement all happen in DependentProfileRelationsResponseListener. A failed request leaves
     * the push unacknowledged.
     */
    public static void processDependentProfileShared(final Context appContext, final PushNotification pushNotification) {
        BaseFragmentDagger_MembersInjector.logDebug("ProfileGCMProcessor", "processDependentProfileShared started");
        //get relation data from server and update
        DependentProfileRelation dependentProfileRelation = new DependentProfileRelation();
        // Only the dependent ID is set on the request model, and its JSON becomes the request
        // body.
        dependentProfileRelation.setDependentProfileID(pushNotification.getBody().ProfileID);
        final String json = dependentProfileRelation.getJSon();
        VolleyRequestManager manager = CommonHelper.getVolleyRequestManager("getAllDependentProfileRelationsAndSaveToDB @", json, "ProfileGCMProcessor", appContext);
        DependentProfileRelationsResponseListener listener = new DependentProfileRelationsResponseListener(appContext, pushNotification);
        JsonRequestBuilder request = new JsonRequestBuilder(manager.context, "api/DependentProfile/GetPrimaryProfileListByDependentProfileID", json, listener);
        manager.requestBuilder = request;
        request.requestManager = manager;
        // A network failure only logs through this listener, leaving the push unacknowledged.
        request.errorListener = new DependentProfileRelationsErrorListener();
        request.send();
    }

    /**
     * Unlike the other handlers, this one reads its data from the body text, parsed as
     * ProfileConnection JSON.
     */
    public static void processProfileInCC(Context appContext, PushNotification pushNotification) {
        ProfileConnection itemConnection = ProfileConnection.setJson(pushNotification.getBody().BodyText);
        // An invisible push takes the same error branch as an unparseable body, so it creates no
        // notification.
        if (itemConnection == null || pushNotification.getIsVisibleInDevice() == false) {
            BaseFragmentDagger_MembersInjector.logError("ProfileGCMProcessor", CommonHelper.startBuilderWithString("ProfileConnection null, bodytext problem. profile in cc pushNotification - ").append(pushNotification.getID()).toString());
        } else {
            // get contact from local db
            DBHelperProfileConnection dbHelperProfileConnection = new DBHelperProfileConnection(appContext);
            // Matching is by hashed contact; if no local connection matches, the method skips the
            // notification without logging.
            ProfileConnection profileConnection = dbHelperProfileConnection.getConnectionByContact(itemConnection.getHashedContact());
            if (profileConnection != null) {
                NotificationProfileInCC notificationData = new NotificationProfileInCC();
                notificationData.setNotification(appContext, profileConnection);
                // Unlike the medication record, this one is owned by the current profile and
                // refers to the matched connection's ID.
                NotificationData notificationRecord = new NotificationData(CommonHelper.getCurrentProfileId(appContext), pushNotification.getID());
                notificationRecord.updateFields(pushNotification.getCreateTime() != null ? CommonHelper.getNotificationTimeMillis(pushNotification) : Calendar.getInstance().getTimeInMillis(), notificationData.getJSon(), NotificationType.PROFILE_IN_CC, 2, "", "", notificationData.profileConnectionID, "");
                long id = NotificationManagerIxteVo.getInstance(appContext).addNotification(notificationRecord);
                // A result of -1 means storing failed; then the ID is not listed and nothing is
                // dispatched.
                if (id != -1) {
                    // The new ID is appended to the IDs held under the profile-in-contacts
                    // setting, and the list is written back under the same key.
                    ArrayList<String> list = UtilCommon.splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(appContext, "ixteVo.utility.managers.CustomNotificationManager.SP_KEY_IN_APP_PROFILE_IN_CC_NOTIFICATION", null));
                    list.add("" + id);
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultString(appContext, "ixteVo.utility.managers.CustomNotificationManager.SP_KEY_IN_APP_PROFILE_IN_CC_NOTIFICATION", UtilCommon.joinStrings(list, false));
                    ArrayList<NotificationData> notificationRecords = new ArrayList<>();
                    notificationRecords.add(notificationRecord);
                    NotificationManagerIxteVo.getInstance(appContext).dispatchNotifications(notificationRecords);
                }
            }
        }
        // GCM ack
        GCMHelper.acknowledgeNotificationById(appContext, pushNotification.getID());
    }
}

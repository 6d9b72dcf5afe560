/*
 * Turns feeling-related pushes (fam tags, feed feelings and status updates) into stored in-app
 * notifications and local broadcasts. Each handler copies body fields into a Feelings object,
 * using ProfileID as owner when OwnerID is blank. It serialises that object into a
 * NotificationData stamped with the push's create time, or the current time, and adds it via the
 * NotificationManagerIxteVo singleton. When the add does not return -1, the returned value becomes
 * lastUpdateTime, the notification is dispatched, and broadcastFeelingIntent announces it with a
 * handler-specific action. Pushes not visible on this device are not stored, but every handler
 * acknowledges the push by ID at the end.
 */
package com.ixtevo.android.gcmmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.NotificationType;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.SharingType;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;

public class GCMFeelingProcessor {

    //<editor-fold desc="Broadcast Feeling Intent">
    public static void broadcastFeelingIntent(Context context, PushNotification.JsonBody jsonBody, String intentAction) {
        // The action is the caller's string, for example "Fam Tag Received", so receivers must
        // register for that exact text; the intent carries only SourceID, SourceIDType and OwnerID
        // from the body.
        Intent intent = new Intent(intentAction);
        intent.putExtra("SourceID",jsonBody.SourceID);
        intent.putExtra("SourceIDType",jsonBody.SourceIDType);
        intent.putExtra("OwnerID",jsonBody.OwnerID);
        // Delivery is local to this process via LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    //</editor-fold>

    //<editor-fold desc="Fam Tag Type">
    public static void handleFamTagWithCommenter(Context context, PushNotification pushNotification){
        // An invisible push skips storing, dispatching and broadcasting, and goes straight to the
        // acknowledgement below.
        if (pushNotification.getIsVisibleInDevice()){
            PushNotification.JsonBody body = pushNotification.getBody();

            Feelings feelings = new Feelings();
            feelings.setFeelingsType(body.FeelingsType);
            feelings.setSourceID(body.SourceID);
            feelings.setSourceIDType(body.SourceIDType);
            feelings.setTargetProfileID(body.TargetProfileID);
            // Owner falls back to the sender's profile. For example, OwnerID "" and ProfileID "p1"
            // give owner "p1".
            feelings.setOwnerID(UtilCommon.isNullOrBlank(body.OwnerID)?body.ProfileID:body.OwnerID);
            feelings.setProfileID(body.ProfileID);
            // The commenter ID is the only input that separates this handler from handleFamTag.
            String commenterId = body.CommenterID;

            // The stored notification is keyed by the resolved owner ID together with the push ID.
            NotificationData notificationData = new NotificationData(feelings.getOwnerID(),pushNotification.getID());
            notificationData.update = body.SourceID;
            // A null create time means the push carries no timestamp, so receipt time is used
            // instead.
            long currentTimeMillis = pushNotification.getCreateTime()!=null?
                    CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();
            // The owner ID and the commenter ID fill the last two slots; handleFamTag passes an
            // empty string where the commenter goes here.
            notificationData.updateFields(
                    currentTimeMillis,feelings.getJSon(),
                    pushNotification.getNotificationType(),
                    2,
                    "",
                    ""
                    ,feelings.getOwnerID()
                    ,commenterId);

            NotificationManagerIxteVo notificationManagerIxteVo = NotificationManagerIxteVo.getInstance(context);
            ArrayList<NotificationData> dispatchNotifications = new ArrayList<>();
            // A return of -1 is treated as "not added": no lastUpdateTime, no dispatch and no
            // broadcast follow.
            long lastUpdateTime = notificationManagerIxteVo.addNotification(notificationData);
            if (lastUpdateTime != -1) {
                notificationData.lastUpdateTime = lastUpdateTime;
                dispatchNotifications.add(notificationData);
                notificationManagerIxteVo.dispatchNotifications(dispatchNotifications);
                // Broadcast only after dispatch, so listeners are told once the notification has
                // been handed to the manager.
                broadcastFeelingIntent(context,body, "Fam Tag Received");
            }
        }

        //Acknowledge it
        GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
    }

    /**
     * Same flow as handleFamTagWithCommenter, with an empty commenter slot, and it broadcasts the
     * same "Fam Tag Received" action.
     */
    public static void handleFamTag(Context context, PushNotification pushNotification){

        if (pushNotification.getIsVisibleInDevice()){
            PushNotification.JsonBody body = pushNotification.getBody();

            Feelings feelings = new Feelings();
            feelings.setFeelingsType(body.FeelingsType);
            feelings.setSourceID(body.SourceID);
            feelings.setSourceIDType(body.SourceIDType);
            feelings.setTargetProfileID(body.TargetProfileID);
            // Same owner fallback as the other handlers: a blank OwnerID yields ProfileID.
            feelings.setOwnerID(UtilCommon.isNullOrBlank(body.OwnerID)?body.ProfileID:body.OwnerID);
            feelings.setProfileID(body.ProfileID);

            NotificationData notificationData = new NotificationData(feelings.getOwnerID(),pushNotification.getID());

            notificationData.update = body.SourceID;
            long currentTimeMillis =
                    pushNotification.getCreateTime()!=null?
                            CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();
            // The trailing "" sits where the commenter variant passes body.CommenterID.
            notificationData.updateFields(currentTimeMillis, feelings.getJSon(),
                    pushNotification.getNotificationType(),
                    2, "", "", feelings.getOwnerID(), "");

            NotificationManagerIxteVo notificationManagerIxteVo = NotificationManagerIxteVo.getInstance(context);
            ArrayList<NotificationData> dispatchNotifications = new ArrayList<>();
            long lastUpdateTime = notificationManagerIxteVo.addNotification(notificationData);
            if (lastUpdateTime != -1) {
                notificationData.lastUpdateTime = lastUpdateTime;
                dispatchNotifications.add(notificationData);
                notificationManagerIxteVo.dispatchNotifications(dispatchNotifications);
                broadcastFeelingIntent(context,body, "Fam Tag Received");
            }
        }

        //Acknowledge it
        GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
    }

    //</editor-fold>

    //<editor-fold desc="Feed Action Type">
    public static void handleFeedActionFeeling(Context context,PushNotification pushNotification){
        // Unlike the other handlers, the Feelings object is built before the visibility check, so
        // these setters run even for invisible pushes.
        PushNotification.JsonBody body = pushNotification.getBody();
        Feelings feedFeeling = new Feelings();
        feedFeeling.setFeelingsType(body.FeelingsType);
        feedFeeling.setSourceID(body.SourceID);
        feedFeeling.setSourceIDType(body.SourceIDType);
        feedFeeling.setParentIDType(body.ParentIDType);
        feedFeeling.setParentID(body.ParentID);
        // Owner fallback: a blank OwnerID is replaced by ProfileID.
        feedFeeling.setOwnerID(UtilCommon.isNullOrBlank(body.OwnerID)?body.ProfileID:body.OwnerID);
        feedFeeling.setTargetProfileID(body.TargetProfileID);
        feedFeeling.setProfileID(body.ProfileID);

        feedFeeling.setParentOwnerID(body.ParentOwnerID);

        // Source profile info is copied only when the body has one.
        if (body.SourceProfileInfo!=null){
            try {
                feedFeeling.setSourceProfileInfo(body.SourceProfileInfo);
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector
                        .logWarn("GCMFeelingProcessor", e.getMessage());
                // The push is acknowledged on failure, then processing continues after the catch,
                // and the acknowledgement at the end of the method still runs as well.
                GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
            }
        }
        feedFeeling.setSharingType(body.SharingType);

        if (pushNotification.getIsVisibleInDevice()) {
            // Here the NotificationData is keyed by the feeling's profile ID, not its owner ID as
            // in the fam tag handlers.
            NotificationData notificationData=new NotificationData(feedFeeling.getProfileID(), pushNotification.getID());

            long createTime= pushNotification.getCreateTime()!=null?CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();

            // The feelings type and source ID type go in as decimal strings via String.valueOf,
            // followed by the profile ID and owner ID.
            notificationData.updateFields(createTime
                    ,feedFeeling.getJSon(),
                    pushNotification.getNotificationType(),
                    2, String.valueOf(feedFeeling.getFeelingsType()),
                    String.valueOf(feedFeeling.getSourceIDType())
                    ,feedFeeling.getProfileID(),feedFeeling.getOwnerID());

            notificationData.update = body.SourceID;


            NotificationManagerIxteVo notificationManagerIxteVo=NotificationManagerIxteVo.
                    getInstance(context);

            // Existing notifications are looked up with the body's SourceID as the owner key.
            ArrayList<NotificationData> feelingslistfromnotifications = notificationManagerIxteVo.
                    getNotificationsForOwner(body.SourceID);

            ArrayList<NotificationData> dispatchNotifications = new ArrayList<>();
            // Only FEELINGS_EXPRESSED entries are kept. For example, if three stored notifications
            // come back and one has that type, that one is re-dispatched alongside the new one.
            for (NotificationData feelingsNotification : feelingslistfromnotifications) {
                if (feelingsNotification.notificationType != NotificationType.FEELINGS_EXPRESSED) {
                    continue;
                }
                dispatchNotifications.add(feelingsNotification);
            }

            // If the insert returns -1, the collected list is never dispatched and no broadcast is
            // sent.
            long insertReturnCode=notificationManagerIxteVo.addNotification(notificationData);
            if (insertReturnCode!=-1) {
                notificationData.lastUpdateTime = insertReturnCode;
                dispatchNotifications.add(notificationData);
                notificationManagerIxteVo.dispatchNotifications(dispatchNotifications);
                broadcastFeelingIntent(context, body, "Feed Action Feed Feeling Received");
            }
        }

        //Acknowledge it
        GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
    }
    //</editor-fold>

    //<editor-fold desc="Status Update">
    public static void handleStatusUpdate(Context context, PushNotification pushNotification) {
        // Logs each status push before the visibility check, so invisible pushes are logged too.
        BaseFragmentDagger_MembersInjector.logDebug("Status","push");

        if (pushNotification.getIsVisibleInDevice()){
            PushNotification.JsonBody body = pushNotification.getBody();

            Feelings feelings = new Feelings();
            feelings.setFeelingsType(body.FeelingsType);
            feelings.setSourceID(body.SourceID);
            feelings.setSourceIDType(body.SourceIDType);
            feelings.setTargetProfileID(body.TargetProfileID);
            feelings.setOwnerID(UtilCommon.isNullOrBlank(body.OwnerID)?body.ProfileID:body.OwnerID);
            feelings.setProfileID(body.ProfileID);

            // Comment text and source profile info are copied only for non-blank text under public
            // or corporate sharing. For example, text "hi" with public sharing is copied, but "hi"
            // with other sharing, or blank text, is not.
            if (!UtilCommon.isNullOrBlank(body.BodyText)
                    && (
                    SharingType.isPublicSharing(body.SharingType) || SharingType.isCorporateSharing(body.SharingType)
            )) {
                feelings.setCommentText(body.BodyText);
                feelings.setSourceProfileInfo(body.SourceProfileInfo);
            }

            NotificationData notificationData = new NotificationData(feelings.getOwnerID(),pushNotification.getID());
            notificationData.update = body.SourceID;
            long currentTimeMillis = pushNotification.getCreateTime()!=null?
                    CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();
            // getCommentText() is passed even when the condition above left it unset, so the slot
            // then holds whatever Feelings returns by default.
            notificationData.updateFields(currentTimeMillis,feelings.getJSon(),
                    pushNotification.getNotificationType(),
                    2,
                    "",
                    feelings.getCommentText()
                    ,feelings.getOwnerID()
                    ,"");

            NotificationManagerIxteVo notificationManagerIxteVo = NotificationManagerIxteVo.getInstance(context);
            ArrayList<NotificationData> dispatchNotifications = new ArrayList<>();
            long lastUpdateTime = notificationManagerIxteVo.addNotification(notificationData);
            if (lastUpdateTime != -1) {
                notificationData.lastUpdateTime = lastUpdateTime;
                dispatchNotifications.add(notificationData);
                notificationManagerIxteVo.dispatchNotifications(dispatchNotifications);
                // The status action differs from the fam tag handlers, so receivers tell the two
                // apart by action string.
                broadcastFeelingIntent(context,body, "Fam Status Updated");
            }
        }

        //Acknowledge it
        GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
    }
    //</editor-fold>
}

/*
 * Turns health and corporate-challenge pushes into stored, displayed in-app notifications. Each
 * handler checks the push is marked visible on this device, then lets a notification model fill
 * itself from the push. It wraps the model's JSON in a NotificationData timestamped with the push
 * create time, or now when that is null, and adds it through the NotificationManagerIxteVo
 * singleton. Only when the add returns something other than -1 is that value appended to a
 * comma-separated ID list kept in app settings under a per-type key, and the notification
 * dispatched. The two corporate-challenge handlers also require the sender to be a known fam
 * profile in the local database. Every handler ends by acknowledging the push by ID.
 */
package com.ixtevo.android.gcmmanager;

import android.content.Context;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.NotificationType;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.models.notification.NotificationActivityRanking;
import com.ixtevo.android.models.notification.NotificationAppreciationOnAchievement;
import com.ixtevo.android.models.notification.NotificationBadge;
import com.ixtevo.android.models.notification.NotificationCorporateChallengeAnouncement;
import com.ixtevo.android.models.notification.NotificationInspirationOnInactivity;
import com.ixtevo.android.models.notification.NotificationStepRanking;
import com.ixtevo.android.models.notification.NotificationWonCorporateChallenge;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;

public class GCMHealthProcessor {

    //<editor-fold desc="Activity Rank">
    public static void handleActivityRankPush(Context context, PushNotification pushNotification) {
        // Invisible pushes skip model building, storage and dispatch; only the acknowledgement
        // below runs.
        if (pushNotification.getIsVisibleInDevice()) {
            NotificationActivityRanking notificationActivityRanking = new NotificationActivityRanking();
            // The model reads its own fields, including rank, from the push, so it must be
            // populated here before getJSon() is called below.
            notificationActivityRanking.setActivityRanking(context, pushNotification);

                // Falls back to receipt time when the push has no create time.
                long currentTimeMillis = pushNotification.getCreateTime()!=null?
                        CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();
                // Keyed by the currently signed-in profile, not the sender.
                NotificationData notificationData = new NotificationData(CommonHelper.getCurrentProfileId(context),pushNotification.getID());
                // The rank goes into the string slot as its decimal text, for example rank 3
                // becomes "3".
                notificationData.updateFields(
                        currentTimeMillis,
                        notificationActivityRanking.getJSon(),
                        NotificationType.ACHIEVED_ACTIVITY_RANK
                        ,5
                        , String.valueOf(notificationActivityRanking.rank) ,
                        "" ,
                        "" , "");

                // update holds the body's SourceID, as in the other handlers except step rank.
                notificationData.update = pushNotification.getBody().SourceID;
                NotificationManagerIxteVo notificationManagerIxteVo= NotificationManagerIxteVo.getInstance(context);

                // The value returned by the add is used as the notification's ID in the settings
                // list below.
                long insertID = notificationManagerIxteVo.addNotification(notificationData);

                // On -1 the settings list is left untouched and nothing is dispatched.
                if (insertID != -1) {
                    //Get saved notifications
                    ArrayList<String> notification_activity_ranking_ids = UtilCommon.
                            splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(context,
                                    "ixteVo.utility.managers.CustomNotificationManager.IN_APP_ACTIVITY_RANK_NOTIFICATION", null)
                            );
                    //Add latest id to saved notifications
                    notification_activity_ranking_ids.add(insertID + "");

                    // The whole list is written back under the same key it was read from, so the
                    // stored list grows by one ID per successful push.
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_ACTIVITY_RANK_NOTIFICATION",
                            UtilCommon.joinStrings(notification_activity_ranking_ids,false)
                    );

                    // A one-element list, because dispatchNotifications takes a list.
                    ArrayList<NotificationData> stringsToDispatch = new ArrayList<>();
                    stringsToDispatch.add(notificationData);
                    NotificationManagerIxteVo.getInstance(context).dispatchNotifications(stringsToDispatch);
                }
        }

        //Acknowledge it
        GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
    }
    //</editor-fold>

    //<editor-fold desc="Appreciation On Achievement">
    public static void
    handleAppreciationPush(Context context, PushNotification pushNotification) {
        // Same flow as activity rank, but for appreciation on achievement, with its own settings
        // key.
        if (pushNotification.getIsVisibleInDevice()) {
            NotificationAppreciationOnAchievement appreciation = new NotificationAppreciationOnAchievement();
            // Populates the appreciation model, including not_highlighted, from the push before it
            // is serialised.
            appreciation.setAppreciationNotification(context, pushNotification);

                long currentTimeMillis = pushNotification.getCreateTime()!=null?
                        CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();
                // Keyed by the current profile ID.
                NotificationData notificationData = new NotificationData(CommonHelper.getCurrentProfileId(context),pushNotification.getID());
                // The model's not_highlighted text goes into the second string slot; the first is
                // empty.
                notificationData.updateFields(
                        currentTimeMillis, appreciation.getJSon(),
                        NotificationType.APPRECIATION_ON_ACHIEVEMENT
                        ,5,
                        "",
                        appreciation.not_highlighted
                        ,"" , "");

                notificationData.update = pushNotification.getBody().SourceID;
                NotificationManagerIxteVo notificationManagerIxteVo= NotificationManagerIxteVo.getInstance(context);

                // A result of -1 means the notification was not added, and the steps below are
                // skipped.
                long insertID = notificationManagerIxteVo.addNotification(notificationData);

                // For example, if the stored list holds IDs 12 and 15 and the add returns 20, the
                // list becomes 12, 15, 20 before it is written back.
                if (insertID != -1) {
                    //Get saved notifications
                    ArrayList<String> notification_appreciation_achievement_ids = UtilCommon.
                            splitCsvToList(
                            AppSettingDefaultValue.LanguageValueEnum.getDefaultString(context,
                                    "ixteVo.utility.managers.CustomNotificationManager.IN_APP_APPRECIATION_ON_ACHIEVEMENT", null)
                            );

                    //Add latest id to saved notifications
                    notification_appreciation_achievement_ids.add(insertID + "");

                    // Uses the appreciation key, so each notification type keeps its own ID list.
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_APPRECIATION_ON_ACHIEVEMENT",
                            UtilCommon.joinStrings(notification_appreciation_achievement_ids,false)
                    );

                    // Dispatches only the newly added notification.
                    ArrayList<NotificationData> stringsToDispatch = new ArrayList<>();
                    stringsToDispatch.add(notificationData);
                    NotificationManagerIxteVo.getInstance(context).dispatchNotifications(stringsToDispatch);
                }
        }

        //Acknowledge it
        GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
    }

    //</editor-fold>

    //<editor-fold desc="Badge">
    public static void handleBadgePush(Context context, PushNotification pushNotification) {
        // Badge pushes follow the same pattern, with the badge key and type.
        if (pushNotification.getIsVisibleInDevice()) {
            NotificationBadge notificationBadge = new NotificationBadge();
            // Fills the badge model from the push, which supplies not_highlighted and the JSON
            // below.
            notificationBadge.setBadgeNotification(context, pushNotification);

                long currentTimeMillis = pushNotification.getCreateTime()!=null?
                        CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();
                // Keyed by the current profile ID.
                NotificationData notificationData = new NotificationData(CommonHelper.getCurrentProfileId(context),pushNotification.getID());
                // As with appreciation, not_highlighted goes into the second string slot.
                notificationData.updateFields(
                        currentTimeMillis, notificationBadge.getJSon(),
                        NotificationType.ACHIEVED_BADGE,
                        5,
                        "",
                        notificationBadge.not_highlighted,
                        "",
                        ""
                );

                notificationData.update = pushNotification.getBody().SourceID;

                NotificationManagerIxteVo notificationManagerIxteVo= NotificationManagerIxteVo.getInstance(context);

                // A -1 result skips the settings update and dispatch.
                long insertID = notificationManagerIxteVo.addNotification(notificationData);

                // Reads the badge ID list, appends the new ID, and writes it back below.
                if (insertID != -1) {
                    //Get saved notifications
                    ArrayList<String> notification_badge_ids = UtilCommon.
                            splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(context,
                                    "ixteVo.utility.managers.CustomNotificationManager.IN_APP_BADGE_NOTIFICATION", null));

                    //Add latest id to saved notifications
                    notification_badge_ids.add(insertID + "");

                    // Persists the extended list under the badge key.
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_BADGE_NOTIFICATION",
                            UtilCommon.joinStrings(notification_badge_ids,false)
                    );

                    // Only this new notification is dispatched.
                    ArrayList<NotificationData> stringsToDispatch = new ArrayList<>();
                    stringsToDispatch.add(notificationData);
                    NotificationManagerIxteVo.getInstance(context).dispatchNotifications(stringsToDispatch);
                }
        }

        //Acknowledge it
        GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
    }

    //</editor-fold>

    //<editor-fold desc="Corporate Challenge Announcement">
    public static void
    handleCorporateChallengeAnnouncementPush(Context context, PushNotification pushNotification) {
        // Besides visibility, the sender must be present in the local fam profile table.
        if(pushNotification.getIsVisibleInDevice()){
            // A fresh DBHelperFam is created on each call.
            DBHelperFam helper=new DBHelperFam(context);
            // When the sender's profile is not found, nothing is stored or dispatched, but the
            // push is still acknowledged.
            if(helper.getProfileByFamId(pushNotification.getSenderProfileID())!=null){
                    NotificationCorporateChallengeAnouncement corporateChallengeAnouncement=new NotificationCorporateChallengeAnouncement();
                    // Populates challengeType and profileID, which are read in the updateFields
                    // call below.
                    corporateChallengeAnouncement.setCorporateChallengeAnouncement(context,pushNotification);
                    long currentTimeMillis =
                            pushNotification.getCreateTime()!=null?
                                    CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();
                    // Unlike the personal health handlers, this notification is keyed by the
                    // sender's profile ID.
                    NotificationData notificationData=new NotificationData(pushNotification.getSenderProfileID(),pushNotification.getID());
                    // The model's challengeType and profileID fill the first string slot and the
                    // owner slot.
                    notificationData.updateFields(currentTimeMillis,corporateChallengeAnouncement.getJSon(),
                        NotificationType.CORPORATE_CHALLENGE_ANNOUNCEMENT
                        ,6,
                        corporateChallengeAnouncement.challengeType,
                        "",
                        corporateChallengeAnouncement.profileID
                        ,""
                );
                notificationData.update= pushNotification.getBody().SourceID;
                NotificationManagerIxteVo notificationManagerIxteVo= NotificationManagerIxteVo.getInstance(context);
                // A -1 result skips the settings update and dispatch.
                long insertID=notificationManagerIxteVo.addNotification(notificationData);
                // On success, the new ID is added to the announcement list kept in settings.
                if(insertID!=-1) {
                    //Get saved notifications
                    ArrayList<String> appreciation = UtilCommon.
                    splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(context,
                                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_CORPORATE_CHALLENGE_ANNOUNCEMENT_NOTIFICATION", null));
                    //Add latest id to saved notifications
                    appreciation.add(insertID + "");
                    // Writes the announcement ID list back under the same key.
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_CORPORATE_CHALLENGE_ANNOUNCEMENT_NOTIFICATION",
                            UtilCommon.joinStrings(appreciation,false));
                            // Dispatches only the new announcement.
                            ArrayList<NotificationData> stringsToDispatch = new ArrayList<>();
                            stringsToDispatch.add(notificationData);
                            NotificationManagerIxteVo.getInstance(context).dispatchNotifications(stringsToDispatch);
                        }
                    }
                }
                //Acknowledge it
                GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
            }
    //</editor-fold>

    //<editor-fold desc="Corporate Challenge Won">
    public static void
    handleCorporateChallengeWonPush(Context context, PushNotification pushNotification) {
        // Same gating as the announcement handler: the push must be visible and the sender known
        // locally.
        if(pushNotification.getIsVisibleInDevice()){
            DBHelperFam helper=new DBHelperFam(context);
            // An unknown sender skips straight to the acknowledgement.
            if(helper.getProfileByFamId(pushNotification.getSenderProfileID())!=null){
        NotificationWonCorporateChallenge wonCorporateChallenge=new NotificationWonCorporateChallenge();
        // The won model is filled by a method named setCorporateChallengeAnouncement, which
        // supplies the rank and profileID used below.
        wonCorporateChallenge.setCorporateChallengeAnouncement(context,pushNotification);
        long currentTimeMillis =
                pushNotification.getCreateTime()!=null?
                        CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();
        // Keyed by the sender's profile ID.
        NotificationData notificationData=new NotificationData(pushNotification.getSenderProfileID(),pushNotification.getID());
        // The model's rank text and profileID fill the first string slot and the owner slot.
        notificationData.updateFields(currentTimeMillis,wonCorporateChallenge.getJSon(),
                NotificationType.WON_CORPORATE_CHALLENGE
                ,6,
                wonCorporateChallenge.rank,
                "",
                wonCorporateChallenge.profileID
                ,""
        );
        notificationData.update= pushNotification.getBody().SourceID;
        NotificationManagerIxteVo notificationManagerIxteVo= NotificationManagerIxteVo.getInstance(context);
        // A -1 result skips the settings update and dispatch.
        long insertID=notificationManagerIxteVo.addNotification(notificationData);
        // On success, the new ID is appended to the won-challenge list in settings.
        if(insertID!=-1) {
            //Get saved notifications
            ArrayList<String> won_corporate_challenge = UtilCommon.
                    splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.
                            getDefaultString(context,
                                    "ixteVo.utility.managers.CustomNotificationManager.IN_APP_CORPORATE_CHALLENGE_WON", null));
            //Add latest id to saved notifications
            won_corporate_challenge.add(insertID + "");
            // Persists the won-challenge ID list.
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context,
                    "ixteVo.utility.managers.CustomNotificationManager.IN_APP_CORPORATE_CHALLENGE_WON",
                    UtilCommon.joinStrings(won_corporate_challenge,false));
            // Dispatches only the new notification.
            ArrayList<NotificationData> stringsToDispatch = new ArrayList<>();
            stringsToDispatch.add(notificationData);
            NotificationManagerIxteVo.getInstance(context).dispatchNotifications(stringsToDispatch);
                        }
                    }
                }

        // Runs on every path, including an invisible push or an unknown sender.
        GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
    }
    //</editor-fold>

    //<editor-fold desc="Inspiration On Inactivity">
    public static void
    handleInspirationOnInactivityPush(Context context, PushNotification pushNotification) {
        // Inspiration-on-inactivity pushes use the shared pattern with their own key and type.
        if (pushNotification.getIsVisibleInDevice()) {
            NotificationInspirationOnInactivity notificationInspirationOnInactivity = new NotificationInspirationOnInactivity();
            // Fills the model, including not_highlighted, from the push.
            notificationInspirationOnInactivity.setInspirationOnInactivityNotification(context, pushNotification);

                long currentTimeMillis = pushNotification.getCreateTime()!=null?
                        CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();
                // Keyed by the current profile ID.
                NotificationData notificationData = new NotificationData(CommonHelper.getCurrentProfileId(context),pushNotification.getID());
                // not_highlighted fills the second string slot.
                notificationData.updateFields(
                        currentTimeMillis, notificationInspirationOnInactivity.getJSon(),
                        NotificationType.INSPIRATION_ON_INACTIVITY
                        ,5,
                        "",
                        notificationInspirationOnInactivity.not_highlighted,
                        "",
                        ""
                );

                notificationData.update = pushNotification.getBody().SourceID;
                NotificationManagerIxteVo notificationManagerIxteVo= NotificationManagerIxteVo.getInstance(context);

                // A -1 result skips the settings update and dispatch.
                long insertID = notificationManagerIxteVo.addNotification(notificationData);

                // On success, the ID is appended to the inactivity list read from settings.
                if (insertID != -1) {
                    //Get saved notifications
                    ArrayList<String> notification_inspiration_on_inactivity_ids = UtilCommon.
                            splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(context,
                                    "ixteVo.utility.managers.CustomNotificationManager.IN_APP_INSPIRATION_ON_INACTIVITY", null));

                    //Add latest id to saved notifications
                    notification_inspiration_on_inactivity_ids.add(insertID + "");

                    // Writes the list back under the inactivity key.
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_INSPIRATION_ON_INACTIVITY",
                            UtilCommon.joinStrings(notification_inspiration_on_inactivity_ids,false)
                    );

                    // Dispatches only the new notification.
                    ArrayList<NotificationData> stringsToDispatch = new ArrayList<>();
                    stringsToDispatch.add(notificationData);
                    NotificationManagerIxteVo.getInstance(context).dispatchNotifications(stringsToDispatch);
                }
        }

        //Acknowledge it
        GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
    }
    //</editor-fold>

    //<editor-fold desc="Step Rank">
    public static void handleStepRankPush(Context context,PushNotification pushNotification) {
        // The body is read before the visibility check, so getBody() runs for every push.
        PushNotification.JsonBody jsonBody = pushNotification.getBody();

        // The rank arrives as decimal text in BodyText.
        String bodyText = jsonBody.BodyText;
        if (pushNotification.getIsVisibleInDevice()) {
            // Prepare dao
            int rank;
            try {
                // For example, "42" parses to 42, while "abc" or null raises
                // NumberFormatException, is logged, and gives rank -1.
                rank =  Integer.parseInt(bodyText);
            } catch (NumberFormatException ex) {
                BaseFragmentDagger_MembersInjector
                        .logError(
                                "GCMHealthProcessor", CommonHelper.startBuilderWithString(
                                                "NumberFormatException. step rank pushNotification - ")
                                .append(pushNotification.getID())
                                .toString()
                        );
                rank = -1;
            }

            NotificationStepRanking stepRanking = new NotificationStepRanking();
            // The model gets the receiver's profile ID, the parsed rank (possibly -1) and the
            // source ID.
            stepRanking.setStepRanking(
                    context,
                    pushNotification.getReceiverProfileID(),
                    rank,
                    jsonBody.SourceID);

                long currentTimeMillis = pushNotification.getCreateTime()!=null?
                        CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();
                // Keyed by the current profile ID.
                NotificationData notificationData = new NotificationData(CommonHelper.getCurrentProfileId(context),pushNotification.getID());
                // The raw BodyText, not the parsed int, goes into the first string slot, so an
                // unparsable value is stored as received.
                notificationData.updateFields(
                        currentTimeMillis, stepRanking.getJSon(),
                        NotificationType.TYPE_STEP_RANK,
                        3, bodyText,
                        "",
                        "",
                        ""
                );

                // Unlike the other handlers here, update is not set from SourceID before the add.
                NotificationManagerIxteVo notificationManagerIxteVo = NotificationManagerIxteVo.getInstance(context);


                // A -1 result skips the settings update and dispatch.
                long insertID = notificationManagerIxteVo.addNotification(notificationData);

                // On success, the new ID is appended to the step-rank list read from settings.
                if (insertID != -1) {
                    //Get saved notifications
                    ArrayList<String> notification_step_ranking_ids =
                            UtilCommon.splitCsvToList(
                                    AppSettingDefaultValue.LanguageValueEnum.getDefaultString(context,
                                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_STEP_RANK_NOTIFICATION", null));

                    //Add latest id to saved notifications
                    notification_step_ranking_ids.add(insertID + "");

                    // Persists the step-rank ID list under its key.
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context,
                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_STEP_RANK_NOTIFICATION",
                            UtilCommon.joinStrings(notification_step_ranking_ids,false)
                    );

                    // Wraps only the new notification for dispatch.
                    ArrayList<NotificationData> stringsToDispatch = new ArrayList<>();
                    stringsToDispatch.add(notificationData);

                    //In-app notification
                    NotificationManagerIxteVo.getInstance(context).dispatchNotifications(stringsToDispatch);

            }
        }

        // Acknowledge it
        GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());
    }
    //</editor-fold>
}

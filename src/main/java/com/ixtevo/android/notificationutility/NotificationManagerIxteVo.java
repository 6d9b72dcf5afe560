/*
 * Keeps the app's notification records in the NotificationData SQLite table and keeps the UI, the
 * launcher badge and the system notification bar in step with them. One shared instance, created
 * by getInstance, holds a context and a DALNotificationHelper. Every method that uses the helper
 * first recreates it if it is null, then opens the database as Readable or Writable. Changes flow
 * from a database write to local broadcasts: com.noti.update carries the changed list with tag 22
 * after updates or 11 after deletes, and com.noti.count follows so badge counts can refresh;
 * isExternalUsage suppresses only the former. addNotification stores each new row id in
 * lastUpdateTime, and the delete and cancel paths read it back, the cancels reducing it modulo
 * Integer.MAX_VALUE to get the system notification id.
 */
package com.ixtevo.android.notificationutility;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DALNotificationHelper;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.notification.NotificationAboutMeChange;
import com.ixtevo.android.models.notification.StatusRejectedNotificationData;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.BackgroundWorkerExtended;
import com.ixtevo.android.utilities.BackgroundWorkerExtendedRunnable;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.NotImplementedError;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationManagerIxteVo {

    /**
     * Assigned only inside getInstance and never reset in this class, so the first caller's
     * context stays in use for as long as the class is loaded.
     */
    public static NotificationManagerIxteVo instance = null;


    /**
     * The context exactly as passed to the first getInstance call, not its application context. It
     * serves broadcasts, system services, settings and creation of the database helper.
     */
    public Context context;
    /**
     * Created in getInstance. Each method that needs it recreates it from context when it is null,
     * so callers may clear it without breaking later calls.
     */
    public DALNotificationHelper notificationHelper;

    /**
     * Lazily creates the single instance under the class lock. The fields are set before init
     * runs. Later calls return the existing instance and ignore their context argument.
     */
    public static synchronized NotificationManagerIxteVo getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationManagerIxteVo();
            instance.context = context;
            instance.notificationHelper = new DALNotificationHelper(context);
            instance.init(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Receives the application context and only preloads the regular and bold Roboto fonts through
     * TextHelper. Several methods below load the same pair again.
     */
    private void init(Context applicationContext) {

        TextHelper.loadFont(applicationContext, R.font.roboto);
        TextHelper.loadFont(applicationContext, R.font.roboto_bold);

    }

    /**
     * this will update the Read flag value for all notifications by owner id
     */
    public void updateReadFlagByOwner(String ownerID, boolean isRead) {

        // The compute step reads and writes the database, and onResult then broadcasts from the
        // list compute built. Compute takes its owner id from the worker input set further down,
        // not from the method parameter, though both hold the same value.
        BackgroundWorkerExtended bg = new BackgroundWorkerExtended() {
            @Override
            public Object compute(Object input) {

                String ownerID = (String)input;
                if(notificationHelper == null)
                     notificationHelper = new DALNotificationHelper(context);

                // The lookup goes by reference id. Only entries whose handled value differs from
                // the requested state are written, so a repeated call with the same flag changes
                // nothing and ends with an empty result.
                ArrayList<NotificationData> notificationList = notificationHelper.getNotificationsByReferenceId(ownerID);
                ArrayList<NotificationData> updatedNotificationList = new ArrayList<>();

                for (NotificationData data : notificationList) {
                    if (data != null) {
                        // handled carries the read state here, with 1 for read and 0 for unread.
                        // An entry already at the target value is skipped without a database call.
                        // Values other than 0 or 1 match neither branch and are left as they are.
                        if (isRead) {
                            if(data.handled == 0) {
                                data.handled = 1;
                                boolean isUpdate = notificationHelper.updateNotification(data);
                                if (isUpdate) {
                                    BaseFragmentDagger_MembersInjector.logDebug("NotificationManagerIxteVo", "Notification updated updateNotificationReadFlagByReferenceID");
                                    // Only entries the helper reports as written are collected.
                                    // After a failed update the in-memory flag stays changed, but
                                    // the entry is left out of the broadcast.
                                    updatedNotificationList.add(data);
                                }
                            }
                        } else {
                            if (data.handled == 1) {
                                data.handled = 0;
                                boolean isUpdate = notificationHelper.updateNotification(data);
                                if (isUpdate) {
                                    BaseFragmentDagger_MembersInjector.logDebug("NotificationManagerIxteVo", "Notification updated updateNotificationReadFlagByReferenceID");
                                    updatedNotificationList.add(data);
                                }
                            }
                        }
                    }
                }
                return updatedNotificationList;
            }

            @Override
            public void onResult(Object answer) {

                // Casts back the list built by compute. An empty list means nothing changed, so no
                // broadcast is sent.
                ArrayList<NotificationData> updatedNotificationList = (ArrayList<NotificationData>)(answer);
                if(!updatedNotificationList.isEmpty()){

                    // com.noti.update carries the changed entries under UPDATED_NOTI_LIST with tag
                    // 22, the value this class uses after updates (deletes use 11). com.noti.count
                    // follows so badge counts can refresh.
                    Intent intent = new Intent("com.noti.update");
                    intent.putExtra("UPDATED_NOTI_LIST", updatedNotificationList);
                    intent.putExtra("UPDATED_NOTI_TYPE_TAG", 22);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    CommonHelper.sendBroadcastIntent("com.noti.count", LocalBroadcastManager.getInstance(context));

                }
            }

            @Override
            public void onStopped() {

            }
        };
        // The owner id travels as the worker input and is cast back to String in compute. The
        // database work happens inside the posted BackgroundWorkerExtendedRunnable, not in this
        // method's own body.
        bg.input = ownerID;
        bg.workerHandler.post(new BackgroundWorkerExtendedRunnable(bg));
    }


    /**
     * counts number of unread && unclear count
     *
     */
    public int getUnreadUnclearCount() {
        // COUNT(*) yields exactly one row, so the cursor check only guards against a null or empty
        // cursor. The result is 0 when the database cannot be opened or the query throws.
        if(notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        DALNotificationHelper helper = notificationHelper;
        int count = 0;
        if (helper.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
                // Counts rows that are both unread (IsRead=0) and not cleared (IsClear=0). For
                // example, rows whose (IsRead, IsClear) pairs are (0,0), (0,1) and (1,0) give a
                // count of 1.
                cursor = helper.database.rawQuery("SELECT COUNT (*) FROM NotificationData WHERE IsRead=0 AND IsClear=0 Order By WhenNotify DESC", null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    count = cursor.getInt(0);
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(helper.tag, "getAllUnReadAndUnclearNotifications Error : " + e.getMessage());
            } finally {
                // Closes the cursor in finally, so it is released on both the success path and the
                // error path.
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return count;

    }


    /**
     * adds the notification (if not already exists) to the database and posts a broadcast to update the UI
     *
     * @param newNotification
     *                   the notification to be added
     *
     * @return  notification ID, or -1 if it was not added
     */
    public long addNotification(NotificationData newNotification) {
        // Each early exit returns -1 and sends no broadcast. That happens when GlobalCache has no
        // current profile, when resources are not yet loaded, or when a logout is in progress.
        long id = -1;
        Profile sender = GlobalCache.getInstance(context).getCurrentProfile();
        if (sender != null) {

            if (!BaseFragmentDagger_MembersInjector.isResourcesLoaded(context)) {
                return id;
            }

            // The logout flag is read with FALSE as the default, so a missing setting lets the
            // notification through.
            if (AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(context, "com.ixteVo.spKeys.logoutStarted", Boolean.FALSE)) {
                //if it is in the logging out process don't add it to database
                return id;
            }

            if(notificationHelper == null){
                notificationHelper = new DALNotificationHelper(context);
            }

            DALNotificationHelper helper = notificationHelper;
            // The duplicate check runs only when the notification carries a non-blank push id and
            // the readable database opens. Otherwise the insert goes ahead with no check, so
            // records without a push id are not checked for duplicates.
            String pushId = newNotification.notificationId;
            boolean isDuplicate = false;
            if (!UtilCommon.isNullOrBlank(pushId) && helper.openDatabase("Readable")) {
                // Any existing row with the same PushID marks the incoming notification as a
                // duplicate. The push id is bound as a parameter, and the cursor is closed as soon
                // as it has been counted.
                Cursor cursor = helper.database.rawQuery("SELECT 1 from NotificationData WHERE PushID=?", new String[]{pushId});
                if (cursor != null) {
                    if (cursor.getCount() > 0)
                        isDuplicate = true;
                    cursor.close();
                }
            }
            if (isDuplicate) {
                return id;
            }
            // The fields map onto columns as listed: update goes to ReferenceID, createTime to
            // WhenNotify, sourceType to ModuleID, and title and body to Highlighted and
            // NotHighlighted.
            if (helper.openDatabase("Writable")) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("OwnerID", newNotification.profileId);
                    values.put("ReferenceID", newNotification.update);
                    values.put("WhenNotify", newNotification.createTime);
                    values.put("NotificationJsonData", newNotification.content);
                    values.put("NotificationType", newNotification.notificationType);
                    values.put("ModuleID", newNotification.sourceType);
                    values.put("PushID", newNotification.notificationId);
                    values.put("Highlighted", newNotification.title);
                    values.put("NotHighlighted", newNotification.body);
                    values.put("SenderID", newNotification.senderProfileId);
                    values.put("ReceiverID", newNotification.receiverProfileId);
                    // insertOrThrow returns the new row id, which is stored in lastUpdateTime as
                    // well as returned. deleteNotification and the system-notification cancels
                    // later read it from there. If an exception is thrown, id stays -1.
                    id = newNotification.lastUpdateTime = helper.database.insertOrThrow("NotificationData", null, values);
                } catch (Exception e) {
                    CommonHelper.logError(e, CommonHelper.newBuilder("addToNotificationTable ->"), helper.tag);
                }
            }
            // Once past the duplicate check, the added and count broadcasts are sent even if the
            // writable database did not open or the insert threw. In that case the caller still
            // receives -1.
            BaseFragmentDagger_MembersInjector.logDebug("NotificationManagerIxteVo", "Notification updated addNotification");
            // com.noti.added carries the notification under NOTI_ADDED. Its lastUpdateTime is
            // already set when the insert succeeded.
            Intent intent = new Intent("com.noti.added");
            intent.putExtra("NOTI_ADDED", newNotification);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            CommonHelper.sendBroadcastIntent("com.noti.count", LocalBroadcastManager.getInstance(context));
        }
        return id;
    }


    /**
     * updates the badge on the launcher icon with count of unclear and unread notifications
     */
    public void updateBadgeCount() {
        // getUnreadUnclearCount runs its query synchronously in this call. A COUNT is never
        // negative, so a result of 0 clears the badge, including the 0 returned when the database
        // can't be read. Any other value is shown as it is.
        int count = getUnreadUnclearCount();
        if (count > 0)
           ShortcutBadger.applyCount(context,count);
        else
            ShortcutBadger.applyCount(context,0);
    }


    /**
     * updates the read flag of notifications and posts a broadcast to update the UI
     * @param notifications
     *                   the list of notifications to be updated
     */
    public void updateReadFlags(ArrayList<NotificationData> notifications,boolean isRead) {
        // Unlike updateReadFlagByOwner, every non-null entry gets the requested value written,
        // whether or not it already held that value.
        BackgroundWorkerExtended bg = new BackgroundWorkerExtended() {
            @Override
            public Object compute(Object input) {
                // The list is the caller's own object, not a copy. The handled fields therefore
                // change on the caller's entries, even when the database update for an entry
                // fails.
                ArrayList<NotificationData> shapshot = (ArrayList<NotificationData>)(input);
                if(notificationHelper == null)
                    notificationHelper = new DALNotificationHelper(context);
                ArrayList<NotificationData> changedNotifications = new ArrayList<>();

                for (NotificationData data : shapshot) {
                    if (data != null) {
                        if(isRead){
                            data.handled = 1;
                        }else{
                            data.handled = 0;
                        }


                        boolean isUpdate = notificationHelper.updateNotification(data);
                        // Only entries the helper reports as updated reach the broadcast. If none
                        // are, onResult sends nothing.
                        if (isUpdate)
                            changedNotifications.add(data);
                    }
                }
                return changedNotifications;
            }

            @Override
            public void onResult(Object answer) {
                ArrayList<NotificationData> listChangedNotifications = (ArrayList<NotificationData>)(answer);
                if(!listChangedNotifications.isEmpty()){

                    Intent intent = new Intent("com.noti.update");
                    intent.putExtra("UPDATED_NOTI_LIST", listChangedNotifications);
                    intent.putExtra("UPDATED_NOTI_TYPE_TAG", 22);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    CommonHelper.sendBroadcastIntent("com.noti.count", LocalBroadcastManager.getInstance(context));
                }

            }

            @Override
            public void onStopped() {

            }
        };
        // Uses the same worker pattern as updateReadFlagByOwner: the input is set, then the
        // runnable is posted to the worker handler.
        bg.input = notifications;
        bg.workerHandler.post(new BackgroundWorkerExtendedRunnable(bg));
    }

    /**
     * updates the read flag and then broadcasts the change of the read flag
     *
     * @param notificationData   the notification to be updated
     *
     */
    public void changeReadValue(NotificationData notificationData, boolean isRead, boolean isExternalUsage) {
        // A null notification does nothing beyond creating the helper if needed. Only a real
        // change from 0 to 1, or from 1 to 0, is written. A value already at the target, or any
        // other handled value, is left alone and no broadcast is sent.
        if(notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        if (notificationData != null) {
            if(isRead) {
                if(notificationData.handled == 0) {
                    notificationData.handled = 1;
                    boolean isUpdate = notificationHelper.updateNotification(notificationData);
                    if (isUpdate) {
                        BaseFragmentDagger_MembersInjector.logDebug("NotificationManagerIxteVo", "Notification updated changeReadValueOfSingleNotification");
                        // With isExternalUsage set, the per-item update broadcast is skipped, but
                        // the count broadcast below is still sent.
                        if (!isExternalUsage) {
                            Intent intent = new Intent("com.noti.update");
                            ArrayList<NotificationData> notifications = new ArrayList<>();
                            notifications.add(notificationData);
                            intent.putExtra("UPDATED_NOTI_LIST", notifications);
                            intent.putExtra("UPDATED_NOTI_TYPE_TAG", 22);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                        CommonHelper.sendBroadcastIntent("com.noti.count", LocalBroadcastManager.getInstance(context));
                    }
                }
            }else{
                // Mirrors the read branch for marking a notification unread, including the same
                // isExternalUsage handling.
                if (notificationData.handled == 1) {
                    notificationData.handled = 0;
                    boolean isUpdate = notificationHelper.updateNotification(notificationData);
                    if (isUpdate) {
                        BaseFragmentDagger_MembersInjector.logDebug("NotificationManagerIxteVo", "Notification updated changeReadValueOfSingleNotification");

                        if (!isExternalUsage) {
                            Intent intent = new Intent("com.noti.update");
                            ArrayList<NotificationData> notifications = new ArrayList<>();
                            notifications.add(notificationData);
                            intent.putExtra("UPDATED_NOTI_LIST", notifications);
                            intent.putExtra("UPDATED_NOTI_TYPE_TAG", 22);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                        CommonHelper.sendBroadcastIntent("com.noti.count", LocalBroadcastManager.getInstance(context));
                    }
                }
            }


        }

    }


    /**
     * Cancels the system notifications for a specified list of notifications
     * @param notifications
     *         a list of notifications whose system notifications are to be canceled
     */
    public void cancelSystemNotifications(List<NotificationData> notifications) {
        // Cancels the entries one by one. cancelSystemNotification skips null entries, but a null
        // list throws NullPointerException from this loop.
        for (NotificationData notification : notifications)
            cancelSystemNotification(notification);
    }


    /**
     * Cancels a system notification
     * @param data  the notification whose system notification is canceled
     */
    public void cancelSystemNotification(NotificationData data) {
        if (data != null) {
            TextHelper.loadFont(context, R.font.roboto);
            TextHelper.loadFont(context, R.font.roboto_bold);

            // The id passed to cancel is the row id in lastUpdateTime, reduced into int range. For
            // example, 42 stays 42, while 2147483650 % 2147483647 = 3, so id 3 is cancelled.
            int requestCode = (int) (data.lastUpdateTime % Integer.MAX_VALUE);
            // A null NotificationManager is tolerated, and then nothing is cancelled.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null)
                notificationManager.cancel(requestCode);
        }
    }

    /**
     * Cancels the system notifications
     *
     */
    public boolean cancelSystemNotificationsByOwner(String ownerId) {
        // Returns true when the reference-id lookup found at least one record, whether or not a
        // NotificationManager was available to cancel them. A null or blank id, or no records
        // found, returns false.
        if(notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        boolean returnStatus = false;
        if (!UtilCommon.isNullOrBlank(ownerId)) {
            ArrayList<NotificationData> notificationDataArrayList = notificationHelper.getNotificationsByReferenceId(ownerId);
            if (notificationDataArrayList.size() > 0) {
                TextHelper.loadFont(context, R.font.roboto);
                TextHelper.loadFont(context, R.font.roboto_bold);
                for (int index = 0; index < notificationDataArrayList.size(); index++) {
                    NotificationData data = notificationDataArrayList.get(index);
                    // Uses the same id reduction as cancelSystemNotification, so a stored
                    // 2147483650 cancels notification 3.
                    int requestCode = (int) (data.lastUpdateTime % Integer.MAX_VALUE);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null)
                        notificationManager.cancel(requestCode);
                }
                returnStatus = true;
            }
        }
        return returnStatus;
    }

    /**
     * This method deletes all notifications of an owner from the Notification database, posting a broadcast to update the UI,
     * and cancels their system notifications
     *
     */
    public void deleteNotificationsByOwner(String ownerID) {
        // Looks up records by the OwnerID column, whereas cancelSystemNotificationsByOwner and
        // updateReadFlagByOwner go through the reference-id lookup. Each row is deleted with its
        // own update broadcast (tag 11) and count broadcast, and then its system notification is
        // cancelled. The cancel needs only the in-memory lastUpdateTime, so it still works after
        // the row is gone.
        ArrayList<NotificationData> notificationDataArrayList = queryNotificationsByOwner(ownerID);
        for (NotificationData data : notificationDataArrayList) {
            if (data != null) {
                deleteNotification(data, false);
                cancelSystemNotification(data);
            }
        }
    }


    /**
     * This method clears up all the notifications list items by deleting them from the Notification database and posts a broadcast to update the UI
     * and a broadcast is sent forcing the system to update UI
     *
     */
    public void deleteAllNotifications(boolean isExternalUsage) {
        if(notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        DALNotificationHelper helper = notificationHelper;
        boolean isDeleted = false;
        // A delete with a null where clause removes every row and returns how many were removed.
        // Zero rows, a failed open or an exception means no broadcast is sent.
        if (helper.openDatabase("Writable")) {
            try {
                int deletedRows = helper.database.delete("NotificationData", null, null);
                if (deletedRows > 0) {
                    isDeleted = true;
                    BaseFragmentDagger_MembersInjector.logDebug(helper.tag, "all notifications deleted");
                }
            } catch (Exception e) {
                CommonHelper.logError(e, CommonHelper.newBuilder("deleteNotification->"), helper.tag);
            }
        }
        if (isDeleted) {
            // No list or tag extras are put on this update broadcast, because every row is gone.
            // isExternalUsage suppresses only this broadcast, not the count.
            if (!isExternalUsage) {
                CommonHelper.sendBroadcastIntent("com.noti.update", LocalBroadcastManager.getInstance(context));
            }
            CommonHelper.sendBroadcastIntent("com.noti.count", LocalBroadcastManager.getInstance(context));
        }
    }

    /**
     * This method clears up the notification list item by deleting it from the Notification database and posts a broadcast to update the UI
     *
     * @param notificationData
     *                   the notification to be deleted
     */

    public boolean deleteNotification(NotificationData notificationData, boolean isExternalUsage) {
        // The row id is taken from lastUpdateTime, which addNotification set. A null argument
        // throws NullPointerException here, before the helper is touched.
        long id = notificationData.lastUpdateTime;
        if(notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        // If the helper reports that nothing was deleted, the method returns false and sends no
        // broadcast.
        if (notificationHelper.deleteNotification(id)) {
            BaseFragmentDagger_MembersInjector.logDebug("NotificationManagerIxteVo", "Notification deleted");
            if (!isExternalUsage) {
                Intent intent = new Intent("com.noti.update");
                ArrayList<NotificationData> notifications = new ArrayList<>();
                notifications.add(notificationData);
                intent.putExtra("UPDATED_NOTI_LIST", notifications);
                // Tag 11 marks a delete, while 22 marks an update.
                intent.putExtra("UPDATED_NOTI_TYPE_TAG", 11);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            // send broadcast to update notification badge
            CommonHelper.sendBroadcastIntent("com.noti.count", LocalBroadcastManager.getInstance(context));
            return true;
        }
        return false;
    }


    /**
     * This method clears up the notification list item by deleting it from the Notification database and posts a broadcast to update the UI
     * and a broadcast is sent forcing the system to update UI
     *
     * @param notifications
     *                   the list of notifications to be deleted
     */
    public void clearNotifications(ArrayList<NotificationData> notifications) {
        // Delete results are ignored. The update broadcast (tag 11) and the count broadcast are
        // always sent with the list exactly as passed, including nulls and entries whose delete
        // failed, and even when the list is empty.
        if(notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);

        for (NotificationData data : notifications) {
            if (data != null)
                notificationHelper.deleteNotification(data.lastUpdateTime);
        }
        BaseFragmentDagger_MembersInjector.logDebug("NotificationManagerIxteVo", "Notification updated clearNotifications");
        Intent intent = new Intent("com.noti.update");
        intent.putExtra("UPDATED_NOTI_LIST", notifications);
        intent.putExtra("UPDATED_NOTI_TYPE_TAG", 11);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // send broadcast to update notification badge
        CommonHelper.sendBroadcastIntent("com.noti.count", LocalBroadcastManager.getInstance(context));
    }

    /**
     * gets all the notifications
     * @return ArrayList<NotificationData>
     * a list of all notifications
     */
    public ArrayList<NotificationData> getAllNotifications() {
        // Returns all rows, newest first by WhenNotify. A failed open gives an empty list. An
        // exception part way through keeps the rows already read.
        if(notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        DALNotificationHelper helper = notificationHelper;
        ArrayList<NotificationData> notifications = new ArrayList<>();
        if (helper.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
                cursor = helper.database.rawQuery("SELECT * FROM NotificationData Order By WhenNotify DESC", null);
                if (cursor != null) {
                    while (cursor.moveToNext())
                        notifications.add(helper.readNotification(cursor));
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(helper.tag, "getAllNotification Error : " + e.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return notifications;
    }


    /**
     * UtilCommon joins the types into the text of an IN (...) clause. There is no ORDER BY, so
     * rows come back in whatever order SQLite returns. An error keeps whatever was read before it.
     */
    public ArrayList<NotificationData> getNotificationsByTypes(ArrayList<Integer> notificationTypes) {
        if(notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        DALNotificationHelper helper = notificationHelper;
        ArrayList<NotificationData> notifications = new ArrayList<>();
        if (helper.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
                String types = UtilCommon.joinIntegers(notificationTypes, false);
                cursor = helper.database.rawQuery("SELECT * FROM NotificationData WHERE NotificationType IN (" + types + ")", null);
                if (cursor != null) {
                    while (cursor.moveToNext())
                        notifications.add(helper.readNotification(cursor));
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(helper.tag, "getAllNotificationByModule Error : " + e.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return notifications;
    }

    /**
     * Works like getNotificationsByTypes for a single type. The type is an int and is placed
     * directly into the SQL text.
     */
    public ArrayList<NotificationData> getNotificationsByType(int notificationType) {
        if(notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        DALNotificationHelper helper = notificationHelper;
        ArrayList<NotificationData> notifications = new ArrayList<>();
        if (helper.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
                cursor = helper.database.rawQuery("SELECT * FROM NotificationData WHERE NotificationType=" + notificationType, null);
                if (cursor != null) {
                    while (cursor.moveToNext())
                        notifications.add(helper.readNotification(cursor));
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(helper.tag, "getAllNotificationByModule Error : " + e.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return notifications;
    }


    /**
     *  Clears the NewIcon on the launcher(App icon)
     */
    public void clearBadge() {
        // Sets the launcher badge to 0 without querying the database, unlike updateBadgeCount.
        ShortcutBadger.applyCount(context,0);
    }


    public void showInAppNotification(NotificationData notificationData) {
        // addNotification returns -1 for a duplicate, a missing profile, unloaded resources, a
        // logout in progress or a failed insert. In those cases nothing is shown or recorded in
        // settings.
        long id = addNotification(notificationData);
        if (id != -1) {

            String settingKey;

            // Only types 55, 60 and 59 have a settings key. Any other type throws
            // NotImplementedError, which happens after addNotification has already stored the row
            // and sent its broadcasts.
            switch (notificationData.notificationType) {
                case 55:
                    settingKey = "ixteVo.utility.managers.CustomNotificationManager.IN_APP_CORPORATE_CHALLENGE_WON";
                    break;
                case 60:
                    settingKey = "ixteVo.utility.managers.CustomNotificationManager.IN_APP_STATUS_REJECTED";
                    break;
                case 59:
                    settingKey = "ixteVo.utility.managers.CustomNotificationManager.IN_APP_CHALLENGE_WINNING_ANNOUNCEMENT";
                    break;
                default:
                    throw new NotImplementedError("not implemented " + notificationData.notificationType);
            }

            // The key holds a comma-separated list of in-app row ids for this type. The new id is
            // appended as text, so row 20 is added as 20, and the list is written back under the
            // same key.
            String value = AppSettingDefaultValue.LanguageValueEnum.getDefaultString(context, settingKey, null);
            ArrayList<String> ids = UtilCommon.splitCsvToList(value);
            ids.add(id+"");
            value = UtilCommon.joinStrings(ids, false);
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context, settingKey, value);


            ArrayList<NotificationData> list = new ArrayList<>();
            list.add(notificationData);

            // The notification-bar display and badge refresh repeat what dispatchNotifications
            // does, applied to this one record.
            NotificationHandler notificationHandler = new NotificationHandler(context.getApplicationContext());
            notificationHandler.showOnNotificationBar(list);
            updateBadgeCount();
        }
    }


    public void handleNotificationParam(NotificationParam param) {
        // For bio updates, the records found for the family profile's id are examined, and a new
        // one is created only when none of them is still pending.
        if (param instanceof BioUpdateNotificationParam) {
            BioUpdateNotificationParam bioUpdateNotificationParam = (BioUpdateNotificationParam) param;
            PushNotification pushNotification = bioUpdateNotificationParam.getPushNotification();
            FamProfile famProfile = bioUpdateNotificationParam.getFamProfile();

            ArrayList<NotificationData> notificationDataArrayList = getNotificationsForOwner(famProfile.getFamID());
            ArrayList<NotificationData> clearNotifications = new ArrayList<>();

            // only unread and unflagged bio update notifications are kept
            for (int index = 0; index < notificationDataArrayList.size(); index++) {
                NotificationData _data = notificationDataArrayList.get(index);
                // Marks for removal any record not of type 56, and any type-56 record whose
                // handled or flag value is 1. For example, records typed 56 unread, 56 read and 12
                // leave only the first.
                if (_data.notificationType != 56) {
                    clearNotifications.add(_data);
                } else {

                    if (_data.handled == 1 || _data.flag==1 )
                        clearNotifications.add(_data);

                }
            }

            for (int index = 0; index < clearNotifications.size(); index++) {
                notificationDataArrayList.remove(clearNotifications.get(index));
            }

            // An empty remainder means no pending bio update exists for this profile, so a new
            // record is built. Otherwise the push is dropped without storing anything.
            if (notificationDataArrayList.isEmpty()) {

                NotificationAboutMeChange notificationAboutMeChange = new NotificationAboutMeChange();
                notificationAboutMeChange.setNotification(context, famProfile.getFamID(), famProfile);
                NotificationData data = new NotificationData(famProfile.getFamID(), pushNotification.getID());

                // Uses the push's own create time, converted by CommonHelper, when it has one, and
                // otherwise the current time in milliseconds.
                long receivedTime = pushNotification.getCreateTime() != null ?
                        CommonHelper.getNotificationTimeMillis(pushNotification)
                        :
                        Calendar.getInstance().getTimeInMillis();

                data.updateFields(
                        receivedTime,
                        notificationAboutMeChange.getJSon(),
                        56,
                        2,
                        "",
                        "",
                        famProfile.getFamID(),
                        "");

                // update is set to the family id, which addNotification stores in the ReferenceID
                // column.
                data.update = famProfile.getFamID();


                long id = addNotification(data);
                if (id != -1) {

                    ArrayList<NotificationData> dispatchNotifications = new ArrayList<>();
                    dispatchNotifications.add(data);
                    // The record is shown through dispatchNotifications, and its id is appended to
                    // the about-me settings list, only when the insert returned a real row id.
                    dispatchNotifications(dispatchNotifications);


                    //save notification id into settings
                    String settingKey = "ixteVo.utility.managers.CustomNotificationManager.IN_APP_ABOUT_ME_NOTIFICATION";
                    String value = AppSettingDefaultValue.LanguageValueEnum.getDefaultString(context, settingKey, null);
                    ArrayList<String> ids = UtilCommon.splitCsvToList(value);
                    ids.add(id + "");
                    value = UtilCommon.joinStrings(ids, false);
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultString(context, settingKey, value);
                }


            }
        } else if (param instanceof StatusRejectedParam) {

            // For status rejections, the push body's ids and display key are copied into a
            // StatusRejectedNotificationData, which also produces the body text.
            PushNotification notification = ((StatusRejectedParam) param).getPushNotification();

            StatusRejectedNotificationData statusRejectedPushData = new StatusRejectedNotificationData(notification.getSenderProfileID(), notification);
            statusRejectedPushData.setDisplayKey(notification.getDisplayText());
            statusRejectedPushData.setSourceID(notification.getBody().SourceID);
            statusRejectedPushData.setOwnerID(notification.getBody().OwnerID);
            statusRejectedPushData.setTargetProfileID(notification.getBody().TargetProfileID);
            statusRejectedPushData.setSourceIDType(notification.getBody().SourceIDType);

            NotificationData notificationData = new NotificationData(notification.getSenderProfileID(), notification, statusRejectedPushData, 7);

            notificationData.update = notification.getSenderProfileID();
            notificationData.body = StatusRejectedNotificationData.getDisplayText(statusRejectedPushData, context);
            notificationData.update = statusRejectedPushData.getSourceID();

            // showInAppNotification stores, records and displays the notification. It throws
            // NotImplementedError unless notificationType is 55, 59 or 60.
            showInAppNotification(notificationData);

        }

    }


    /**
     * This method and getNotificationDataByReferenceID delegate to the same helper lookup by
     * reference id.
     */
    public ArrayList<NotificationData> getNotificationsForOwner(String ownerId) {
        if (notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        return notificationHelper.getNotificationsByReferenceId(ownerId);
    }

    public ArrayList<NotificationData> getNotificationDataByReferenceID(String referenceID) {
        if (notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        return notificationHelper.getNotificationsByReferenceId(referenceID);
    }

    /**
     * Filters on the OwnerID column with the id bound as a parameter, so quotes in it are matched
     * literally. A failed open yields an empty list.
     */
    public ArrayList<NotificationData> queryNotificationsByOwner(String ownerId) {
        if (notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        DALNotificationHelper helper = notificationHelper;
        ArrayList<NotificationData> notifications = new ArrayList<>();
        if (helper.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
                cursor = helper.database.rawQuery("SELECT * FROM NotificationData WHERE OwnerID=?", new String[]{ownerId});
                if (cursor != null) {
                    while (cursor.moveToNext())
                        notifications.add(helper.readNotification(cursor));
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(helper.tag, "getAllNotificationByModule Error : " + e.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return notifications;
    }


    /**
     * Returns the first row whose ID equals id. It returns null when no row matches, the database
     * does not open, or the query throws.
     */
    public NotificationData getNotificationById(long id) {
        if (notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        DALNotificationHelper helper = notificationHelper;
        NotificationData data = null;
        if (helper.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
                cursor = helper.database.rawQuery("SELECT * FROM NotificationData WHERE ID=" + id, null);
                if (cursor != null) {
                    if (cursor.moveToNext())
                        data = helper.readNotification(cursor);
                    BaseFragmentDagger_MembersInjector.logDebug(helper.tag, "get Notification data : Successfully!");
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(helper.tag, "Error : " + e.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        }
        return data;
    }


    /**
     * Module source 99 gets seven 200/500 pairs and every other value gets one pair. Read as
     * alternating wait and vibrate milliseconds, as Android vibration patterns are, that is seven
     * pulses over 4.9 s, against a single 500 ms pulse that ends at 0.7 s.
     */
    public long[] getVibrationPattern(int notificationModuleSource) {

        long[] vibration;

        TextHelper.loadFont(context, R.font.roboto);
        TextHelper.loadFont(context, R.font.roboto_bold);


        if (notificationModuleSource == 99) {
            vibration = new long[]{200, 500, 200, 500, 200, 500, 200, 500, 200, 500, 200, 500, 200, 500};
        } else {

            vibration = new long[]{200, 500};

        }

        return vibration;
    }

    /**
     * this will dispatch notification to system notification bar and update badge counter.
     */
    public void dispatchNotifications(ArrayList<NotificationData> data) {
        // Creates a new NotificationHandler on the application context on every call. The badge is
        // refreshed from the database afterwards.
        NotificationHandler notificationHandler = new NotificationHandler(context.getApplicationContext());
        notificationHandler.showOnNotificationBar(data);
        updateBadgeCount();

    }


    public void markReadByPushId(String pushId) {
        // A null or blank push id returns at once.
        if (UtilCommon.isNullOrBlank(pushId))
            return;

        if (notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);

        DALNotificationHelper helper = notificationHelper;
        NotificationData data = null;

        if (helper.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
                cursor = helper.database.rawQuery("SELECT * FROM NotificationData WHERE PushID=?", new String[]{pushId});
                // A record is taken only when exactly one row has this PushID. No match, or
                // several matches, leave data null and nothing changes.
                if (cursor != null && cursor.moveToNext() && cursor.getCount() == 1)
                    data = helper.readNotification(cursor);
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebug(helper.tag, "getAllNotificationByPushID Error : " + e.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        }


        if (data != null) {

            // The record is marked read in memory, then written through updateNotification with
            // the full broadcasts (tag 22 and the count), and then its system notification is
            // cancelled.
            data.handled = 1;

            updateNotification(data,false);

            cancelSystemNotification(data);

        }
    }


    /**
     * Returns the helper's result. On success, the single-item update broadcast (tag 22) is sent
     * unless isExternalUsage is set, and the count broadcast is always sent. On failure, nothing
     * is broadcast.
     */
    public boolean updateNotification(NotificationData notification, boolean isExternalUsage){
        if(notificationHelper == null)
            notificationHelper = new DALNotificationHelper(context);
        boolean isUpdate = notificationHelper.updateNotification(notification);
        if(isUpdate) {
            BaseFragmentDagger_MembersInjector.logDebug("NotificationManagerIxteVo", "Notification updated updateNotification");
            if (!isExternalUsage) {
                Intent intent = new Intent("com.noti.update");
                ArrayList<NotificationData> notifications = new ArrayList<>();
                notifications.add(notification);
                intent.putExtra("UPDATED_NOTI_LIST", notifications);
                intent.putExtra("UPDATED_NOTI_TYPE_TAG", 22);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            // send broadcast to update notification badge
            CommonHelper.sendBroadcastIntent("com.noti.count", LocalBroadcastManager.getInstance(context));
            return true;
        }
        return false;
    }



}

/*
 * Reads, updates and deletes rows of the NotificationData SQLite table as NotificationData
 * objects. Every operation first calls openDatabase, which stores the open database in the shared
 * database field that the following query uses. readNotification maps a row by fixed column
 * positions, while updateNotification writes fields back by column name and finds the row through
 * lastUpdateTime, which readNotification fills from column 0. Errors are logged and reported as an
 * empty list or false.
 */
package com.ixtevo.android.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.notificationutility.NotificationData;

import app.util.CommonHelper;

import java.util.ArrayList;

public class DALNotificationHelper {

    public final String tag = DALNotificationHelper.class.getSimpleName();

    public DBCommon dbHelper;
    public SQLiteDatabase database;

    public DALNotificationHelper(Context context) {
        this.dbHelper = DBCommon.getInstance(context);
    }

    // get notification by reference ID
    public ArrayList<NotificationData> getNotificationsByReferenceId(String referenceID) {
        ArrayList<NotificationData> list = new ArrayList<>();
        if (this.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
                String sql = "SELECT * FROM NotificationData WHERE ReferenceID=? ORDER BY ID ASC";
                // referenceID is passed as a bound argument, and rows come back in ascending ID
                // order.
                cursor = this.database.rawQuery(sql, new String[]{referenceID});
                // A new cursor sits before its first row, so this first moveToNext lands on row
                // one, just as moveToFirst would.
                if (cursor.moveToNext()) {
                    do {
                        NotificationData data = this.readNotification(cursor);
                        list.add(data);

                    } while (cursor.moveToNext());
                }

            } catch (Exception exp) {
                // Notifications read before a failure stay in the list that is returned.
                BaseFragmentDagger_MembersInjector.logDebug(tag, "getNotificationByReferenceID->" + exp.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    // read notification data from cursor
    public final NotificationData readNotification(Cursor cursor) {
        // Positions follow the table's own column order from SELECT *; columns 1 and 10 go to the
        // constructor, and column 0 becomes lastUpdateTime, the value updateNotification matches
        // against ID.
        NotificationData notification = new NotificationData(cursor.getString(1), cursor.getString(10));

        notification.lastUpdateTime = cursor.getLong(0);
        notification.update = cursor.getString(2);
        notification.createTime = cursor.getLong(3);
        notification.content = cursor.getString(4);
        notification.timestamp = cursor.getLong(5);
        notification.handled = cursor.getInt(6);
        notification.flag = cursor.getInt(7);
        notification.notificationType = cursor.getInt(8);
        notification.sourceType = cursor.getInt(9);
        notification.title = cursor.getString(11);
        notification.body = cursor.getString(12);
        notification.senderProfileId = cursor.getString(13);
        notification.receiverProfileId = cursor.getString(14);
        return notification;
    }

    // open database helper
    public final boolean openDatabase(String permission) {
        try {
            // Any other permission string opens the readable database instead.
            if ("Writable".equals(permission)) {
                this.database = this.dbHelper.getWritableDatabase();
            } else {
                this.database = this.dbHelper.getReadableDatabase();
            }

            return true;
        } catch (Exception exp) {
            CommonHelper.logExceptionMessage(exp, CommonHelper.startBuilderWithString("Open-> "), tag);
        }
        return false;
    }

    public boolean deleteNotification(long id) {
        boolean success = false;
        if (this.openDatabase("Writable")) {
            try {
                // The id is written into the where clause as a number; success is true only when
                // at least one row was removed, so an unknown id gives false.
                if (this.database.delete("NotificationData", "ID=" + id, null) > 0) {
                    success = true;
                    BaseFragmentDagger_MembersInjector.logDebug(this.tag, "item deleted from queue :: id = " + id);
                }
            } catch (Exception exp) {
                CommonHelper.logExceptionMessage(exp, CommonHelper.startBuilderWithString("deleteNotification->"), tag);
            }
        }
        return success;
    }

    // update notification in database
    public boolean updateNotification(NotificationData data) {
        if (this.openDatabase("Writable")) {
            try {
                ContentValues values = new ContentValues();
                // Columns are written by name here but read by position in readNotification, so
                // reordering the table's columns affects only reading.
                values.put("WhenNotify", data.createTime);
                values.put("OwnerID", data.profileId);
                values.put("NotificationJsonData", data.content);
                values.put("ValidUntil", data.timestamp);
                values.put("IsRead", data.handled);
                values.put("IsClear", data.flag);
                values.put("NotificationType", data.notificationType);
                values.put("ModuleID", data.sourceType);
                values.put("PushID", data.notificationId);
                values.put("Highlighted", data.title);
                values.put("NotHighlighted", data.body);
                values.put("SenderID", data.senderProfileId);
                values.put("ReceiverID", data.receiverProfileId);
                // The row count from update is not checked, so true is returned even when no row
                // has an ID equal to lastUpdateTime.
                this.database.update("NotificationData", values, "ID=" + data.lastUpdateTime, null);
                return true;
            } catch (Exception exp) {
                BaseFragmentDagger_MembersInjector.logDebugException(this.tag, exp);
            }
        }
        return false;
    }

}

/*
 * Loads profile status content rows from the PROFILE_STATUS_CONTENT table for one status ID and
 * content type. getProfileStatusContents calls openDatabase, which sets the shared database field,
 * then maps each row through readProfileStatusContent. That method looks columns up by name and
 * parses two JSON columns into SourceProfile data. A row with blank content aborts the whole read
 * with an exception, while a failure to open gives an empty list.
 */
package com.ixtevo.android.dal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;

/**
 * Accessor class to work with profile status
 * <p/>
 * ***************************************************************************
 */
@SuppressWarnings("unused")
public class DALProfileStatus {
    /**
     * Fixed per instance; only the database field changes between calls.
     */
    public final DBCommon dbHelper;

    public SQLiteDatabase database;

    public DALProfileStatus(Context context) {
        this.dbHelper = com.ixtevo.android.dal.ddl.DBCommon.getInstance(context);
    }

    //    get all status content for the status
    public ArrayList<ProfileStatusContent> getProfileStatusContents(String statusID, int statusType) throws Exception {
        ArrayList<ProfileStatusContent> mStatusContents = new ArrayList<>();
        // If the database cannot be opened, an empty list is returned without an exception.
        if (this.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
                // Both arguments are bound as strings, so a statusType of 2 is passed as "2".
                String[] whereArgs = {statusID, Integer.toString(statusType)};
                cursor = this.database.rawQuery("SELECT * FROM PROFILE_STATUS_CONTENT WHERE STATUS_ID =? AND STATUS_CONTENT_TYPE =?", whereArgs);
                if (cursor.moveToFirst()) {
                    do {
                        ProfileStatusContent content = this.readProfileStatusContent(cursor);
                        // One blank STATUS_CONTENT discards every row already collected, because
                        // the exception leaves the method before the list is returned.
                        if (UtilCommon.isNullOrBlank(content.Content)) {
                            throw new Exception("Invalid/faulty data found");
                        } else {
                            mStatusContents.add(content);
                        }
                    }
                    while (cursor.moveToNext());
                }
            } finally {
                // There is no catch here, so exceptions from the query or the content check reach
                // the caller after the cursor is closed.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mStatusContents;
    }

    public final ProfileStatusContent readProfileStatusContent(Cursor cursor) {
        ProfileStatusContent mProfileStatusContent = new ProfileStatusContent();
        // Each column is found by name, so the column order of SELECT * does not matter;
        // getColumnIndex returns -1 for a missing name.
        mProfileStatusContent.setProfileStatusContentID(cursor.getString(cursor.getColumnIndex("STATUS_CONTENT_ID")));
        mProfileStatusContent.setProfileStatusID(cursor.getString(cursor.getColumnIndex("STATUS_ID")));
        mProfileStatusContent.setContent(cursor.getString(cursor.getColumnIndex("STATUS_CONTENT")));
        mProfileStatusContent.setThumbData(cursor.getString(cursor.getColumnIndex("STATUS_THUMB_CONTENT")));
        mProfileStatusContent.setSmallThumbData(cursor.getString(cursor.getColumnIndex("STATUS_SMALL_THUMB")));
        mProfileStatusContent.setHeight(cursor.getInt(cursor.getColumnIndex("STATUS_HEIGHT")));
        mProfileStatusContent.setWidth(cursor.getInt(cursor.getColumnIndex("STATUS_WIDTH")));
        mProfileStatusContent.setThumbHeight(cursor.getInt(cursor.getColumnIndex("STATUS_THUMB_HEIGHT")));
        mProfileStatusContent.setThumbWidth(cursor.getInt(cursor.getColumnIndex("STATUS_THUMB_WIDTH")));
        mProfileStatusContent.setSmallThumbHeight(cursor.getInt(cursor.getColumnIndex("STATUS_SMALL_THUMB_HEIGHT")));
        mProfileStatusContent.setSmallThumbWidth(cursor.getInt(cursor.getColumnIndex("STATUS_SMALL_THUMB_WIDTH")));
        mProfileStatusContent.setEncKey(cursor.getString(cursor.getColumnIndex("STATUS_ENC_KEY")));
        mProfileStatusContent.setStatusContentType(cursor.getInt(cursor.getColumnIndex("STATUS_CONTENT_TYPE")));
        mProfileStatusContent.setProfileID(cursor.getString(cursor.getColumnIndex("ProfileID")));
        mProfileStatusContent.setAudioDuration(cursor.getInt(cursor.getColumnIndex("Audio_Duration")));
        mProfileStatusContent.setSharingType(cursor.getInt(cursor.getColumnIndex("SharingType")));
        String tempStr;
        tempStr = cursor.getString(cursor.getColumnIndex("SourceProfileInfo"));
        // SourceProfileInfo is parsed only when it is non-blank, leaving the field unset for null
        // or empty columns.
        if (!UtilCommon.isNullOrBlank(tempStr)) {
            mProfileStatusContent.setSourceProfileInfo(SourceProfile.fromJSON(tempStr));
        }
        // Shared_With is copied as raw text, while Shared_With_Details below is parsed into an
        // array only when non-blank.
        mProfileStatusContent.setShareWith(cursor.getString(cursor.getColumnIndex("Shared_With")));
        tempStr = cursor.getString(cursor.getColumnIndex("Shared_With_Details"));
        if (!UtilCommon.isNullOrBlank(tempStr)) {
            mProfileStatusContent.setShareWithDetails(SourceProfile.getArrayFromString(tempStr));
        }
        return mProfileStatusContent;
    }

    //    open database helper
    public final boolean openDatabase(String permission) {
        try {
            if ("Writable".equals(permission)) {
                this.database = this.dbHelper.getWritableDatabase();
            } else {
                this.database = this.dbHelper.getReadableDatabase();
            }

            return true;
        } catch (Exception exp) {
            // Logs under a fixed tag, since this class has no tag field.
            CommonHelper.logExceptionMessage(exp, CommonHelper.startBuilderWithString("Open-> "), "DALProfileStatus");
        }
        return false;
    }

}

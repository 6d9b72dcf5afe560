/*
 * Reads and writes image orientation, with -1 meaning unknown throughout. getOrientation first
 * asks the media store through the content resolver. When that yields -1, it reads the EXIF
 * Orientation tag from the path. writeOrientation stores a positive value back into a file's EXIF
 * data.
 */
package com.ixtevo.android.utilities.managers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.UtilCommon;

import java.io.IOException;

public class ExifManager {

    /**
     * @param mediaPath can be a uri or a file path
     */
    public static int getOrientation(Context context, String mediaPath) {

        // -1 is returned for a blank path, or when neither source gives a value.
        int orientation = -1;

        if (UtilCommon.isNullOrBlank(mediaPath)) {
            return orientation;
        }

        Uri mediaUri = Uri.parse(mediaPath);
        if (mediaUri == null) {
            return orientation;
        }

        // The two sources use different scales: the media store column holds degrees such as 90,
        // while the EXIF tag holds codes such as 6.
        orientation = getOrientationFromUri(context, mediaPath);
        if (orientation != -1) {
            return orientation;
        }

        return getOrientationFromFile(mediaPath);
    }

    public static int getOrientationFromFile(String mediaPath) {

        try {
            if (!UtilCommon.isNullOrBlank(mediaPath)) {
                ExifInterface ei = new ExifInterface(mediaPath);
                // A file without the tag gives ORIENTATION_NORMAL (1), not -1.
                return ei.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            }

        } catch (IOException ignored) {
            BaseFragmentDagger_MembersInjector.logDebugException("ExifManager", ignored);
        }

        return -1;
    }

    public static boolean writeOrientation(String mediaPath, int orientation) {

        try {
            // Zero or negative values, including -1 for unknown, are not written and give false.
            if (orientation > 0  && !UtilCommon.isNullOrBlank(mediaPath)) {

                ExifInterface ei = new ExifInterface(mediaPath);
                ei.setAttribute("Orientation", String.valueOf(orientation));
                // saveAttributes rewrites the file in place; an IOException there is logged and
                // gives false.
                ei.saveAttributes();
                return true;
            }

        } catch (IOException ignored) {
            BaseFragmentDagger_MembersInjector.logWarnException("ExifManager", ignored);
        }

        return false;
    }

    public static int getOrientationFromUri(Context context, String mediaPath) {
        Uri mediaUri = Uri.parse(mediaPath);
        if (mediaUri == null) {
            return -1;
        }

        int orientation = -1;
        String[] projection = new String[]{MediaStore.Images.ImageColumns.ORIENTATION};

        Cursor cursor = context.getContentResolver().query(mediaUri, projection, null, null, null);

        try {
            // A null cursor, or one with no rows, leaves orientation at -1.
            if (cursor != null && cursor.moveToFirst()) {
                orientation = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                // The cursor is closed even when reading its value throws.
                cursor.close();
            }
        }

        return orientation;

    }
}

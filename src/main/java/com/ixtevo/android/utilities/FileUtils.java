package com.ixtevo.android.utilities;

import android.content.Context;
import android.util.Base64;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.managers.AppFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * File helpers: text and Base64 content in and out of files, copies, directories and deletion.
 * Failures are logged and reported as false or null, never thrown.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    // region directories and deletion

    /**
     * Makes the directory and its parents when missing. True when it exists afterwards.
     */
    public static boolean createDirectory(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    public static boolean deleteFile(String path) {
        return !UtilCommon.isNullOrBlank(path) && deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    // endregion

    // region bytes

    private static byte[] readBytes(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
            return bytes;
        } finally {
            in.close();
        }
    }

    private static boolean writeBytes(File file, byte[] bytes, boolean append) {
        if (file == null || bytes == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            createDirectory(parent);
        }
        try {
            OutputStream out = new FileOutputStream(file, append);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
            return false;
        }
    }

    public static boolean copyFile(File source, File target) {
        if (source == null || !source.exists()) {
            return false;
        }
        try {
            return writeBytes(target, readBytes(source), false);
        } catch (IOException e) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
            return false;
        }
    }

    // endregion

    // region text

    /**
     * The whole file as UTF-8 text, or null when it is missing or cannot be read.
     */
    public static String readTextFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            return new String(readBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
            return null;
        }
    }

    public static String readFile(File file) {
        return readTextFile(file);
    }

    public static String readText(File file) {
        return readTextFile(file);
    }

    public static String readFileText(File file) {
        return readTextFile(file);
    }

    /**
     * Replaces the file's content with the text; a null text leaves an empty file.
     */
    public static boolean writeTextFile(File file, String text) {
        return writeBytes(file, (text == null ? "" : text).getBytes(StandardCharsets.UTF_8), false);
    }

    public static boolean writeFile(File file, String text) {
        return writeTextFile(file, text);
    }

    public static boolean writeText(File file, String text) {
        return writeTextFile(file, text);
    }

    /**
     * Adds the text as a new line at the end of the file.
     */
    public static boolean appendToFile(File file, String text) {
        return writeBytes(file, (text + "\n").getBytes(StandardCharsets.UTF_8), true);
    }

    // endregion

    // region Base64

    /**
     * Decodes the Base64 content into the file. False for null or undecodable content.
     */
    public static boolean saveBase64ToFile(File file, String base64) throws IOException {
        if (UtilCommon.isNullOrBlank(base64)) {
            return false;
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            createDirectory(parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return true;
    }

    /** saveBase64ToFile that logs a failed write and answers false. */
    private static boolean saveBase64Quietly(File file, String base64) {
        try {
            return saveBase64ToFile(file, base64);
        } catch (IOException e) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
            return false;
        }
    }

    public static boolean writeFile(String base64, File file) {
        return saveBase64Quietly(file, base64);
    }

    public static boolean writeToFile(String base64, File file) {
        return saveBase64Quietly(file, base64);
    }

    public static boolean writeContentToFile(String base64, File file) {
        return saveBase64Quietly(file, base64);
    }

    /**
     * The file at the path as Base64, or null when it is missing or cannot be read.
     */
    public static String encodeFileToString(String path) {
        if (UtilCommon.isNullOrBlank(path) || !new File(path).exists()) {
            return null;
        }
        try {
            return Base64.encodeToString(readBytes(new File(path)), Base64.NO_WRAP);
        } catch (IOException e) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
            return null;
        }
    }

    public static String encodeFile(String path) {
        return encodeFileToString(path);
    }

    /**
     * A photo given as a local file becomes its Base64 content; anything else is kept as it is.
     */
    public static String resolvePhotoPath(String photo) {
        if (!UtilCommon.isNullOrBlank(photo) && new File(photo).isFile()) {
            return encodeFileToString(photo);
        }
        return photo;
    }

    /**
     * Saves Base64 audio to a new file in the app's audio cache.
     */
    public static File saveAudioFile(Context context, String base64) {
        File file = AppFileManager.getInstance(context).getAudioFile(UUID.randomUUID().toString());
        saveBase64Quietly(file, base64);
        return file;
    }

    /**
     * Saves a Base64 image to a new file in the app's images folder.
     */
    public static File saveImageFile(Context context, String base64) {
        File file = new File(AppFileManager.getInstance(context).getImagesDir(), UUID.randomUUID().toString() + ".jpg");
        saveBase64Quietly(file, base64);
        return file;
    }

    public static File getImageFile(Context context, String base64) {
        return saveImageFile(context, base64);
    }

    // endregion
}

/*
 * Central place for the app's file and folder paths and for reading and writing cached content.
 * Folder getters build a path under the internal files, app-specific external or cache directory,
 * keep it in a field where one exists, and call FileUtils.createDirectory on every call. File
 * getters join those folders with names built from IDs. Save, copy and load methods write bytes,
 * Base64 or JSON, and turn failures into null or empty results after logging. One instance holding
 * the application context is shared through getInstance.
 */
package com.ixtevo.android.utilities.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.common.io.Files;

import app.io.filter.NameContainsFilter;
import app.util.CommonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AppFileManager {
    public static AppFileManager instance;

    /**
     * When the instance is made through getInstance, this is the application context.
     */
    public Context context;

    /**
     * These folders are resolved once by their getters and reused; each stays null until its
     * getter first runs.
     */
    public File profileDir;
    public File cacheDir;
    public File imageDir;
    public File messageAudioDir;
    public File defaultsDir;

    public AppFileManager(Context ctx){
        context = ctx;
    }

    public static synchronized AppFileManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; later calls ignore their argument.
            instance = new AppFileManager(context.getApplicationContext());
        }
        return instance;
    }

    public File getCacheDirectory() {
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        // FileUtils.createDirectory runs on every call, not only when the path is first resolved.
        FileUtils.createDirectory(cacheDir);
        return cacheDir;
    }

    /**
     * Returns null unless external storage is mounted writable and the IxteVo folder exists or
     * can be made.
     */
    public File getPublicPicturesDir(){
        boolean mExternalStorageAvailable;
        boolean mExternalStorageWriteable;
        String extState = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(extState)) {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extState)) {
            // We can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        if (mExternalStorageAvailable && mExternalStorageWriteable) {
            // The leading slash in "/IxteVo" is resolved as a child of the pictures folder,
            // not as an absolute path.
            File publicPictures = new File(Environment.
                    getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), "/IxteVo");

            // exists is checked first because mkdirs returns false for a folder that is already
            // there.
            if (!publicPictures.exists() && !publicPictures.mkdirs()) {
                BaseFragmentDagger_MembersInjector.logDebug("FileUtils", "Directory not created");
                return null;
            }

            return publicPictures;
        }
        return null;
    }

    public File getDefaultsDir() {
        if (defaultsDir == null) {
            // As with the pictures folder, "/defaults" becomes a child of the internal files
            // directory.
            defaultsDir = new File(context.getFilesDir(), "/defaults");
        }
        FileUtils.createDirectory(defaultsDir);
        return defaultsDir;
    }

    public File getImagesDir() {
        if (imageDir == null) {
            // Images go to app-specific external storage rather than the cache, so the system does
            // not clear them when space runs low.
            imageDir = new File(context.getExternalFilesDir(null), "/images");
        }
        FileUtils.createDirectory(imageDir);
        return imageDir;
    }

    public File getLogsDir() {
        // This folder is not kept in a field; its path is rebuilt from the cache directory on
        // every call.
        File fileDir = new File(getCacheDirectory(), "CircleLogs");
        FileUtils.createDirectory(fileDir);
        return fileDir;
    }

    public File getProfileDir() {
        if (profileDir == null) {
            profileDir = new File(context.getFilesDir(), "/profile");
        }
        FileUtils.createDirectory(profileDir);
        return profileDir;
    }

    public final File getUserInteractionsFile() {
        // loadProfileFeeds reads this file when no file is passed to it.
        return new File(getDefaultsDir(), "user_interactions.txt");
    }

    public File getStatusImageFile(String profileStatusContentID) {
        // Status images sit in the cache images folder; for example, ID 7 maps to images/7.jpg
        // under getCacheDir.
        File imagesDir = getCacheImagesDir();
        return new File(imagesDir, CommonHelper.concatTwoStrings(profileStatusContentID,".jpg"));
    }

    /**
     * Deletes every earlier profile image named img_prof_ plus the user ID plus a timestamp, then
     * returns a new timestamped path, e.g. img_prof_42<millis>.jpg. The file itself is not created
     * here.
     */
    public File createProfileImageFile(String userID) {

        String namePart = CommonHelper.concatTwoStrings("img_prof_", userID);

        // Files returned by the filter are checked again below against the exact name shape before
        // any deletion.
        File[] imgfiles = getProfileDir().listFiles(new NameContainsFilter(namePart));
        if (imgfiles != null && imgfiles.length > 0) {
            // The digit count comes from the current millisecond time, for example 13. So
            // img_prof_42 plus 13 digits plus .jpg matches for user 42, but img_prof_421 plus 13
            // digits leaves 14 digits after the prefix and is kept.
            String stampPattern = "\\d{" + String.valueOf(System.currentTimeMillis()).length() + "}\\.jpg";
            for (File file : imgfiles) {
                String name = file.getName();
                if (name.startsWith(namePart) && name.substring(namePart.length()).matches(stampPattern)) {
                    file.delete();
                }
            }
        }

        String imgFileName = CommonHelper.startBuilderWithString(namePart).append(System.currentTimeMillis()).append(".jpg").toString();
        return new File(getProfileDir(), imgFileName);
    }

    public File getMessageAudioFile(String fileName){
        if (this.messageAudioDir == null) {
            // Message audio lives in app-specific external storage, unlike getAudioFile, which
            // uses the cache.
            this.messageAudioDir = new File(this.context.getExternalFilesDir(null), "/message_audio");
        }

        FileUtils.createDirectory(messageAudioDir);

        // ".mp3" is always appended, so fileName is passed without an extension.
        return new File(messageAudioDir, CommonHelper.concatTwoStrings(fileName,".mp3"));
    }

    public String saveFilteredBitmap(Bitmap filteredBitmap) {
        // No extension is added; the target is images/filter_img_<millis>. The method returns
        // whatever ImageUtils.saveBitmapAsPng returns for that file.
        String filename = CommonHelper.startBuilderWithString("filter_img_").append(System.currentTimeMillis()).toString();
        File imageDir = getImagesDir();
        String path = CommonHelper.appendTwoStrings(new StringBuilder().append(imageDir.getPath()), File.separator, filename);
        return ImageUtils.saveBitmapAsPng(filteredBitmap, new File(path));
    }

    public File getCacheImagesDir() {
        File dir = new File(getCacheDirectory(), "/images");
        FileUtils.createDirectory(dir);
        return dir;
    }

    public File getContactImageFile(String contactID) {
        // For example, contact 9 maps to profile/img_contact_9.jpg; getContactPhotoFile returns
        // the same path.
        String fileName = CommonHelper.concatThreeStrings("img_contact_", contactID,".jpg");
        return new File(getProfileDir(), fileName);
    }

    public File getContactPhotoFile(String contactID) {
        return getContactImageFile(contactID);
    }

    /**
     * Overwrites any existing image for the contact. It returns null if opening or writing throws,
     * but a failure in close is only logged and the file is still returned.
     */
    public File saveContactImage(String contactID, byte[] bytes) {
        File file = getContactImageFile(contactID);
        FileOutputStream outputStream = null;

        try {
            try {
                outputStream = new FileOutputStream(file);
                outputStream.write(bytes);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        BaseFragmentDagger_MembersInjector.logWarnException("FileUtils", e);
                    }
                }
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarn("AppFileManager", "profile image not saved@" + e);
            return null;
        }
        return file;
    }

    public File copyToGallery(File file) {
        File publicPictures = getPublicPicturesDir();
        // The copy keeps the source's file name inside the public pictures folder.
        File newFile = new File(publicPictures, file.getName());

        if (FileUtils.copyFile(file, newFile)) {
            return newFile;
        }
        return null;
    }

    public File getAudioFile(String audioFileName) {
        File cacheDirectory = this.getCacheDirectory();
        File audiosDir = new File(cacheDirectory, "/audios");
        FileUtils.createDirectory(audiosDir);

        // Unlike getMessageAudioFile, this folder is under the cache and is not kept in a field.
        return new File(audiosDir, audioFileName + ".mp3");
    }


    /**
     * Parses profile feeds JSON, by default from the user interactions file. A missing, blank or
     * unparsable file yields an empty ProfileFeeds, never null.
     */
    public ProfileFeeds loadProfileFeeds(File... file) {
        // Locking on this instance serializes loads made by different threads through the shared
        // manager.
        synchronized (this) {
            synchronized (this) {

                ProfileFeeds profileFeeds = null;
                String profileFeedJson = null;
                // Only the first vararg is used; any extra files are ignored.
                File profileFeedsFile = (file.length < 1) ?
                        getUserInteractionsFile() : file[0];
                profileFeedJson = FileUtils.readTextFile(profileFeedsFile);

                if (!UtilCommon.isNullOrBlank(profileFeedJson)) {

                    try {
                        profileFeeds = ProfileFeeds.fromJson(profileFeedJson);
                    } catch (Exception ignored) {
                        BaseFragmentDagger_MembersInjector.logWarnException("AppFileManager", ignored);
                    }
                }

                if (profileFeeds == null) {
                    profileFeeds = new ProfileFeeds();
                }

                return profileFeeds;
            }
        }
    }

    /**
     * Decodes the Base64 photo into images/feed_<id>_full.jpg under the cache. It returns null
     * both when saveBase64ToFile reports false and when it throws.
     */
    public File saveFeedFull(String referenceID, String photo64) {
        File file = getFeedFullImageFile(referenceID);

        try {
            if (FileUtils.saveBase64ToFile(file, photo64)) {
                return file;
            }

        } catch (Exception ignored) {
            BaseFragmentDagger_MembersInjector.logWarn("AppFileManager", "profile image not saved@" + ignored);
            return null;
        }

        BaseFragmentDagger_MembersInjector.logWarn("AppFileManager", "profile image not saved@");
        return null;
    }

    public File getFeedFullImageFile(String referenceID) {
        return new File(getCacheImagesDir(),
                CommonHelper.concatThreeStrings("feed_", referenceID, "_full.jpg"));
    }

    public void saveFeedText(String referenceID, String text) {
        File file = getFeedTextFile(referenceID);
        try {
            // Write errors are only logged, so callers get no signal of failure.
            FileUtils.writeTextFile(file, text);
        } catch (Exception ignored) {
            BaseFragmentDagger_MembersInjector.logWarnException("AppFileManager", ignored);
        }
    }

    public final File getFeedTextFile(String referenceID) {
        File textDir = getTextDir();
        // For example, reference 12 maps to text/12_feed.txt under the cache.
        String fileName = CommonHelper.concatThreeStrings(referenceID, "_", "feed.txt");
        return new File(textDir, fileName);
    }

    public File saveProfileImage(String userID, String fileq) {
        // Earlier timestamped images for the user are deleted here, before decoding, so they are
        // gone even if the new save fails.
        File file = createProfileImageFile(userID);

        try {
            if (FileUtils.saveBase64ToFile(file, fileq)) {
                return file;
            }

        } catch (Exception ignored) {
            BaseFragmentDagger_MembersInjector.logWarn("AppFileManager", "profile image not saved@" + ignored);
        }

        return null;
    }

    public void copyStatusThumbnail(ProfileStatusContent content) {
        // Does nothing for null content, a blank thumbPath or a missing source file.
        if (content != null && !UtilCommon.isNullOrBlank(content.contentJsonObj.thumbPath)) {
            File file = new File(content.contentJsonObj.thumbPath);
            if (file.exists()) {
                File newFile = getStatusImageFile(content.getProfileStatusContentID());
                FileUtils.copyFile(file, newFile);
            }
        }
    }

    public File copyProfileImage(String userID, String mediaPath) {
        File file = new File(mediaPath);
        // Older images for the user are deleted before the copy starts.
        File newFile = createProfileImageFile(userID);
        try {
            Files.copy(file, newFile);
            // Orientation is read from the source, trying the media store first. writeOrientation
            // skips values of 0 or less, such as -1 when nothing was found.
            int orientation = ExifManager.getOrientation(context, file.getAbsolutePath());
            ExifManager.writeOrientation(newFile.getAbsolutePath(), orientation);

        } catch (IOException e) {
            BaseFragmentDagger_MembersInjector.logWarn("AppFileManager", "image file could not be copied @" + e);
            return null;
        }
        return newFile;
    }

    public final File getRewardFile(int rewardID) {
        File textDir = getTextDir();
        // For example, reward 3 maps to text/3_reward.txt under the cache.
        String fileName = rewardID + "_reward.txt";
        return new File(textDir, fileName);
    }

    public final File getRedeemedRewardFile() {
        File textDir = getTextDir();
        return new File(textDir, "redeemed_reward.txt");
    }

    public File getTextDir() {
        File textDir = new File(getCacheDirectory(), "/text");
        FileUtils.createDirectory(textDir);
        return textDir;
    }

    public boolean deleteFile(String path) {
        // Returns false for a blank path or a missing file; otherwise it returns the result of
        // File.delete.
        if (!UtilCommon.isNullOrBlank(path)) {
            File file = new File(path);
            if (file.exists()) {
                return file.delete();
            }
        }

        return false;
    }

    public String readStepAnalytic(){
        File textDir = getTextDir();
        File file = new File(textDir, "step_analytic.txt");

        // Returns what FileUtils.readTextFile gives for text/step_analytic.txt under the cache.
        return FileUtils.readTextFile(file);
    }

    public File getFeedImageFile(String referenceID) {
        // No extension is added, unlike getFeedFullImageFile.
        return new File(getCacheImagesDir(), CommonHelper.concatTwoStrings("feed_", referenceID));
    }

    public ArrayList<FeedContent> loadUserSentKudos(File... file) {
        ArrayList<FeedContent> userSentKudos = null;
        // A null first argument also falls back to the default file, unlike loadProfileFeeds.
        File userSentKudosFile = (file.length == 0 || file[0] == null) ?
                new File(getTextDir(), "user_sent_kudos.txt") : file[0];

        String userSentKudosJson = FileUtils.readTextFile(userSentKudosFile);
        if (!UtilCommon.isNullOrBlank(userSentKudosJson)) {

            try {
                userSentKudos = FeedContent.getFeedContents(userSentKudosJson);
            } catch (Exception ignored) {
                BaseFragmentDagger_MembersInjector.logWarnException("AppFileManager", ignored);

                // Unparsable content is deleted, so the next load starts from an empty list.
                FileUtils.deleteFile(userSentKudosFile);
            }
        }

        if (userSentKudos == null) {
            userSentKudos = new ArrayList<>();
        }

        return userSentKudos;
    }
}

/*
 * Turns a JSON photo-status response into a decrypted image file in local storage and reports the
 * saved item's ID to a handler. compute parses the response and picks an RSA private key: the
 * current user's, or a family member's found in the local database. It uses that key to recover
 * the AES key from the content's encrypted key, decrypts the thumbnail chosen by imageSizeType and
 * writes it to the status image file. onResult then posts the ID to the handler, but only when
 * saving worked and the handler is still reachable. The handler and the context are held through
 * weak references.
 */
package com.ixtevo.android.utilities.workerthreads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.BackgroundWorkerExtended;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;

import app.util.CommonHelper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Decrypts Profile photo binary data and saves it to local app media storage
 *
 */
public class ProcessPhotoAsync extends BackgroundWorkerExtended {

    /**
     * Passed back unchanged as arg1 of the result message.
     */
    public final int resultArg;
    public int messageWhat;
    /**
     * Chooses the thumbnail variant in selectThumbData, where only 2 and 3 are handled.
     */
    public int imageSizeType;
    /**
     * Weak, so a pending job does not keep the handler or the context reachable. Either one may be
     * null by the time it is read.
     */
    public WeakReference<Handler> handlerRef;
    public WeakReference<Context> contextRef;

    public ProcessPhotoAsync(int messageWhat, Handler handler, Context context, int imageSizeType, int resultArg) {
        this.resultArg = resultArg;
        this.messageWhat = messageWhat;
        this.imageSizeType = imageSizeType;
        handlerRef = new WeakReference<>(handler);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public Object compute(Object content) {
        // content must be the JSON string of a ProfileStatusContent, since any other type fails
        // this cast.
        ProfileStatusContent photoContent = ProfileStatusContent.fromJson((String) content);
        String id = null; // return value
        // Unsuccessful responses skip decryption and are only logged, so the result stays null.
        if (photoContent.isSuccess()) {
            try {
                // Keeps this initial value when the photo has no profile ID, when no matching
                // family profile exists, or when RSA decryption fails. Decryption below is still
                // attempted with it.
                String aesKey = "";
                // resolve user/family rsa key
                Profile currentProfile = GlobalCache.getInstance(contextRef.get()).getCurrentProfile();
                // Without a current profile, nothing is decrypted and null is returned.
                if (currentProfile == null) {
                    return id;
                }
                if (!UtilCommon.isNullOrBlank(photoContent.getProfileID())) {
                    // photo owner is family member
                    if (!photoContent.getProfileID().equals(currentProfile.getProfileID())) {
                        // retrieve RSA private key of this family id
                        DBHelperFam dbHelper = new DBHelperFam(contextRef.get());
                        FamProfile famProfile = null;
                        // Family profiles are stored under the current user's profile ID. The
                        // first one whose family ID equals the photo's profile ID supplies the
                        // private key.
                        List<FamProfile> famProfiles = dbHelper.getProfilesByProfileId(currentProfile.getProfileID());
                        for (FamProfile item : famProfiles) {
                            if (item.getFamID().equals(photoContent.getProfileID())) {
                                famProfile = item;
                                break;
                            }
                        }
                        //has family profile
                        if (famProfile != null) {
                            try {
                                // The family member's private key unwraps the AES key carried in
                                // the content's encrypted key.
                                aesKey = CryptoUtil.decryptRsa(famProfile.getFamPrivateKey(), photoContent.getEncKey());
                            } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
                                BaseFragmentDagger_MembersInjector.logDebug("ProcessPhotoAsync",
                                        "Failed to retrieve PhotoStatusContent's encryption key. Due to: " + e.getMessage());
                            }
                        }
                    }
                    // apply user private key
                    else {
                        try {
                            // The photo belongs to the current user, so the user's own private key
                            // unwraps the AES key.
                            aesKey = CryptoUtil.decryptRsa(currentProfile.getProfilePrivateKey(), photoContent.getEncKey());
                        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
                            BaseFragmentDagger_MembersInjector.logDebug("ProcessPhotoAsync",
                                    "Failed to retrieve PhotoStatusContent's encryption key. Due to: ");
                        }
                    }
                }

                try {
                    // decrypt photo binary data object and save it
                    AppFileManager fileManager = AppFileManager.getInstance(contextRef.get());
                    // The target file is named by the status content ID, the same ID that is
                    // returned on success.
                    File photoImage = fileManager.getStatusImageFile(photoContent.getProfileStatusContentID());
                    // Throws IllegalArgumentException for an unhandled imageSizeType. Neither
                    // catch below handles it, so it propagates out of compute.
                    String thumbData = selectThumbData(photoContent);
                    // Decrypts the selected thumbnail with the recovered key into a base64 string,
                    // which is then written to the file.
                    String content64 = CryptoUtil.decryptAesToBase64(aesKey, thumbData);
                    boolean success = FileUtils.saveBase64ToFile(photoImage, content64);
                    // The ID is returned only when the file write reports success. Otherwise the
                    // result stays null and no message is sent.
                    if (success) {
                        id = photoContent.getProfileStatusContentID();
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                    // Decryption failures are logged and end with a null result.
                    CommonHelper.logSecurityException(e, CommonHelper.startBuilderWithString("Failed to decrypt photo content base64. Due to: "), "ProcessPhotoAsync");
                }
            } catch (IOException e) {
                // Any IOException raised in the block abandons the photo with a null result.
                BaseFragmentDagger_MembersInjector.logDebugException("CollagePhotoViewer", e);
            }
        }
        else {
            // error
            BaseFragmentDagger_MembersInjector.logWarn("CollagePhotoViewer", String.format(Locale.ENGLISH, "Error: %d -> Message: %s", photoContent.getResponseCode(), photoContent.getMessage()));
        }

        return id;
    }

    @Override
    public void onResult(Object result) {
        // The result is the content ID from compute, or null on any failure.
        String profileStatusContentID = (String) result;
        Handler handler = handlerRef.get();
        // Nothing is posted for a failed job or once the handler has been collected.
        if (profileStatusContentID != null
                && handler != null) {
            // Takes a pooled message that carries the ID as obj.
            Message msg = Message.obtain(handler, messageWhat, profileStatusContentID);
            msg.arg1 = resultArg;
            handler.sendMessage(msg);
        }
    }

    public final String selectThumbData(ProfileStatusContent photoContent) {
        // Example: imageSizeType 3 picks getSmallThumbData, while 1 would reach the throw below.
        switch (imageSizeType) {
            case 2:
                return photoContent.getThumbData();
            case 3:
                return photoContent.getSmallThumbData();
        }
        throw new IllegalArgumentException(CommonHelper.startBuilderWithString("add implementation for AppImageSizeType@ ").append(imageSizeType).toString());
    }

    @Override
    public void onStopped() {

    }
}

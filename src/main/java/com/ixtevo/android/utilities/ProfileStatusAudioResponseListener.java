/*
 * Handles the server reply for a profile status audio clip by parsing the JSON, decrypting the
 * clip and starting playback in the SoundViewer. The clip's AES key is unwrapped with the
 * profile's RSA private key, then used to decrypt the content into base64 that is passed with the
 * target file to FileUtils.writeFile. On both the success and error branches the viewer's tag is
 * set to false, the progress bar hidden and the viewer made clickable again, the same cleanup
 * ProfileStatusAudioErrorListener performs on a network failure.
 */
package com.ixtevo.android.utilities;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.views.common.custom.SoundViewer;

import app.util.CommonHelper;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class ProfileStatusAudioResponseListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        ProfileStatusContent statusContent = ProfileStatusContent.fromJson(response);
        if(statusContent.isSuccess()) {
            // The fetched content is stored into the object given at construction, and the
            // encrypted key and ciphertext are then read back from that object.
            content.setContent(statusContent.getContent());
            String audioBase64 = null;
            String aesKey;
            try {
                aesKey = CryptoUtil.decryptRsa(profile.getProfilePrivateKey(), content.getEncKey());
            } catch(NoSuchAlgorithmException | InvalidKeyException | BadPaddingException
                    | IllegalBlockSizeException | InvalidKeySpecException | NoSuchPaddingException exception) {
                CommonHelper.logExceptionDetails(exception, CommonHelper.startBuilderWithString("Encryption key could not be decrypted. Due to : "), "FeedHelper");
                // A failed RSA step leaves the key null, which is still passed to the AES step;
                // any failure there is caught and logged below.
                aesKey = null;
            }
            try {
                // Failures here are logged and leave audioBase64 null.
                audioBase64 = CryptoUtil.decryptAesToBase64(aesKey, content.Content);
            } catch(Exception exception1) {
                CommonHelper.logExceptionMessage(exception1, CommonHelper.startBuilderWithString("Audio content could not be generated, Due to : "), "FeedHelper");
            }
            // Playback starts only when writeFile reports success, using the file's absolute path.
            if(FileUtils.writeFile(audioBase64, file)) {
                viewer.setSoundPath(file.getAbsolutePath());
                viewer.togglePlayback();
            }
        } else {
            BaseFragmentDagger_MembersInjector.logWarn("FeedHelper", (new StringBuilder()).append("get profile status content error@ ").append(statusContent.getMessage()).toString());
        }
        // Reached after both the success and error branches, freeing the viewer for another tap.
        viewer.setTag(Boolean.valueOf(false));
        progressBar.setVisibility(View.GONE);
        viewer.setClickable(true);
    }
    public final Profile profile;
    public final File file;
    public final ProfileStatusContent content;
    public final ProgressBar progressBar;
    public final SoundViewer viewer;

    public ProfileStatusAudioResponseListener(ProfileStatusContent profilestatuscontent, Profile profile, File file, SoundViewer soundviewer, ProgressBar progressbar) {
        super();
        content = profilestatuscontent;
        this.profile = profile;
        this.file = file;
        viewer = soundviewer;
        progressBar = progressbar;
    }
}

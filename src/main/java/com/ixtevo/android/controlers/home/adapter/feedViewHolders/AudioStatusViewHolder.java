/*
 * Feed row for a status with an audio clip. bindFeed shows a SoundViewer with the first reference
 * audio's duration, or hides the viewer when there is none. When the app holds the record-audio
 * permission, a click on the viewer plays the clip from a local file. If that file is missing, the
 * click fetches the content through Volley, decrypts it and writes it to the file before playing.
 * The viewer's tag holds a loading flag shared by the click handler and both request callbacks;
 * without the permission the click goes to the listener instead.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.SoundViewer;

import app.util.CommonHelper;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AudioStatusViewHolder extends BaseStatusViewHolder {
    /**
     * Used as the tag for the request manager and for the security and warning logs below.
     */
    public static final String TAG3 = AudioStatusViewHolder.class.getSimpleName();

    public final SoundViewer soundViewer;
    public final ProgressBar progressBar;

    public AudioStatusViewHolder(View itemView) {
        super(itemView);
        soundViewer = itemView.findViewById(R.id.soundViewer);
        soundViewer.setOnClickListener(this);

        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
    }

    @Override
    public void bindFeed(Context context, ProfileFeed feed, List<FamLocal> famList,
                         HashMap<Integer, FeelingsOutline> idMap, boolean showTagsAsButtons, int tagFirstClickMode) {
        super.bindFeed(context, feed, famList, idMap, showTagsAsButtons, tagFirstClickMode);

        ArrayList<ProfileStatusContent> audioContents = feed.getReferenceAudios();
        // Only the first reference audio is used, here and again in onClick.
        if (audioContents != null && audioContents.size() > 0) {
            ProfileStatusContent audioContent = audioContents.get(0);
            // Styling is applied on every bind that has audio, so a recycled holder gets it
            // whatever feed it showed before.
            BaseFragmentDagger_MembersInjector.styleSoundViewer(itemView.getContext(), soundViewer);
            soundViewer.setTotalTimeToTotalTimeTextView(audioContent.getAudioDuration());
            soundViewer.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the viewer takes no space in the row.
            soundViewer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; this override only adds the sound viewer
        // case.
        super.onClick(v);
        if (v.getId() == R.id.soundViewer) {
            if (PermissionManagerActivity.hasPermission(v.getContext(), Manifest.permission.RECORD_AUDIO)) {
                final ProfileStatusContent statusContent = feed.getReferenceAudios().get(0);

                // The local file is keyed by the content id, so once a clip has been fetched and
                // written, later taps play it straight from disk.
                final File audioFile = AppFileManager.getInstance(v.getContext()).getAudioFile(statusContent.ProfileStatusContentID);
                if (audioFile.exists()) {
                    soundViewer.setSoundPath(audioFile.getAbsolutePath());
                    soundViewer.togglePlayback();
                } else {
                    // The tag is a Boolean loading flag; null, as on a view that has never loaded,
                    // counts as not loading.
                    boolean isLoading = soundViewer.getTag() != null
                            && (boolean) soundViewer.getTag();
                    if (!isLoading) {
                        // Disabling clicks and raising the flag before sending keeps repeated taps
                        // from starting parallel downloads; both callbacks undo these changes.
                        soundViewer.setClickable(false);
                        soundViewer.setTag(true);
                        progressBar.setIndeterminate(true);
                        progressBar.setVisibility(View.VISIBLE);
                        final Context context = v.getContext();
                        // The request URL is built for the current profile's id taken from
                        // GlobalCache.
                        String url = statusContent.getProfileStatusContentJson(GlobalCache.getInstance(context).getCurrentProfile().getProfileID());
                        VolleyRequestManager requestManager = CommonHelper.getVolleyRequestManager(
                                "json audio content get @", url,
                                TAG3, context);
                        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context,
                                "api/ProfileStatusContent/GetAProfileStatusContent",
                                url, new Response.Listener() {
                                    @Override
                                    public void onResponse(final Object result) {
                                        // The response is read as a JSON string; when isSuccess is
                                        // false, only a warning is logged and no file is written.
                                        ProfileStatusContent fetchedContent = ProfileStatusContent.fromJson((String) result);
                                        if (fetchedContent.isSuccess()) {
                                            statusContent.setContent(fetchedContent.getContent());

                                            String decrypted = null;
                                            // The fam that matches the content's owner profile
                                            // supplies the RSA private key.
                                            FamLocal famLocal = FamLocal.getMatchedFam(context.getApplicationContext(), famList, statusContent.getProfileID());
                                            String decryptedKey = null;
                                            if (famLocal != null) {
                                                try {
                                                    // The AES key arrives RSA-encrypted under that fam's
                                                    // key. If no fam matches or decryption throws,
                                                    // decryptedKey stays null and the AES step below
                                                    // still runs with it.
                                                    decryptedKey = CryptoUtil.decryptRsa(famLocal.getPrivateKey(), statusContent.getEncKey());
                                                } catch (NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidKeySpecException | NoSuchPaddingException e) {
                                                    CommonHelper.logSecurityException(e, new StringBuilder("Encryption key could not be decrypted. Due to : "), TAG3);
                                                }
                                            }

                                            try {
                                                // Produces base64 text for the file; on any listed
                                                // exception, decrypted stays null and only a log
                                                // entry is made.
                                                decrypted = CryptoUtil.decryptAesToBase64(decryptedKey, statusContent.Content);
                                            } catch (IllegalBlockSizeException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | BadPaddingException e) {
                                                CommonHelper.logSecurityException(e, new StringBuilder("Audio content could not be generated, Due to : "), TAG3);
                                            }

                                            // Playback starts only if the write reports success;
                                            // the written file then serves later taps directly.
                                            if (FileUtils.writeContentToFile(decrypted, audioFile)) {
                                                String audioFilePath = audioFile.getAbsolutePath();
                                                soundViewer.setSoundPath(audioFilePath);
                                                soundViewer.togglePlayback();
                                            }
                                        } else {
                                            BaseFragmentDagger_MembersInjector.logWarn(TAG3, "get profile status content error@ " +
                                                    fetchedContent.getMessage());
                                        }

                                        // Reached after both success and a server-reported
                                        // failure, so the viewer becomes tappable again in either
                                        // case.
                                        soundViewer.setTag(false);
                                        progressBar.setVisibility(View.GONE);
                                        soundViewer.setClickable(true);
                                    }
                                });
                        // Links the manager and the builder to each other before the error
                        // listener is attached and the request is sent.
                        requestManager.requestBuilder = requestBuilder;
                        requestBuilder.requestManager = requestManager;
                        requestBuilder.errorListener = new CustomVolleyErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Keeps the base error handling, then clears the loading state
                                // just as the success path does.
                                super.onErrorResponse(error);
                                soundViewer.setTag(false);
                                progressBar.setVisibility(View.GONE);
                                soundViewer.setClickable(true);
                            }
                        };
                        // The content id is used as the request tag.
                        requestBuilder.sendWithTag(statusContent.ProfileStatusContentID);
                    }

                }
            } else if (getListener() != null) {
                // Without the record-audio permission, the tap is forwarded to the listener with
                // fixed codes and the current adapter position.
                getListener().onFeedActionClicked(v, getAdapterPosition(), 202,
                        5, 0, null);
            }
        }
    }
}

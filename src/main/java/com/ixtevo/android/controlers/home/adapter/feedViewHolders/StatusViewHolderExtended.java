/*
 * Extends the status feed row with an optional audio clip and a photo collage. Binding shows the
 * sound viewer only when the feed has reference audio, and shows the collage only when it has
 * reference photos. A tap on the sound viewer plays the first audio item from a local file. If
 * that file is absent, the tap downloads the encrypted content, decrypts its key with the matching
 * family member's RSA private key, decrypts the audio with AES, writes it to the file and then
 * plays it. The sound viewer's tag and clickability act as a busy flag shared by the click handler
 * and both request callbacks.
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
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.CollageViewer;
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

/**
 * Acts as the collage's photo click listener, and it is registered as the sound viewer's click
 * listener in the constructor.
 */
public class StatusViewHolderExtended extends BaseStatusViewHolder implements CollageViewer.PhotoItemClickListener {

    public static final String TAG5 = StatusViewHolderExtended.class.getSimpleName();

    public final SoundViewer soundViewer;
    public final ProgressBar progressBar;
    public final CollageViewer collageViewer;

    public StatusViewHolderExtended(View itemView) {
        super(itemView);
        soundViewer = itemView.findViewById(R.id.soundViewer);
        soundViewer.setOnClickListener(this);
        progressBar = itemView.findViewById(R.id.progressBar);
        collageViewer = itemView.findViewById(R.id.collage);
        collageViewer.setListener(this);
        collageViewer.setSideMargin(UtilCommon.toPixels(itemView.getContext(), 24.0F));

    }


    /**
     * Forwards a collage photo tap as action code 4. The tapped photo's index goes in the extra
     * argument and the base class's feedPosition goes alongside it.
     */
    @Override
    public void onItemClick(int position) {
        if (getListener() != null) {
            getListener().onFeedActionClicked(itemView, getAdapterPosition(), feedPosition, 4, position, null);
        }
    }

    @Override
    public void bindFeed(Context context, ProfileFeed profileFeed, List<FamLocal> famList, HashMap<Integer, FeelingsOutline> feelingTypeCollections, boolean isOpenedInOtherWindow, int selectedCommentId) {
        // The base class binds the shared status parts first. The audio and photo sections are
        // then shown or hidden on every bind, so a recycled row that showed audio or photos is
        // hidden again when the new feed has none.
        super.bindFeed(context, profileFeed, famList, feelingTypeCollections, isOpenedInOtherWindow, selectedCommentId);
        ArrayList<ProfileStatusContent> referenceAudios = profileFeed.getReferenceAudios();
        if (referenceAudios != null && referenceAudios.size() > 0) {
            // Only the first audio item is shown, and its duration fills the total-time label.
            final ProfileStatusContent content = referenceAudios.get(0);
            BaseFragmentDagger_MembersInjector.styleSoundViewer(itemView.getContext(), soundViewer);
            soundViewer.setTotalTimeToTotalTimeTextView(content.getAudioDuration());
            soundViewer.setVisibility(View.VISIBLE);

        } else {
            soundViewer.setVisibility(View.GONE);
        }


        ArrayList<ProfileStatusContent> referencePhotos = profileFeed.getReferencePhotos();
        if (referencePhotos != null && referencePhotos.size() > 0) {

            collageViewer.setVisibility(View.VISIBLE);
            collageViewer.setImageInTemplate(referencePhotos);
            collageViewer.reset();

        } else {
            collageViewer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle its own views first; only taps on the sound viewer are
        // handled here.
        super.onClick(v);
        if (v.getId() == R.id.soundViewer) {

            // Playback and download run only when the record-audio permission is granted;
            // otherwise the tap is forwarded to the listener in the else branch below.
            if (PermissionManagerActivity.hasPermission(v.getContext(), Manifest.permission.RECORD_AUDIO)) {
                // The tap targets the first reference audio, the same item bound in bindFeed. The
                // local file is keyed by that item's content id, so after one successful download,
                // later taps play straight from disk.
                final ProfileStatusContent content = feed.getReferenceAudios().get(0);
                final Context context = v.getContext();
                final File file = AppFileManager.getInstance(context).getAudioFile(content.ProfileStatusContentID);
                if (file.exists()) {
                    String audioPath = file.getAbsolutePath();
                    soundViewer.setSoundPath(audioPath);
                    soundViewer.togglePlayback();
                } else {

                    // The tag is true while a download runs and false after it ends; a null tag
                    // means no download has started on this view.
                    boolean isBusy = soundViewer.getTag() != null;
                    if (isBusy && ((boolean) soundViewer.getTag())) {
                        // a download is already running
                        return;
                    } else {
                        // download the audio, then play it
                        soundViewer.setClickable(false);
                        soundViewer.setTag(true);
                        progressBar.setIndeterminate(true);
                        progressBar.setVisibility(View.VISIBLE);


                        // The request body is built from the content item together with the
                        // current profile's id.
                        String queryString = content.getProfileStatusContentJson(GlobalCache.getInstance(context).getCurrentProfile().getProfileID());
                        VolleyRequestManager requestManager = CommonHelper.getVolleyRequestManager(
                                "json audio content get @", queryString, TAG5, context);


                        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context,
                                "api/ProfileStatusContent/GetAProfileStatusContent", queryString, new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                        // The response is read as a JSON string. Only a successful
                                        // reply updates the content and writes the file; a failed
                                        // one is logged with its message.
                                        ProfileStatusContent contentDetails = ProfileStatusContent.fromJson((String) response);
                                        if (contentDetails.isSuccess()) {
                                            // Stores the encrypted payload on the same item the
                                            // tap used, so the AES step below reads it back from
                                            // content.Content.
                                            content.setContent(contentDetails.getContent());

                                            Context applicationContext = context.getApplicationContext();
                                            String targetProfileID = content.getProfileID();
                                            // decryptedKey stays null when no member matches or
                                            // when RSA decryption throws, and that value is still
                                            // handed to the AES step.
                                            String decryptedKey = null;
                                            // The member whose profile id matches the content's
                                            // owner supplies the private key that unwraps the
                                            // per-content AES key.
                                            FamLocal famLocal = FamLocal.getMatchedFam(applicationContext, famList, targetProfileID);
                                            if (famLocal != null) {
                                                try {
                                                    decryptedKey = CryptoUtil.decryptRsa(famLocal.getPrivateKey(), content.getEncKey());

                                                } catch (final NoSuchAlgorithmException |
                                                        InvalidKeyException |
                                                        BadPaddingException |
                                                        IllegalBlockSizeException |
                                                        InvalidKeySpecException |
                                                        NoSuchPaddingException exception) {
                                                    CommonHelper.logSecurityException(exception, CommonHelper.startBuilderWithString("Encryption key could not be decrypted. Due to : "), TAG5);

                                                }


                                            }

                                            // base64Data stays null if AES decryption throws;
                                            // playback starts only if writeToFile reports success.
                                            String base64Data=null;
                                            try {
                                                base64Data = CryptoUtil.decryptAesToBase64(decryptedKey, content.Content);

                                            } catch (IllegalBlockSizeException | InvalidKeyException |
                                                    NoSuchAlgorithmException | NoSuchPaddingException |
                                                    InvalidAlgorithmParameterException | BadPaddingException exception) {
                                                CommonHelper.logSecurityException(exception, CommonHelper.startBuilderWithString("Audio content could not be generated, Due to : "), TAG5);

                                            }

                                            if (FileUtils.writeToFile(base64Data, file)) {
                                                String path = file.getAbsolutePath();
                                                soundViewer.setSoundPath(path);
                                                soundViewer.togglePlayback();
                                            }

                                        } else {
                                            BaseFragmentDagger_MembersInjector.logWarn(TAG5, CommonHelper.startBuilderWithString("get profile status content error@ ").append(contentDetails.getMessage()).toString());
                                        }

                                        // Runs after both the success and the failure branch: it
                                        // releases the busy flag, hides the progress bar and
                                        // re-enables clicks.
                                        soundViewer.setTag(false);
                                        progressBar.setVisibility(View.GONE);
                                        soundViewer.setClickable(true);
                                    }
                                });
                        // The manager and builder reference each other, and the error listener is
                        // attached, all before the request is sent.
                        requestManager.requestBuilder = requestBuilder;
                        requestBuilder.requestManager = requestManager;
                        requestBuilder.errorListener = new CustomVolleyErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On a network error the same three reset steps run, so the view
                                // is usable again after a failed download.
                                super.onErrorResponse(error);
                                soundViewer.setTag(false);
                                progressBar.setVisibility(View.GONE);
                                soundViewer.setClickable(true);
                            }
                        };
                        requestBuilder.sendWithTag(content.ProfileStatusContentID);
                    }
                }
            } else {
                // Without the permission, the tap goes to the listener as action code 5, with 202
                // in the argument where feedPosition is passed elsewhere.
                if (getListener() != null) {
                    getListener().onFeedActionClicked(v, getAdapterPosition(), 202, 5, 0, null);
                }
            }

        }
    }




}

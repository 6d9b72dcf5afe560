/*
 * Shows a status with a photo collage and an audio clip. The constructor only stores the view.
 * setViewType must run before bind or setActivity, because it inflates the layout and looks up
 * soundViewer, progressBar and collageViewer, which stay null until then. bind shows the duration
 * of the first audio reference and lays the photo references into the collage. Tapping the sound
 * viewer with RECORD_AUDIO granted plays a local file if one exists. Otherwise it downloads the
 * content, decrypts the key with the matching contact's private key, decrypts the content with
 * that key, writes the file and plays it. The sound viewer's tag marks a download in progress.
 */
package com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.FeedHelper;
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
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The view holder for time line log items with photos and
 * an audio clip.
 */

public class TimeLineViewHolderExtended extends StatusBaseViewHolder implements CollageViewer.PhotoItemClickListener {

    // -----------------------------------------------------------------------------------------------------------------
    // Constants

    public static final String TAG = TimeLineViewHolderExtended.class.getSimpleName();

    // -----------------------------------------------------------------------------------------------------------------
    // Member variables

    // Sound viewer for previewing/playing audio for this uplog.
    public SoundViewer soundViewer;

    // The collageViewer to render any images included in this uplog.
    public CollageViewer collageViewer;

    /**
     * Shown as an indeterminate spinner while the audio content downloads, and hidden when the
     * request ends either way.
     */
    public ProgressBar progressBar;

    // -----------------------------------------------------------------------------------------------------------------
    // Methods

    /**
     * Constructor
     *
     * @param uplogView View used as this view's view.
     */
    public TimeLineViewHolderExtended(View uplogView) {
        // No child views are looked up here; setViewType does that after choosing the layout.
        super(uplogView);
    }

    /**
     * Bind the timeLineLog data to this view holder.
     *
     * @param log The entity the bind
     */
    @Override
    public void bind(final TimeLineLog log) {
        super.bind(log);

        // Only the first audio reference is shown and played; any others are ignored.
        final List<ProfileStatusContent> audioReferenceList = log.getReferenceAudios();
        if (audioReferenceList != null && audioReferenceList.size() > 0) {
            final ProfileStatusContent audioReference = audioReferenceList.get(0);
            // Restyles the sound viewer on each bind, using the item's context.
            BaseFragmentDagger_MembersInjector.styleSoundViewer(itemView.getContext(), soundViewer);
            soundViewer.setTotalTimeToTotalTimeTextView(audioReference.getAudioDuration());
            soundViewer.setVisibility(View.VISIBLE);
        } else {
            soundViewer.setVisibility(View.GONE);
        }

        final List<ProfileStatusContent> photoReferenceList = log.getReferencePhotos();
        if (photoReferenceList != null && photoReferenceList.size() > 0) {
            collageViewer.setVisibility(View.VISIBLE);
            // The photo list is set first, then the collage is reset for this recycled holder.
            collageViewer.setImageInTemplate(photoReferenceList);
            collageViewer.reset();
        } else {
            collageViewer.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a click from the CollageViewer.
     *
     * @param photoCollageIndex Index in the collage that was clicked.
     */
    @Override
    public void onItemClick(int photoCollageIndex) {
        // Copies the listener to a local so the null check and the call use the same reference.
        final TimeLineLogAdapter.ItemClickListener listener = this.itemClickListener;
        if (listener != null) {
            // Reports the row position and the tapped collage index.
            listener.onImageClicked(this.getPosition(), photoCollageIndex);
        }
    }

    /**
     * Stores the host activity and styles the sound viewer for it.
     *
     * @param hostActivity The activity hosting this view holder
     */
    public void setActivity(Activity hostActivity) {
        this.activity = hostActivity;
        // Depends on setViewType having run, since soundViewer is assigned there.
        BaseFragmentDagger_MembersInjector.styleSoundViewer(hostActivity, soundViewer);
    }

    /**
     * Set the type of view to be used in this view holder.
     *
     * @param viewType type of view to be used.
     */
    public void setViewType(int viewType) {
        // Stores the code in the base holder's viewType field.
        this.viewType = viewType;

        // Pick the content layout matching the photo arrangement of this view type.
        switch (viewType) {
            // Each of the four codes picks a layout for a different photo arrangement. Any other
            // code sets no content layout, yet the view lookups below still run.
            case 203100: {
                setContentLayout(R.layout.item_feed_status_image_single_audio);
                break;
            }
            case 203101: {
                setContentLayout(R.layout.item_feed_status_image_two_audio);
                break;
            }
            case 203102: {
                setContentLayout(R.layout.item_feed_status_image_first_portrait_audio);
                break;
            }
            case 203103: {
                setContentLayout(R.layout.item_feed_status_image_first_landscape_audio);
                break;
            }
            default:
                break;
        }
        // The lookups must follow setContentLayout, because these views live inside the content
        // layout.
        soundViewer = (SoundViewer) itemView.findViewById(R.id.soundViewer);
        soundViewer.setOnClickListener(this);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

        collageViewer = (CollageViewer) itemView.findViewById(R.id.collage);
        collageViewer.setListener(this);
        // Converts a 32-unit side margin to pixels for this context before passing it to the
        // collage.
        collageViewer.setSideMargin(UtilCommon.toPixels(itemView.getContext(), 32.0f));
    }

    @Override
    public void onShowAllFeelings(View imgBtnComments) {
        if (itemClickListener != null) {
            itemClickListener.onCommentButtonClicked(imgBtnComments, timeLineLog.TimeLineLogID);
        }
    }

    @Override
    public void onClick(final View v) {

        // Only the sound viewer is handled here; every other id goes to the base holder's onClick.
        switch (v.getId()) {
            case R.id.soundViewer: {
                if (PermissionManagerActivity.hasPermission(v.getContext(), Manifest.permission.RECORD_AUDIO)) {
                    final List<ProfileStatusContent> audioReferenceList = timeLineLog.getReferenceAudios();
                    final ProfileStatusContent audioReference = audioReferenceList.get(0);
                    // The local audio file is keyed by the content id, so a clip downloaded once
                    // is replayed from disk.
                    final File file = AppFileManager.getInstance(v.getContext()).getAudioFile(audioReference.ProfileStatusContentID);
                    if (file.exists()) {
                        soundViewer.setSoundPath(file.getAbsolutePath());
                        soundViewer.togglePlayback();
                    } else {
                        // A true tag means a download is already running. A repeated tap then does
                        // nothing, and the viewer is also made unclickable until the request ends.
                        final boolean isSoundProgressBarShowing = soundViewer.getTag() != null && (boolean) soundViewer.getTag();
                        if (isSoundProgressBarShowing == false) {
                            soundViewer.setClickable(false);
                            soundViewer.setTag(true);
                            progressBar.setIndeterminate(true);
                            progressBar.setVisibility(View.VISIBLE);

                            final Context context = v.getContext();
                            final String audioGetId = audioReference.ProfileStatusContentID;
                            // The request body describes this audio reference for the current
                            // profile's id.
                            final String profileJsonPost = audioReference.getProfileStatusContentJson(GlobalCache.getInstance(context).getCurrentProfile().getProfileID());
                            // An audio file that needs to be written then set the sound path.
                            final VolleyRequestManager manager = CommonHelper.getVolleyRequestManager("json audio content get @", profileJsonPost, TAG, context);
                            // Requests the single content item from the server, using the body
                            // above.
                            final JsonRequestBuilder builder = new JsonRequestBuilder(manager.context,
                                    "api/ProfileStatusContent/GetAProfileStatusContent", profileJsonPost, new Response.Listener() {
                                        @Override
                                        public void onResponse(Object response) {
                                            final String profileStatusContentJson = (String) response;
                                            final ProfileStatusContent serverResponse = ProfileStatusContent.fromJson(profileStatusContentJson);

                                            if (serverResponse.isSuccess()) {

                                                // The downloaded content is stored on the reference
                                                // before decryption reads it back.
                                                audioReference.setContent(serverResponse.getContent());

                                                final Context applicationContext = context.getApplicationContext();
                                                final String contactProfileID = audioReference.getProfileID();
                                                final List<FamLocal> famsList = famLocals;
                                                final Typeface boldTypeface = FeedHelper.boldTypeface;
                                                // Finds the contact whose profile matches the
                                                // audio's owner; its private key unlocks the clip's
                                                // encrypted key.
                                                final FamLocal famLocal = FamLocal.getMatchedFam(applicationContext, famsList, contactProfileID);

                                                String key = null;

                                                // key stays null when no contact matches or the RSA
                                                // step throws; such failures are logged, not
                                                // rethrown.
                                                if (famLocal != null) { // Resolve encryption key.
                                                    try {
                                                        key = CryptoUtil.decryptRsa(famLocal.getPrivateKey(), audioReference.getEncKey());
                                                    } catch (final NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidKeySpecException | NoSuchPaddingException e) {
                                                        //noinspection ConstantConditions
                                                        CommonHelper.logSecurityException(e, new StringBuilder("Encryption key could not be decrypted. Due to : "), TAG);
                                                    }
                                                }

                                                // Decrypt the content to audio file.
                                                String audioContent = null;
                                                // AES decryption yields base64 text, which FileUtils
                                                // then writes into the audio file.
                                                try {
                                                    // Decrypt audio and convert from base64 to a binary array.
                                                    audioContent = CryptoUtil.decryptAesToBase64(key, audioReference.Content);
                                                } catch (final IllegalBlockSizeException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | BadPaddingException e) {
                                                    //noinspection ConstantConditions
                                                    CommonHelper.logSecurityException(e, new StringBuilder("Audio content could not be generated, Due to : "), TAG);
                                                }
                                                // Write the audio to file and play.
                                                final boolean writeSuccessful = FileUtils.writeContentToFile(audioContent, file);
                                                // Playback starts only after the file write reports
                                                // success.
                                                if (writeSuccessful) {
                                                    final String absolutePath = file.getAbsolutePath();
                                                    soundViewer.setSoundPath(absolutePath);
                                                    soundViewer.togglePlayback();
                                                }
                                            } else {
                                                //noinspection ConstantConditions
                                                BaseFragmentDagger_MembersInjector.logWarn(TAG, "get profile status content error@ " + serverResponse.getMessage());
                                            }

                                            // Runs on both the success and failure branches,
                                            // clearing the in-flight flag and re-enabling taps.
                                            soundViewer.setTag(false);
                                            progressBar.setVisibility(View.GONE);
                                            soundViewer.setClickable(true);
                                        }
                                    });
                            // The manager and builder are linked to each other before the error
                            // listener is set and the request is sent.
                            manager.requestBuilder = builder;
                            builder.requestManager = manager;
                            builder.errorListener = new CustomVolleyErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    super.onErrorResponse(error);

                                    // On a network error the same reset runs, so the viewer never
                                    // stays locked.
                                    soundViewer.setTag(false);
                                    progressBar.setVisibility(View.GONE);
                                    soundViewer.setClickable(true);
                                }
                            };
                            // The content id tags the request so it can be told apart from other
                            // audio downloads.
                            builder.sendWithTag(audioGetId); // Sends the request tagged with the unique audio content ID.
                        }
                    }
                } else {
                    if (itemClickListener != null) {
                        // Without RECORD_AUDIO, the tap goes to the item listener with the fixed
                        // arguments 202, 5, 0 and null.
                        itemClickListener.onItemClicked(v, this.getPosition(), 202, 5, 0, null);
                    }
                }
                break;
            }
            default: {
                // Clicks on any other view fall through to the base holder's handler.
                super.onClick(v);
                break;
            }
        }
    }

    @Override
    public void onReactionSelected(View clickedView, float reaction, ArrayList<Integer> commentForReaction) {
        // The reaction value and the comment ids tied to it are passed on with this log's id.
        if (itemClickListener != null) {
            itemClickListener.onItemDragged(clickedView, reaction, timeLineLog.TimeLineLogID, commentForReaction);
        }
    }
}

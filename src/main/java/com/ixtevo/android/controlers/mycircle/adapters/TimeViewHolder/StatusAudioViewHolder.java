/*
 * Shows a timeline status that carries an audio clip, and plays that clip when the sound viewer is
 * tapped. Playback starts at once if the clip is already stored as a local file. If it is not, the
 * holder fetches the encrypted content from the server. It then unwraps the AES key with the RSA
 * private key of the matching fam entry, decrypts the audio, writes it to the file and plays it.
 * The sound viewer's tag and clickable flag together mark a download in progress. The progress bar
 * shows it. attachActivity supplies the activity that the click handler and its callbacks read.
 */
package com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder;

import android.Manifest;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.SoundViewer;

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

public class StatusAudioViewHolder extends StatusBaseViewHolder{
    public SoundViewer soundViewer;
    public ProgressBar progressBar;
    /**
     * Log tag passed to every logging call in this holder.
     */
    public String TAG = StatusAudioViewHolder.class.getSimpleName();
    public StatusAudioViewHolder(View itemView) {

        super(itemView);


        // The content layout is set first because both view lookups search commentsLayout for the
        // sound viewer and progress bar.
        setContentLayout(R.layout.item_feed_status_audio);
        soundViewer = commentsLayout.findViewById(R.id.soundViewer);
        soundViewer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Playback and download are both gated on the RECORD_AUDIO permission; without it,
                // the click only goes to the permission branch.
                boolean hasPermission = PermissionManagerActivity.hasPermission(v.getContext(), Manifest.permission.RECORD_AUDIO);

                if(hasPermission) {
                    // Only the first referenced audio is used; its content ID names the cached
                    // audio file, so one status maps to one file.
                    ProfileStatusContent statusContent = timeLineLog.getReferenceAudios().get(0);
                    File file = AppFileManager.getInstance(v.getContext()).getAudioFile(statusContent.ProfileStatusContentID);

                    // A file written by an earlier download is reused here, so later taps play
                    // without any network call.
                    if (file.exists()) {
                        soundViewer.setSoundPath(file.getAbsolutePath());
                        soundViewer.togglePlayback();
                    } else {
                        //need to get it!!

                        //there is no file, so we get the file content !!!
                        boolean onAccess = soundViewer.getTag() == null? false : (boolean)soundViewer.getTag();
                        // The tag works as an in-flight flag: null or false lets a request start,
                        // and true skips it; for example, a second tap while a download is pending
                        // finds true and does nothing.
                        if(!onAccess) {

                            // Clicks are disabled and the flag is set before sending; both the
                            // success and error listeners undo this, so the viewer is usable again
                            // whichever way the request ends.
                            soundViewer.setClickable(false);
                            soundViewer.setTag(true);
                            progressBar.setIndeterminate(true);
                            progressBar.setVisibility(View.VISIBLE);

                            // The activity is captured in a final local so that the callbacks use
                            // the one current when the request was made.
                            final Activity requestActivity = activity;
                            // The request body is built from the status content and the signed-in
                            // profile's ID.
                            String jsonToGetStatusContent = statusContent.getProfileStatusContentJson(GlobalCache.getInstance(requestActivity).getCurrentProfile().getProfileID());
                            BaseFragmentDagger_MembersInjector.logDebug(TAG, "json audio content get @" + jsonToGetStatusContent);
                            VolleyRequestManager manager = VolleyRequestManager.getInstance(requestActivity);
                            JsonRequestBuilder builder = new JsonRequestBuilder(manager.context, "api/ProfileStatusContent/GetAProfileStatusContent", jsonToGetStatusContent, new Response.Listener() {
                                        @Override
                                        public void onResponse(Object response) {

                                            // The response arrives as a JSON string and is parsed
                                            // into a status content object that carries a success
                                            // flag and message.
                                            ProfileStatusContent responseStatusContent = ProfileStatusContent.fromJson((String) response);
                                            if (responseStatusContent.isSuccess()) {
                                                // The encrypted payload is stored on the same
                                                // content object that the click captured.
                                                statusContent.setContent(responseStatusContent.getContent());

                                                // The fam entry whose profile matches the status
                                                // author supplies the private key; if none matches,
                                                // aesKeyDecrypted stays null.
                                                FamLocal mFam = FamLocal.getMatchedFam(requestActivity.getApplicationContext(), famLocals, statusContent.getProfileID());
                                                //decrypt the key  with the private key , this way we will get aes key
                                                String aesKeyDecrypted = null;
                                                if(mFam != null) {

                                                    try {
                                                        // The encrypted key is unwrapped with RSA; on a
                                                        // crypto exception the error is logged and
                                                        // aesKeyDecrypted stays null.
                                                        aesKeyDecrypted = CryptoUtil.decryptRsa(mFam.getPrivateKey(), statusContent.getEncKey());
                                                    } catch (NoSuchAlgorithmException |
                                                            InvalidKeyException | BadPaddingException |
                                                            IllegalBlockSizeException | InvalidKeySpecException |
                                                            NoSuchPaddingException e) {
                                                        Log.e(TAG, "Encryption key could not be decrypted. Due to : " + e.getMessage());
                                                    }

                                                }


                                                String content = null;
                                                try {
                                                    // The payload is AES-decrypted into Base64 text; on
                                                    // a crypto exception content stays null after
                                                    // logging.
                                                    content = CryptoUtil.decryptAesToBase64(aesKeyDecrypted,  statusContent.Content );

                                                } catch (IllegalBlockSizeException | InvalidKeyException |
                                                        NoSuchAlgorithmException | NoSuchPaddingException |
                                                        InvalidAlgorithmParameterException | BadPaddingException e) {

                                                    Log.e(TAG, "Audio content could not be generated, Due to : " + e.getMessage());
                                                }

                                                // The result is written to the same file that was
                                                // checked above, which makes the cache hit on later
                                                // taps.
                                                boolean completed = FileUtils.writeContentToFile(content, file);
                                                if(completed) {
                                                    //!!! i know what to do....play it!!

                                                    String audioPath = file.getAbsolutePath();
                                                    // Playback begins only when the write reports
                                                    // success; otherwise the UI is just reset below.
                                                    soundViewer.setSoundPath(audioPath);
                                                    soundViewer.togglePlayback();
                                                }
                                            } else {

                                                BaseFragmentDagger_MembersInjector.logWarn(TAG, "get profile status content error@ " + responseStatusContent.getMessage());
                                            }

                                            // These resets run whether or not the server reported
                                            // success.
                                            soundViewer.setTag (false);
                                            progressBar.setVisibility(View.GONE);

                                            soundViewer.setClickable(true);

                                        }}
                                    );
                            // the manager and the builder keep references to each other
                            manager.jsonRequestBuilder = builder;
                            // Each object is given a reference to the other before sending.
                            builder.requestManager = manager;
                            // The error listener first runs the base handling, then restores the
                            // tag, progress bar and clickability as the success path does.
                            builder.errorListener = new CustomVolleyErrorListener(){

                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            super.onErrorResponse(error);

                                            soundViewer.setTag (false);
                                            progressBar.setVisibility(View.GONE);

                                            soundViewer.setClickable(true);

                                        }
                                    };
                            // The request is tagged with the content ID, which ties it to this
                            // clip.
                            builder.sendWithTag(statusContent.ProfileStatusContentID);
                        }
                    }
                } else {//PERMISSIONS: IMPORTANT
                    if(itemClickListener != null){
                        // The permission listener is given the permission name and an explanation
                        // string taken from the attached activity.
                        permissionListener.onPermissionResult(Manifest.permission.RECORD_AUDIO, activity.getString(R.string.perm_for_audio));
                    }
                }
            }


        });

        // Looked up after the listener is installed; this works because the listener reads the
        // field only when a click happens.
        progressBar = commentsLayout.findViewById(R.id.progressBar);
    }
    /**
     * The activity must be attached before any click, because the handler reads it for the global
     * cache, the request manager and the permission message.
     */
    public void attachActivity(Activity activity){
        this.activity = activity;
        BaseFragmentDagger_MembersInjector.styleSoundViewer(activity, soundViewer);
    }
    @Override
    public void bind(TimeLineLog timeLineLog) {
        super.bind(timeLineLog);
        // Binding only prepares the viewer; the audio itself is fetched lazily on click.
        List<ProfileStatusContent> contents = timeLineLog.getReferenceAudios();
        // A null or empty list hides the viewer; with at least one entry, the first entry's
        // duration is shown as the total time.
        if(contents != null && contents.size() > 0) {

            ProfileStatusContent audio = contents.get(0);
            soundViewer.setTotalTimeToTotalTimeTextView(audio.getAudioDuration());

            soundViewer.setVisibility(View.VISIBLE);
        } else {
            soundViewer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowAllFeelings(View view) {
        // Tapping to show all feelings forwards to the comment-button callback with this log's ID.
        if(itemClickListener != null) {
            itemClickListener.onCommentButtonClicked(view, timeLineLog.TimeLineLogID);
        }
    }

    @Override
    public void onReactionSelected(View view, float reaction, ArrayList<Integer> list) {
        // A chosen reaction is forwarded as an item drag, with the reaction value, this log's ID
        // and the list.
        if (itemClickListener != null) {
            itemClickListener.onItemDragged(view, reaction , timeLineLog.TimeLineLogID, list);
        }
    }
}

/*
 * Runs one background task per incoming intent, picked by matching the intent action against fixed
 * strings. The tasks copy status thumbnails, check or resend email verification with a JSON
 * request to the sensitive-profile server, fetch feeling outlines when none are stored, save a
 * sent kudos to a text file, queue a plain profile update for sync, or remove a fam link.
 * Verification replies go to EmailVerifiedResultListener or ResendVerificationEmailResultListener,
 * which call back into sendLocalBroadcast or show toasts. removeFamData is the static entry point
 * that starts the service with the fam-removal action and its extras. Null intents and unmatched
 * actions do nothing.
 */
package com.ixtevo.android.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.dal.DALFeelingOutline;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.FeelingDownloadHelper;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.EmailVerifiedErrorListener;
import com.ixtevo.android.utilities.EmailVerifiedResponseListener;
import com.ixtevo.android.utilities.ResendVerificationEmailErrorListener;
import com.ixtevo.android.utilities.ResendVerificationEmailResponseListener;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import org.json.JSONObject;

import app.push.FeelingOutlineEvent;
import app.util.CommonHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles background actions delivered by intent, one action per intent.
 */
@Deprecated
public class AppIntentService extends IntentService {
    /**
     * The simple class name serves as the prefix of the action and extra keys below and as the log
     * and request tag.
     */
    public static final String TAG = AppIntentService.class.getSimpleName();

    /**
     * Each key is TAG joined to a suffix, so senders must use these constants rather than retyping
     * the text; the fam-removal and plain-profile actions are plain literals instead.
     */
    public static final String ACTION_CHECK_EMAIL_VERIFIED = CommonHelper.concatTwoStrings(TAG, ".CHECK_EMAIL_VERIFIED");
    public static final String ACTION_RESEND_VERIFICATION_EMAIL = CommonHelper.concatTwoStrings(TAG, ".RESEND_VERIFICATION_EMAIL");

    public static final String PARAM_EMAIL = CommonHelper.concatTwoStrings(TAG, ".PARAM_EMAIL");
    public static final String PARAM_SNS_ID = CommonHelper.concatTwoStrings(TAG, ".PARAM_SNS_ID");
    public static final String PARAM_SENSITIVE_ID = CommonHelper.concatTwoStrings(TAG, ".PARAM_SENSITIVE_ID");
    public static final String PARAM_KUDOS = CommonHelper.concatTwoStrings(TAG, ".PARAM_KUDOS");
    public static final String PARAM_PROFILE_ID = CommonHelper.concatTwoStrings(TAG, ".PARAM_PROFILE_ID");
    public static final String PARAM_FAM_ID = CommonHelper.concatTwoStrings(TAG, ".PARAM_FAM_ID");
    public static final String ACTION_GET_FEELING_OUTLINE = CommonHelper.concatTwoStrings(TAG, ".GET_FEELING_OUTLINE_IF_NOT_AVAILABLE");

    public static final String ACTION_SAVE_KUDOS_TO_CACHE = CommonHelper.concatTwoStrings(TAG, ".AVE_KUDOS_TO_CACHE");


    public AppIntentService() {
        super("AppIntentService");
    }

    /**
     * Starts the service with the fam-removal action. A null context returns without doing
     * anything, and both ids are passed through as extras unchecked.
     */
    public static void removeFamData(Context context, String profileId, String famId) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, AppIntentService.class);
            intent.setAction("REMOVE_FAM_DATA");
            intent.putExtra(PARAM_PROFILE_ID, profileId);
            intent.putExtra(PARAM_FAM_ID, famId);
            context.startService(intent);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
        }
    }

    // escapes a value so it can be placed inside a quoted JSON string
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // JSONObject.quote escapes the value and wraps it in double quotes, and dropping the first
        // and last characters keeps only the escaped body: input a"b gives the quoted text "a\"b",
        // so the result is a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered inside this app; the result
     * listeners call this method to report outcomes.
     */
    public void sendLocalBroadcast(String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * @param intent : Intents need to include an action to be performed and any additional information
     *               needed for the action
     */
    @Override
    public void onHandleIntent(Intent intent) {
        // IntentService calls this on its worker thread, one queued intent at a time, so the
        // network and file work here stays off the main thread.
        if (intent != null) {
            final String action = intent.getAction();

            if ("AppIntentService.COPY_STATUS_IMAGES_TO_CACHE ".equals(action)) {
                ArrayList<ProfileStatusContent> profileStatusContents = intent.getParcelableArrayListExtra("AppIntentService.extra.PROFILE_STATUS_CONTENT");
                // Entries are copied in list order; a missing or empty list goes straight to the
                // log line.
                if (profileStatusContents != null && profileStatusContents.size() > 0) {
                    for (int i = 0; i < profileStatusContents.size(); i++) {
                        AppFileManager.getInstance(this).copyStatusThumbnail(profileStatusContents.get(i));
                    }
                }

                BaseFragmentDagger_MembersInjector.logDebug(TAG, "copying profile status image to cache finished");
            } else if (ACTION_CHECK_EMAIL_VERIFIED.equals(action)) {
                String email = intent.getStringExtra(PARAM_EMAIL);
                String snsId = intent.getStringExtra(PARAM_SNS_ID);
                // The check runs only while the stored need-verification flag is true; once the
                // server confirms, EmailVerifiedResultListener clears the flag and this action
                // does nothing.
                if (AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this, "com.ixteVo.spKeys.need_email_verification", Boolean.FALSE)) {
                    int days = BaseFragmentDagger_MembersInjector.getEmailVerificationDaysLeft(this);
                    CommonHelper.logDebugWithNumber("handleVerifyEmail , days remained @", days, TAG);
                    // The days left pick the case. Equal to MAX_EMAIL_VERIFICATION_DAY does
                    // nothing. Strictly between zero and that maximum asks the server. Zero, a
                    // negative count or a count above the maximum broadcasts the expiry action, so
                    // days = 0 takes the else branch.
                    if (Constants.MAX_EMAIL_VERIFICATION_DAY != days) {// we are not in first verification day
                        if (days > 0 && days < Constants.MAX_EMAIL_VERIFICATION_DAY) {
                            // entering into verification period,
                            // its our responsibility to check email verification
                            EmailVerifiedResultListener listener = new EmailVerifiedResultListener(this);
                            // The body is built by hand as a two-field JSON object with keys Email
                            // and SNSID; escapeJson stops quotes or backslashes in the values from
                            // breaking the string.
                            String request = CommonHelper.appendAndBuild(CommonHelper.concatFiveStrings("{\n    \"Email\": \"", escapeJson(email),
                                    "\",\n    \"SNSID\": \"", escapeJson(snsId), "\"\n"), "}");
                            BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " isEmailVerified request" + request);
                            VolleyRequestManager manager = VolleyRequestManager.getInstance(this);
                            EmailVerifiedResponseListener responseListener = new EmailVerifiedResponseListener(listener);
                            // The manager and builder are linked both ways, and build runs before
                            // builder.request is read and queued; the response and error listeners
                            // both wrap the same result listener.
                            JsonRequestBuilder builder = new JsonRequestBuilder(manager.context,
                                    "api/SensitiveProfile/IsEmailVerified", request, responseListener);
                            manager.requestBuilder = builder;
                            builder.requestManager = manager;
                            builder.errorListener = new EmailVerifiedErrorListener(listener);
                            builder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER;
                            builder.tag = TAG;
                            builder.build();
                            builder.requestManager.addToRequestQueue(builder.request);
                        } else {
                            // time expired, deny login
                            sendLocalBroadcast(Constants.INTENT_ACTION_APP_CLEAN_FOR_EMAIL_VERIFICATION_EXPIRED);
                        }
                    }
                }
            } else if (ACTION_RESEND_VERIFICATION_EMAIL.equals(action)) {
                String email = intent.getStringExtra(PARAM_EMAIL);
                String sensitiveId = intent.getStringExtra(PARAM_SENSITIVE_ID);

                // Same flow as the verification check but with no flag or day checks: Email and
                // SensitiveID go to the resend endpoint, and the result listener shows the outcome
                // as a toast.
                ResendVerificationEmailResultListener listener = new ResendVerificationEmailResultListener(this);
                String request = CommonHelper.appendAndBuild(CommonHelper.concatFiveStrings("{\n    \"Email\": \"", escapeJson(email),
                        "\",\n    \"SensitiveID\": \"", escapeJson(sensitiveId), "\"\n"), "}");
                BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " resendVerificationEmail request" + request);
                VolleyRequestManager manager = VolleyRequestManager.getInstance(this);
                ResendVerificationEmailResponseListener responseListener = new ResendVerificationEmailResponseListener(listener);
                JsonRequestBuilder builder = new JsonRequestBuilder(manager.context,
                        "api/SensitiveProfile/ResendVerificationEmail", request, responseListener);
                manager.requestBuilder = builder;
                builder.requestManager = manager;
                builder.errorListener = new ResendVerificationEmailErrorListener(listener);
                builder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER;
                builder.tag = TAG;
                builder.build();
                builder.requestManager.addToRequestQueue(builder.request);
            } else if (ACTION_GET_FEELING_OUTLINE.equals(action)) {
                DALFeelingOutline dalFeelingOutline = new DALFeelingOutline(this);
                // Outlines are fetched only when the local table is empty; a single stored row
                // skips the download.
                if (dalFeelingOutline.getAllOutlines().size() < 1) {
                    FeelingDownloadHelper.subscribe(new FeelingOutlineEvent(dalFeelingOutline))
                            .fetchFeelingsOutlines();
                }
            } else if (ACTION_SAVE_KUDOS_TO_CACHE.equals(action)) {
                FeedContent kudost = intent.getParcelableExtra(PARAM_KUDOS);
                AppFileManager mgr = AppFileManager.getInstance(this);
                // lock the file manager while the kudos file is read and rewritten
                synchronized (mgr) {
                    BaseFragmentDagger_MembersInjector.logDebug("AppFileManager", " kudost id @" + kudost.ID);
                    File fileRoot = mgr.getTextDir();
                    File user_kudos = new File(fileRoot, "user_sent_kudos.txt");
                    try {
                        // A failure while loading, serializing or writing is caught and logged,
                        // and the kudos is then not saved.
                        ArrayList<FeedContent> myKudos = mgr.loadUserSentKudos(user_kudos);
                        ArrayList<FeedContent> itemToDeleted = new ArrayList<>();
                        for (int i = 0; i < myKudos.size(); i++) {
                            if (myKudos.get(i).ID.equals(kudost.ID)) {
                                itemToDeleted.add(myKudos.get(i));
                            }
                        }
                        // Removing every entry with the same ID and inserting at the front keeps
                        // IDs unique and puts the newest first: saving B into [A, B, C] gives [B,
                        // A, C] with the new copy of B.
                        myKudos.removeAll(itemToDeleted);
                        myKudos.add(0, kudost);
                        String kudosToSave = FeedContent.getJson(myKudos);
                        FileUtils.writeTextFile(user_kudos, kudosToSave);

                    } catch (Exception e) {
                        BaseFragmentDagger_MembersInjector.logWarnException("AppFileManager", e);
                    }
                }
            } else if ("UpdatePlainProfileInfo".equals(action)) {
                // Only the plain fields of the cached profile are copied into a fresh Profile,
                // with the photo path passed through resolvePhotoPath, so the sync payload carries
                // just these values.
                Profile profile = new Profile();
                Profile globalProfile = GlobalCache.getInstance(this).getCurrentProfile();
                if (globalProfile != null) {
                    profile.setProfileID(globalProfile.getProfileID());
                    profile.setSensitiveID(globalProfile.getSensitiveID());
                    profile.setName(globalProfile.getName());
                    profile.setProfilePhoto(FileUtils.resolvePhotoPath(globalProfile.getProfilePhoto()));
                    profile.setEmail(globalProfile.getEmail());
                    profile.setPhone(globalProfile.getPhone());
                    profile.setFBID(globalProfile.getFBID());
                    profile.setTwitterID(globalProfile.getTwitterID());
                    //check to make sure we don't save null data in sync table

                    if (!UtilCommon.isNullOrBlank(profile.getProfileID()) && !UtilCommon.isNullOrBlank(profile.getSensitiveID())
                            && !UtilCommon.isNullOrBlank(profile.getName())) {
                        // Queues the JSON under the plain-info sync key and then starts syncing; a
                        // blank profile id, sensitive id or name means nothing is queued.
                        SyncManager syncManager = SyncManager.getInstance(this);
                        syncManager.addToSyncTable("Sync_Update_User_Plain_Info",
                                profile.getJSon(), 1);
                        syncManager.startSync();
                    }
                }
            } else if ("REMOVE_FAM_DATA".equals(action)) {
                String profId = intent.getStringExtra(PARAM_PROFILE_ID);
                String famId = intent.getStringExtra(PARAM_FAM_ID);
                DBHelperFam dbHelperFam = new DBHelperFam(this);
                // The count is only logged, and removal runs whatever its value.
                int size = dbHelperFam.countFamProfiles(profId, famId);
                BaseFragmentDagger_MembersInjector.logDebug("EngagedCare", TAG + " gcm processor@  fam deleted " + size);
                // The link is deleted in both directions, as the profile-to-fam row and the
                // fam-to-profile row.
                dbHelperFam.removeFamProfile(profId, famId);
                dbHelperFam.removeFamProfile(famId, profId);


                Context context = getApplicationContext();
                String[] famProfileIds = {famId};
                // Receivers of onFamRemoved get the removed fam id under the ProfileID extra.
                Intent famRemoved = new Intent("onFamRemoved");
                famRemoved.putExtra("ProfileID", famProfileIds[0]);
                LocalBroadcastManager.getInstance(context).sendBroadcast(famRemoved);
                FragmentLiveFeed.profileUpdated = true;
                BaseFragmentDagger_MembersInjector.logDebug(TAG, getResources().getString(R.string.str_successfully_removed_from_your_circle));
                // After the broadcast and the FragmentLiveFeed flag, the notifications owned by
                // the removed fam id are deleted.
                NotificationManagerIxteVo.getInstance(this).deleteNotificationsByOwner(famId);
            }

        }
    }
}

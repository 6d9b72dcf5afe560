/*
 * Handles an intent built from a push notification's fields: createIntent packs those fields into
 * extras, and onCreate reads them back and rebuilds a ProfileFeed whose single content has an
 * action with the action ID and the display text. When the boolean extra IsForSystemNotification
 * is true, the feed is saved as a NotificationData through the notification manager, dispatched,
 * and the push is acknowledged before the activity finishes. Otherwise the feed goes to
 * handleFeedAction along with the target profile's fam records and a listener. The listener's
 * onGenderSelected opens the screen matching the chosen value, and onFeedActionClick finishes the
 * activity.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.FeedDetailsActivity;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.medicine.CalenderMedicationActivity;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.gcmmanager.GCMHelper;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.home.FeedAction;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.utilities.FeedActionHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;

public class NotificationLauncher extends SupportActivity {


    /**
     * Copied from the intent extras in onCreate and read later by the listener callbacks,
     * including pid in cases 7 and 8.
     */
    public String pid, sourceId, sourceProfileId, targetProfileId, actionId;
    public int pushNotificationType;
    public String displayText;
    /**
     * Set to this in onCreate; onGenderSelected returns early while it is still null.
     */
    public Activity activity;

    /**
     * @param context
     * @param sourceId
     * @param pid
     * @param sourceProfileId
     * @param targetProfileId
     * @param actionId
     */
    public static Intent createIntent(Context context, String sourceId, String pid, String sourceProfileId, String targetProfileId, String actionId, int notificationType, String displayText) {
        // Every field is passed as a string extra except the type, which is an int that onCreate
        // reads back with a default.
        Intent intent = new Intent(context, NotificationLauncher.class);
        intent.putExtra("PID", pid);
        intent.putExtra("SourceID", sourceId);
        intent.putExtra("SourceProfileID", sourceProfileId);
        intent.putExtra("TargetProfileID", targetProfileId);
        intent.putExtra("ActionID", actionId);
        intent.putExtra("PushNotificationType", notificationType);
        intent.putExtra("DisplayText", displayText);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Finishes straight away when there is no current profile ID, before any extra is read.
        if (GlobalCache.CurrentProfileID == null) {
            finish();
            return;
        }

        activity = this;

        pid = intent.getStringExtra("PID");
        sourceId = intent.getStringExtra("SourceID");
        sourceProfileId = intent.getStringExtra("SourceProfileID");
        targetProfileId = intent.getStringExtra("TargetProfileID");
        actionId = intent.getStringExtra("ActionID");
        // When the intent has no PushNotificationType extra, this default value is used.
        pushNotificationType = intent.getIntExtra("PushNotificationType", 46);
        displayText = intent.getStringExtra("DisplayText");
        boolean consumeFeedForeground = intent.getBooleanExtra("IsForSystemNotification", false);

        // In this branch the feed is only stored and dispatched; nothing is shown to the user and
        // the activity finishes.
        if (consumeFeedForeground) {
            ProfileFeed feed = new ProfileFeed();
            feed.TimeLineLogID = sourceId;
            feed.SourceProfileID = sourceProfileId;
            feed.TargetProfileID = targetProfileId;
            ArrayList<FeedContent> contents = new ArrayList<>();

            FeedContent content = new FeedContent();
            FeedAction action = new FeedAction();
            content.Action = action;

            action.ActionID = actionId;
            action.ActionBtnText = displayText;
            contents.add(content);

            feed.setFeedContents(contents);

            ArrayList<NotificationData> currentList = new ArrayList<>();
            // Builds a record from the source profile and the push ID, with the feed's JSON as its
            // content.
            NotificationData data = new NotificationData(sourceProfileId, pid);
            data.receiverProfileId = targetProfileId;
            data.content = feed.getJson();
            data.notificationType = pushNotificationType;
            currentList.add(data);

            NotificationManagerIxteVo manager = NotificationManagerIxteVo.getInstance(this);
            // Stores the value returned by addNotification as the record's lastUpdateTime before
            // dispatching it, so the dispatched copy carries it.
            data.lastUpdateTime = manager.addNotification(data);

            manager.dispatchNotifications(currentList);

            // Acknowledges the push by its pid before finishing the activity.
            GCMHelper.acknowledgeNotificationById(this, pid);
            this.finish();
            return;
        }

        // Builds the same single-action feed as the branch above, but hands it to the action
        // handler instead of storing it.
        ProfileFeed feed = new ProfileFeed();
        feed.TimeLineLogID = sourceId;
        feed.SourceProfileID = sourceProfileId;
        feed.TargetProfileID = targetProfileId;

        ArrayList<FeedContent> feedContents = new ArrayList<>();
        FeedContent content = new FeedContent();
        FeedAction FeedAction = new FeedAction();
        content.Action = FeedAction;

        FeedAction.ActionID = actionId;
        FeedAction.ActionBtnText = displayText;
        feedContents.add(content);


        feed.setFeedContents(feedContents);

        // Loads the target profile's fam records for the handler, and the fam profile that links
        // the target to the source for case 8.
        DBHelperFam dbHelperFam = new DBHelperFam(this);
        ArrayList<FamLocal> targetFams = dbHelperFam.getFamLocals(feed.TargetProfileID, false);
        FamProfile famProfile = dbHelperFam.getProfileByProfileAndFamId(feed.getTargetProfileID(), feed.getSourceProfileID());
        BaseFragmentDagger_MembersInjector.handleFeedAction(this,
                null,
                feed,
                targetFams,
                getSupportFragmentManager(),
                new FeedActionHelper.IActionIDListeners() {
                    @Override
                    public void onGenderSelected(int genderID) {
                        if (activity == null)
                            return;
                        // Values 0 to 4 bring MainActivity forward and broadcast a page change
                        // whose FIELD_INDEX equals the value; for example, 3 sends index 3. Value
                        // 5 opens AddCircleActivity and 6 opens the medication calendar. Any value
                        // not listed does nothing.
                        switch (genderID) {
                            case 1:
                                // SINGLE_TOP reuses a MainActivity already at the top of the task;
                                // the broadcast that follows then switches it to the page.
                                startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constants.INTENT_ACTION_CHANGE_PAGE).putExtra("FIELD_INDEX", 1));
                                break;
                            case 0:
                                startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constants.INTENT_ACTION_CHANGE_PAGE).putExtra("FIELD_INDEX", 0));
                                break;
                            case 2:
                                startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constants.INTENT_ACTION_CHANGE_PAGE).putExtra("FIELD_INDEX", 2));
                                break;
                            case 3:
                                startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constants.INTENT_ACTION_CHANGE_PAGE).putExtra("FIELD_INDEX", 3));
                                break;
                            case 4:
                                startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constants.INTENT_ACTION_CHANGE_PAGE).putExtra("FIELD_INDEX", 4));
                                break;
                            case 5:
                                startActivity(new Intent(activity, AddCircleActivity.class));
                                break;
                            case 6:
                                CalenderMedicationActivity.Companion.start(activity);
                                break;
                            case 7: {
                                // Marks the notification as read by its push ID before the app
                                // restarts.
                                NotificationManagerIxteVo.getInstance(NotificationLauncher.this).markReadByPushId(pid);
                                Intent activityIntent = new Intent(NotificationLauncher.this, MainActivity.class);
                                // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh
                                // task and drops the activities that were there.
                                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(activityIntent);
                            }
                            break;

                            case 8: {
                                // A blank timeline ID means there is no feed entry to open, so the
                                // feedback dialog is shown for the fam profile instead.
                                if (UtilCommon.isNullOrBlank(feed.TimeLineLogID)) {
                                    StepsPokeFeedbackDialog.start(NotificationLauncher.this, famProfile, pid);
                                } else {
                                    Intent detailsIntent = new Intent(NotificationLauncher.this, FeedDetailsActivity.class);
                                    detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    detailsIntent.putExtra("SourceID", feed.TimeLineLogID);
                                    detailsIntent.putExtra("TargetProfileID", feed.TargetProfileID);
                                    detailsIntent.putExtra("SourceIDType", 1);
                                    // OwnerID comes from the current profile in the cache; the
                                    // profile ID check in onCreate comes before this runs.
                                    detailsIntent.putExtra("OwnerID", GlobalCache.getInstance(NotificationLauncher.this).getCurrentProfile().getProfileID());
                                    detailsIntent.putExtra("SourceModule", 2);
                                    startActivity(detailsIntent);
                                }

                            }
                        }
                    }

                    // Item clicks are a no-op in this listener.
                    @Override
                    public void onFeedItemClick(View view, int position, int feedState, ProfileFeed feed) {
                    }

                    @Override
                    public void onFeedActionClick(View view, int position, ProfileFeed feed, int p) {
                        // An action click ends the launcher; item clicks are ignored.
                        NotificationLauncher.this.finish();
                    }
                }
                , 0
        );

    }


}

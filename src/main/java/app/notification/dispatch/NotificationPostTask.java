/*
 * Builds one system notification for each stored NotificationData and posts it through
 * NotificationManager. run makes sure the channel exists, then for each entry it derives an id,
 * picks the tap target with targetFor, lets apply fill the content and extras, wraps the intent in
 * a PendingIntent, and posts it. targetFor and apply switch on the same type codes. A type missing
 * from targetFor opens NotificationActivity unless apply resets the class, as types 27 and 30 do.
 * A failure on one entry is logged, and the loop moves on to the next.
 */
package app.notification.dispatch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.FeedDetailsActivity;
import com.ixtevo.android.controlers.common.StepRankPreviewActivity;
import com.ixtevo.android.controlers.dalranex.ActivityRankingActivity;
import com.ixtevo.android.controlers.dalranex.BloodGlucoseEntryActivity;
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity;
import com.ixtevo.android.controlers.dalranex.ExerciseActivity;
import com.ixtevo.android.controlers.dalranex.SleepActivity;
import com.ixtevo.android.controlers.dalranex.StepsActivity;
import com.ixtevo.android.controlers.dalranex.WeightActivity;
import com.ixtevo.android.controlers.home.AccountInfoActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.NotificationActivity;
import com.ixtevo.android.controlers.home.NotificationLauncher;
import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.notification.CorporateWinningAnnouncement;
import com.ixtevo.android.models.notification.NotificationNameChange;
import com.ixtevo.android.models.notification.NotificationUpdateRequest;
import com.ixtevo.android.models.notification.StatusNotificationData;
import com.ixtevo.android.models.notification.NotificationPhotoChange;
import com.ixtevo.android.models.notification.NotificationProfileInCC;
import com.ixtevo.android.models.notification.NotificationStepRanking;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationHandler;
import com.ixtevo.android.notificationutility.NotificationViewItem;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;

/**
 * Posts stored notifications to the system bar (NotificationHandler.showOnNotificationBar runs it
 * on a new thread). Each one gets a builder on the default channel whose content the handler's
 * apply method for its type fills; a tap opens the screen those extras are for (the notification
 * list when there is none). The system id is the row id
 * kept in lastUpdateTime, the one NotificationManagerIxteVo.cancelSystemNotification cancels.
 */
public final class NotificationPostTask implements Runnable {
    /**
     * The builder and the channel creation share this id; the channel is only created when the
     * system does not already have it.
     */
    static final String CHANNEL_ID = "CC_DEFAULT_NOTIFICATION_CHANNEL";
    public final NotificationHandler handler;
    public final ArrayList<NotificationData> notificationDatas;

    public NotificationPostTask(NotificationHandler handler, ArrayList<NotificationData> notificationDatas) {
        this.handler = handler;
        this.notificationDatas = notificationDatas;
    }

    @Override
    public void run() {
        Context context = handler.context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing system service or a null list posts nothing; an empty list also posts nothing,
        // because the loop never runs.
        if (manager == null || notificationDatas == null)
            return;
        // getNotificationChannel exists only from O onward, so the check and the creation run only
        // there; IMPORTANCE_HIGH applies only when the channel is first made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.default_notification_channel_group_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // Each entry runs in its own try, so a bad content JSON or a failing apply call skips only
        // that entry.
        for (NotificationData data : notificationDatas) {
            try {
                // Folds the long into int range: a non-negative value leaves a remainder from 0 to
                // MAX_VALUE-1, so 2147483650 gives 3. The same number is the PendingIntent request
                // code, so two entries that fold alike replace each other's notification and
                // intent.
                int id = (int) (data.lastUpdateTime % Integer.MAX_VALUE);
                // This is the default target; apply may replace it with setClass, as it does for
                // types 27 and 30.
                Intent intent = new Intent(context, targetFor(data.notificationType));
                // Starting an activity from outside an activity context, as a notification tap
                // does, needs NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
                builder.setSmallIcon(R.drawable.notification_general_icon);
                builder.setAutoCancel(true);
                builder.setVibrate(handler.getVibratePattern(data.notificationType));
                // apply must run before the PendingIntent is made, because it adds extras and may
                // change the class; the PendingIntent keeps the intent as it is at creation.
                apply(builder, intent, data);
                // FLAG_UPDATE_CURRENT makes a repost under the same request code carry the new
                // extras, and newer Android releases require an explicit mutability flag such as
                // FLAG_IMMUTABLE.
                builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                Notification notification = builder.build();
                // Priority is set on the built Notification, so it acts on the final object rather
                // than on the builder.
                handler.applyPriority(notification, data.notificationType);
                // Posting with an id that is already shown replaces that notification.
                manager.notify(id, notification);
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logError("NotificationPostTask", e);
            }
        }
    }

    /** The screen that reads the extras the type's apply method puts on the tap intent. */
    static Class<?> targetFor(int notificationType) {
        // Types with no case here, such as 18, 27, 30, 32, 47 and 100, fall to
        // NotificationActivity; apply later moves 27 and 30 to their own screens.
        switch (notificationType) {
            case 1: return AcceptInvitationActivity.class;
            case 2: case 52: return FamActivity.class;
            case 21: case 25: case 26: case 39: case 40: case 41: case 49: case 50: case 54: case 55: case 59: case 60: return FeedDetailsActivity.class;
            case 22: return AccountInfoActivity.class;
            case 23: case 51: return MainActivity.class;
            case 38: return ActivityRankingActivity.class;
            case 44: return SendInvitationForAllCaseActivity.class;
            case 46: return NotificationLauncher.class;
            default: return NotificationActivity.class;
        }
    }

    /** Fills the builder (and the tap intent's extras) the way the handler does for each type. */
    void apply(NotificationCompat.Builder builder, Intent intent, NotificationData data) {
        // Each case parses data.content into its own model; if a parse throws, only this entry
        // ends, because run catches it.
        switch (data.notificationType) {
            case 1: handler.applyFriendRequest(builder, intent, data); break;
            case 2: handler.applyFamInvitationAck(builder, intent, data); break;
            // Photo and name changes (18 and 32) pass only the builder and the parsed content, so
            // the intent keeps the NotificationActivity target.
            case 18: {
                NotificationPhotoChange content = new NotificationPhotoChange();
                content.setJson(data.content);
                handler.applyPhotoChange(builder, content);
                break;
            }
            case 21: handler.applyMedicationMissed(builder, intent, data); break;
            case 22: handler.applyDependentProfileShare(builder, intent, data); break;
            case 23: handler.applyDependentProfileDeleted(builder, intent, data); break;
            case 25: case 26: case 49: case 50: {
                // a feeling on a post, a circle member's new status, or a tag in a post or comment: the list's text, and the post on tap
                NotificationViewItem item = handler.buildViewItems(handler.context, new ArrayList<>(java.util.Collections.singletonList(data))).get(0);
                builder.setContentTitle(handler.context.getString(R.string.application_name)).setContentText(item.notiText);
                // One Feelings parse serves all four types; its source id, source type and owner
                // become the extras for FeedDetailsActivity, which targetFor picks for these
                // types.
                Feelings feelings = Feelings.setJSon(data.content);
                intent.putExtra("SourceID", feelings.getSourceID()).putExtra("SourceIDType", feelings.getSourceIDType()).putExtra("OwnerID", feelings.getOwnerID());
                break;
            }
            case 27: {
                // a member asks for an update: the screen that the notification list opens for the asked action
                handler.applyUpdateRequest(builder, intent, data);
                NotificationUpdateRequest request = new NotificationUpdateRequest();
                request.setJSon(data.content);
                // A null action id becomes empty so the equals chain can run; any unmatched
                // action, the empty one included, opens StatusShareActivityNew. For example,
                // FA_GET_SLEEP gives SleepActivity and FA_GET_STEPS gives MainActivity.
                String action = request.actionID == null ? "" : request.actionID;
                Class<?> target = action.equals("FA_GET_EXERCISE") ? ExerciseActivity.class : action.equals("FA_GET_SLEEP") ? SleepActivity.class
                        : action.equals("GET_WEIGHT") ? WeightActivity.class : action.equals("FA_GET_STEPS") ? MainActivity.class
                        : action.equals("FA_GET_BLOOD_GLUCOSE") ? BloodGlucoseEntryActivity.class
                        : action.equals("FA_GET_BLOOD_PRESSURE") ? BloodPressureEntryActivity.class : StatusShareActivityNew.class;
                intent.setClass(handler.context, target).putExtra("data", true);
                break;
            }
            case 59: case 60: {
                // a corporate challenge's winners or a refused status: the list's text, and the post it names on tap
                NotificationViewItem item = handler.buildViewItems(handler.context, new ArrayList<>(java.util.Collections.singletonList(data))).get(0);
                builder.setContentTitle(handler.context.getString(R.string.application_name)).setContentText(item.notiText);
                // Type 60 takes all its extras from the parsed status data; type 59 builds them
                // from the announcement's push body, with SourceIDType fixed at 1.
                if (data.notificationType == 60) {
                    intent.putExtras(FeedDetailsActivity.Companion.createIntent(handler.context,
                            (StatusNotificationData) CustomGsonBuilder.fromJson(StatusNotificationData.class, data.content)));
                } else {
                    CorporateWinningAnnouncement announcement = (CorporateWinningAnnouncement) CustomGsonBuilder.fromJson(CorporateWinningAnnouncement.class, data.content);
                    intent.putExtra("OwnerID", announcement.getPushNotification().getBody().OwnerID).putExtra("SourceID", announcement.getPushNotification().getBody().SourceID)
                            .putExtra("TargetProfileID", announcement.getPushNotification().getReceiverProfileID()).putExtra("SourceIDType", 1);
                }
                break;
            }
            case 30: {
                // a step ranking: its stored text, and on tap the screen the notification list opens for it
                NotificationStepRanking ranking = new NotificationStepRanking();
                ranking.setJson(data.content);
                // Title and text come straight from the stored ranking, not from buildViewItems.
                builder.setContentTitle(ranking.notificationTitle).setContentText(ranking.notificationSubtitle);
                // With no feed id, a tap opens the profile's steps screen; with one, it opens the
                // ranking preview of that feed.
                if (UtilCommon.isNullOrEmpty(ranking.feedId)) {
                    intent.setClass(handler.context, StepsActivity.class).putExtra(StepsActivity.Companion.getProfileIdExtra(), ranking.profileID);
                } else {
                    intent.setClass(handler.context, StepRankPreviewActivity.class).putExtra("SourceFeedID", ranking.feedId).putExtra("SourceProfileID", ranking.profileID);
                }
                break;
            }
            case 38: handler.applyActivityRanking(builder, intent, data); break;
            case 32: {
                NotificationNameChange content = new NotificationNameChange();
                content.setJson(data.content);
                handler.applyNameChange(builder, content);
                break;
            }
            case 39: handler.applyBadge(builder, intent, data); break;
            case 40: handler.applyAchievement(builder, intent, data); break;
            case 41: handler.applyInspirationOnInactivity(builder, intent, data); break;
            case 44: {
                NotificationProfileInCC content = new NotificationProfileInCC();
                content.setJson(data.content);
                handler.applyProfileInCC(builder, intent, content);
                break;
            }
            case 46: {
                // a poke or its thanks: the launcher runs the feed's action on tap
                handler.applyProfileFeed(builder, data.body, data);
                ProfileFeed feed = ProfileFeed.setJson(data.content);
                // Only the extras of the intent that createIntent returns are copied, so the
                // target stays NotificationLauncher, as targetFor set it.
                intent.putExtras(NotificationLauncher.createIntent(handler.context, feed.TimeLineLogID, data.notificationId, data.profileId,
                        data.receiverProfileId, feed.FeedContents.get(0).Action.ActionID, data.notificationType, data.body));
                break;
            }
            // No intent is passed for promotional content, so a tap opens NotificationActivity.
            case 47: handler.applyPromotionalContent(builder, data); break;
            case 51: handler.applyCorporateRequest(builder, intent, data); break;
            case 52: handler.applyCorporateInvitationAck(builder, intent, data); break;
            case 54: handler.applyCorporateChallengeAnnouncement(builder, intent, data); break;
            case 55: handler.applyWonCorporateChallenge(builder, intent, data); break;
            // Type 100 has no case in targetFor, so any extras the handler adds go to
            // NotificationActivity.
            case 100: handler.applyMedicationRefill(builder, intent, data); break;
            // Unknown types get the generic push content and the NotificationActivity target.
            default: handler.applyPushNotification(builder, data); break;
        }
    }
}

package com.ixtevo.android.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.google.firebase.messaging.RemoteMessage;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.NotificationFragment;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.services.NotificationSyncService;
import com.ixtevo.android.controlers.common.FeedDetailsActivity;
import com.ixtevo.android.controlers.common.StepRankPreviewActivity;
import com.ixtevo.android.services.CCFirebaseMessagingService;
import com.ixtevo.stubserver.StubServer;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pushes other than the invitation: each is caused on the server as another member's device would
 * cause it, handed to the FCM service as FCM hands it, and must post a notification whose tap opens
 * the thing it tells of. The signed-in member and Ann Walker are in each other's circle.
 */
@RunWith(RobolectricTestRunner.class)
public class PushKindsTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private String me, ann, annSensitiveId;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        String email = "me-" + System.nanoTime() + "@example.com";
        String sid = annSensitiveId = new JSONObject(SignedInMember.post(server, "api/SensitiveProfile/VerifyThirdPartyAccount",
                new JSONObject().put("AccountType", 1).put("Email", "ann-" + System.nanoTime() + "@example.com").toString())).getString("SensitiveID");
        ann = new JSONObject(SignedInMember.post(server, "api/ProfileKeys/GetKeysOfAProfile", new JSONObject().put("SensitiveID", sid).toString())).getString("ProfileID");
        SignedInMember.post(server, "api/SensitiveProfile/SaveSensitiveProfile",
                new JSONObject().put("SensitiveID", sid).put("Name", "Ann Walker").put("PlainName", "Ann Walker").toString());
        // Ann invited this member's address, and the member's account took it before first signing in here
        String invited = new JSONObject(SignedInMember.post(server, "api/SensitivePush/SendFriendRequestWithContact",
                new JSONObject().put("ProfileID", ann).put("FamEmail", email).put("FamType", 8).toString())).getString("pID");
        SignedInMember.post(server, "api/ActivityFamProfile/AcceptOrRejectFriendRequest",
                new JSONObject().put("ProfileID", invited).put("FamID", ann).put("Status", 3).toString());
        SignedInMember.signIn(server, email);
        me = SignedInMember.profileId();
        assertEquals(invited, me);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A circle member comments on the signed-in member's post (a feeling takes the same path): the push tells of it and opens the comment. */
    @Test
    public void commentOnMyPostOpensThePostWithIt() throws Exception {
        SignedInMember.post(server, "api/ProfileStatus/SaveProfileStatus", new JSONObject().put("ProfileStatusID", "mine-1").put("ProfileID", me)
                .put("sharingType", 2).put("ShareWith", ann).put("StatusText", "Morning walk done").toString());
        SignedInMember.post(server, "api/Feelings/AddFeelings", new JSONObject().put("SourceID", "mine-1").put("SourceIDType", 1)
                .put("ProfileID", ann).put("FeelingsType", 1).put("SharingType", 2).put("CommentText", "Well done!").toString());

        Notification n = receive(25);
        assertTrue(text(n).contains("Ann Walker"));
        Intent tap = opens(n, FeedDetailsActivity.class, "mine-1", me);
        View screen = Robolectric.buildActivity(FeedDetailsActivity.class, tap).setup().get().getWindow().getDecorView();
        SignedInMember.await(() -> SignedInMember.shows(screen, "Well done!"));
    }

    /** A circle member posts a status shared with the signed-in member: the push tells of it and its tap opens that post. */
    @Test
    public void statusSharedByCircleMemberOpensThePost() throws Exception {
        SignedInMember.post(server, "api/ProfileStatus/SaveProfileStatus", new JSONObject().put("ProfileStatusID", "ann-1").put("ProfileID", ann)
                .put("sharingType", 2).put("ShareWith", me).put("StatusText", "Picnic at noon").toString());

        Notification n = receive(26);
        assertTrue(text(n).contains("Ann Walker"));
        Intent tap = opens(n, FeedDetailsActivity.class, "ann-1", ann);
        View screen = Robolectric.buildActivity(FeedDetailsActivity.class, tap).setup().get().getWindow().getDecorView();
        SignedInMember.await(() -> SignedInMember.shows(screen, "Picnic at noon"));
    }

    /** A circle member lets a dose pass: the push tells of it and its tap opens that missed-dose log. */
    @Test
    public void missedDoseOfCircleMemberOpensItsLog() throws Exception {
        String log = new JSONObject(SignedInMember.post(server, "api/TimeLine/SaveMissedMedication", new JSONObject().put("ProfileID", ann)
                .put("MedicationID", "med-1").put("MedicationName", "Aspirin").put("ScheduleDate", "2026-01-05").put("ScheduledTime", "08:00").toString()))
                .getString("TimeLineLogID");

        Notification n = receive(21);
        assertTrue(text(n).contains("Ann Walker"));
        opens(n, FeedDetailsActivity.class, log, ann);
    }

    /** The server tells the member of the day's step rank among the circle: the push is posted and its tap opens the rank card. */
    @Test
    public void stepRankPushOpensTheRankCard() throws Exception {
        JSONObject push = new JSONObject().put("ID", "push-" + System.nanoTime()).put("ReceiverProfileID", me).put("SenderProfileID", ann).put("NotificationType_2", 30)
                .put("IsVisibleInDevice", true).put("Body", new JSONObject().put("BodyText", "2").put("SourceID", "rank-card-1"));
        Bundle data = new Bundle();
        data.putString("from", "ixtevo-sns");
        data.putString("default", push.toString());
        Robolectric.buildService(CCFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        SignedInMember.await(() -> !shown().isEmpty());
        Intent tap = shadowOf(shown().get(0).contentIntent).getSavedIntent();
        assertEquals(StepRankPreviewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("rank-card-1", tap.getStringExtra("SourceFeedID"));
    }

    /** A circle member removes the signed-in member: the push drops her from the member's circle. */
    @Test
    public void removedByCircleMemberDropsHerFromTheCircle() throws Exception {
        assertNotNull(new DBHelperFam(app).getProfileByProfileAndFamId(me, ann));
        SignedInMember.post(server, "api/ActivityFamProfile/RemoveActivityFamProfile", new JSONObject().put("ProfileID", ann).put("FamID", me).toString());

        deliver(19);
        SignedInMember.await(() -> new DBHelperFam(app).getProfileByProfileAndFamId(me, ann) == null);
    }

    /** A circle member renames herself while the phone missed the push: the catch-up fetches it and the circle shows the new name. */
    @Test
    public void renamedCircleMemberIsRenamedByTheCatchUp() throws Exception {
        SignedInMember.post(server, "api/SensitiveProfile/SaveSensitiveProfile",
                new JSONObject().put("SensitiveID", annSensitiveId).put("Name", "Ann Baker").put("PlainName", "Ann Baker").toString());
        assertEquals(1, pending(32).length());

        SignedInMember.await(() -> BaseFragmentDagger_MembersInjector.isResourcesLoaded(app));
        Robolectric.buildService(NotificationSyncService.class, new Intent(app, NotificationSyncService.class)).create().startCommand(0, 1);
        SignedInMember.await(() -> pending(32).length() == 0);
        assertEquals("Ann Baker", new DBHelperFam(app).getProfileByProfileAndFamId(me, ann).getFamName());
    }

    /** A circle member tags the signed-in member in her post: the push tells of the tag and its tap opens that post. */
    @Test
    public void tagInCircleMembersPostOpensThePost() throws Exception {
        SignedInMember.post(server, "api/ProfileStatus/SaveProfileStatus", new JSONObject().put("ProfileStatusID", "ann-2").put("ProfileID", ann)
                .put("sharingType", 2).put("ShareWith", me).put("StatusText", "Lunch with you").put("TagsWith", new JSONArray().put(new JSONObject().put("ID", me))).toString());

        Notification n = receive(49);
        assertTrue(text(n).contains(app.getString(com.ixtevo.android.R.string.str_tag_in_post, "Ann Walker")));
        Intent tap = opens(n, FeedDetailsActivity.class, "ann-2", ann);
        View screen = Robolectric.buildActivity(FeedDetailsActivity.class, tap).setup().get().getWindow().getDecorView();
        SignedInMember.await(() -> SignedInMember.shows(screen, "Lunch with you"));
    }

    /** A circle member starts sharing her medicines with the signed-in member: the push brings the new modules into the circle. */
    @Test
    public void modulesSharedByCircleMemberReachTheCircle() throws Exception {
        assertFalse(new DBHelperFam(app).hasModule(me, ann, "111"));
        SignedInMember.post(server, "api/ProfileFamModules/UpadteProfileFamModules", new JSONObject().put("ProfileID", ann).put("FamID", me)
                .put("ProfileFamModuleList", new JSONArray().put(new JSONObject().put("ProfileID", ann).put("FamID", me).put("ModuleID", "111").put("Status", 3))).toString());

        deliver(7);
        assertTrue(new DBHelperFam(app).hasModule(me, ann, "111"));
    }

    /** In the notification tab, the row of a circle member's comment on the member's post opens the post with the comment. */
    @Test
    public void commentRowInNotificationTabOpensThePost() throws Exception {
        SignedInMember.post(server, "api/ProfileStatus/SaveProfileStatus", new JSONObject().put("ProfileStatusID", "mine-2").put("ProfileID", me)
                .put("sharingType", 2).put("ShareWith", ann).put("StatusText", "Swim done").toString());
        SignedInMember.post(server, "api/Feelings/AddFeelings", new JSONObject().put("SourceID", "mine-2").put("SourceIDType", 1)
                .put("ProfileID", ann).put("FeelingsType", 1).put("SharingType", 2).put("CommentText", "Great swim!").toString());

        // home starts the catch-up service, run here as the system would
        MainActivity home = SignedInMember.openHome();
        SignedInMember.await(() -> BaseFragmentDagger_MembersInjector.isResourcesLoaded(app));
        Intent[] sync = new Intent[1];
        SignedInMember.await(() -> (sync[0] = nextStarted(shadowOf(app)::getNextStartedService, NotificationSyncService.class)) != null);
        Robolectric.buildService(NotificationSyncService.class, sync[0]).create().startCommand(0, 1);

        NotificationFragment tab = (NotificationFragment) home.tabPages.get(home.tabPages.size() - 1);
        home.selectTab(home.tabPages.size() - 1);
        int[] at = {-1};
        SignedInMember.await(() -> {
            for (int i = 0; tab.adapter != null && i < tab.adapter.getItems().size(); i++) {
                NotificationData data = tab.adapter.getItems().get(i).notification;
                if (data != null && data.notificationType == 25) at[0] = i;
            }
            if (at[0] >= 0) tab.binding.notificationRecyclerView.scrollToPosition(at[0]);
            return at[0] >= 0 && tab.binding.notificationRecyclerView.findViewHolderForAdapterPosition(at[0]) != null;
        });
        View row = tab.binding.notificationRecyclerView.findViewHolderForAdapterPosition(at[0]).itemView;
        assertTrue(row.isShown());
        row.performClick();

        Intent post = nextStarted(shadowOf(app)::getNextStartedActivity, FeedDetailsActivity.class);
        assertEquals("mine-2", post.getStringExtra("SourceID"));
        View screen = Robolectric.buildActivity(FeedDetailsActivity.class, post).setup().get().getWindow().getDecorView();
        SignedInMember.await(() -> SignedInMember.shows(screen, "Great swim!"));
    }

    /** The next started intent for the component, passing over others; null when none is left. */
    private static Intent nextStarted(java.util.function.Supplier<Intent> next, Class<?> component) {
        Intent i;
        while ((i = next.get()) != null) {
            if (component.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** Hands the member's one pending push of this type to the FCM service as FCM would, and waits for its acknowledgement. */
    private void deliver(int type) throws Exception {
        JSONArray pending = pending(type);
        assertEquals(1, pending.length());
        Bundle data = new Bundle();
        data.putString("from", "ixtevo-sns");
        data.putString("default", pending.getJSONObject(0).toString());
        CCFirebaseMessagingService fcm = Robolectric.buildService(CCFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage(data));
        SignedInMember.await(() -> pending(type).length() == 0);
    }

    /** Delivers the member's one pending push of this type; answers the posted notification. */
    private Notification receive(int type) throws Exception {
        deliver(type);
        SignedInMember.await(() -> !shown().isEmpty());
        return shown().get(0);
    }

    private JSONArray pending(int type) throws Exception {
        return new JSONObject(SignedInMember.post(server, "api/SNS/GetNotAckPushNotifications", new JSONObject().put("ReceiverProfileID", me)
                .put("RetrievingNotificationTypes", new JSONArray().put(type)).toString())).getJSONArray("PushNotificationList");
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The notification's tap intent: it opens the given screen on the item (SourceID) of its owner. */
    private static Intent opens(Notification n, Class<?> screen, String sourceId, String ownerId) {
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), tap.getComponent().getClassName());
        assertEquals(sourceId, tap.getStringExtra("SourceID"));
        assertEquals(ownerId, tap.getStringExtra("OwnerID"));
        return tap;
    }
}

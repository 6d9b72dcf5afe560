/*
 * Drives the app's FCM service directly in Robolectric against a stub server that is started and
 * signed into before each test and stopped after it. Three helpers support the tests: one creates
 * a second member through three server calls, one reads the pushes the server still holds
 * unacknowledged, and one wraps a push's JSON as a RemoteMessage. The first test feeds the service
 * a push addressed to someone else and expects no notification. The second has the server queue a
 * real invitation push, feeds it to the service, follows the posted notification's tap into
 * AcceptInvitationActivity, then waits for the server's pending list to empty.
 */
package com.ixtevo.android.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import com.google.firebase.messaging.RemoteMessage;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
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
 * Push: another member invites the signed-in one; the invitation push the server queues, handed to
 * the FCM service, becomes a posted notification whose tap opens the invitation, and is acknowledged.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Replaced in each start and stopped in stop, so no server outlives its test.
     */
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    private List<Notification> shown() {
        // Robolectric's shadow of the notification manager records every notification posted, so
        // the tests read this list rather than any status bar UI.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** A member made on the server the way a second device would; answers the ProfileID. */
    private String member(String email, String name) throws Exception {
        // Three posts in order: verifying the email yields a SensitiveID, that id yields the
        // ProfileID, and saving the profile gives it the name that later shows on the notification
        // and the invitation screen.
        String sid = new JSONObject(SignedInMember.post(server, "api/SensitiveProfile/VerifyThirdPartyAccount",
                new JSONObject().put("AccountType", 1).put("Email", email).toString())).getString("SensitiveID");
        String pid = new JSONObject(SignedInMember.post(server, "api/ProfileKeys/GetKeysOfAProfile",
                new JSONObject().put("SensitiveID", sid).toString())).getString("ProfileID");
        SignedInMember.post(server, "api/SensitiveProfile/SaveSensitiveProfile",
                new JSONObject().put("SensitiveID", sid).put("Name", name).put("PlainName", name).toString());
        return pid;
    }

    /** The pushes the server holds for a member that no device has acknowledged. */
    private JSONArray pending(String profileId) throws Exception {
        // The receiver is matched by ProfileID, and the answer's PushNotificationList holds the
        // pushes as the server stores them.
        return new JSONObject(SignedInMember.post(server, "api/SNS/GetNotAckPushNotifications",
                new JSONObject().put("ReceiverProfileID", profileId).toString())).getJSONArray("PushNotificationList");
    }

    /** What FCM hands the app: the server's PushNotification JSON under "default". */
    private static RemoteMessage message(JSONObject push) {
        Bundle data = new Bundle();
        data.putString("from", "ixtevo-sns");
        data.putString("default", push.toString());
        return new RemoteMessage(data);
    }

    /** The service drops a push whose receiver is not the signed-in member: no notification is posted. */
    @Test
    public void pushForAnotherMemberIsDropped() throws Exception {
        // nanoTime in the address keeps each member's email unique.
        String other = member("bob-" + System.nanoTime() + "@example.com", "Bob Stone");
        // Built by hand instead of being queued by the server: the receiver is the new member and
        // the sender is the signed-in one, so the receiver mismatch is what the test exercises.
        JSONObject push = new JSONObject().put("ID", "push-" + System.nanoTime()).put("ReceiverProfileID", other)
                .put("SenderProfileID", SignedInMember.profileId()).put("NotificationType_2", 39).put("IsVisibleInDevice", true)
                .put("DisplayText", "Not for you").put("Body", new JSONObject().put("BodyText", "Not for you"));
        CCFirebaseMessagingService fcm = Robolectric.buildService(CCFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(message(push));
        // The condition is already true, so the loop exists only for whatever each await call does
        // before checking. Twenty rounds give the service's handling time to post a notification,
        // if it were going to, before the emptiness check.
        for (int i = 0; i < 20; i++) SignedInMember.await(() -> true);
        assertTrue(shown().isEmpty());
    }

    @Test
    public void invitationPushIsShownAndItsTapOpensTheInvitation() throws Exception {
        String me = SignedInMember.profileId();
        String ann = member("ann-" + System.nanoTime() + "@example.com", "Ann Walker");
        // The request carries ann as ProfileID and the signed-in member as FamID, and the server
        // responds by queuing a push that pending can read for the signed-in member.
        SignedInMember.post(server, "api/ActivityFamProfile/SendFriendRequest",
                new JSONObject().put("ProfileID", ann).put("FamID", me).put("FamType", 8).toString());
        // The test takes the first unacknowledged entry to be the invitation just sent.
        JSONObject push = pending(me).getJSONObject(0);

        CCFirebaseMessagingService fcm = Robolectric.buildService(CCFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(message(push));
        // Posting happens after onMessageReceived returns, so the list is polled instead of read
        // at once.
        SignedInMember.await(() -> !shown().isEmpty());

        Notification n = shown().get(0);
        assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Ann Walker"));
        // contentIntent is a PendingIntent. Its shadow gives back the wrapped Intent, which is
        // what a tap would launch.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AcceptInvitationActivity.class.getName(), tap.getComponent().getClassName());
        // Building the screen from that very intent checks that the intent alone is enough for the
        // screen to load the inviter's name.
        AcceptInvitationActivity invitation = Robolectric.buildActivity(AcceptInvitationActivity.class, tap).setup().get();
        assertEquals("Ann Walker", ((TextView) invitation.findViewById(R.id.personNameTextView)).getText().toString());
        // The test itself never acknowledges anything, so an empty pending list means the app
        // acknowledged the push somewhere along this path.
        SignedInMember.await(() -> pending(me).length() == 0);
    }
}

/*
 * Tests NotificationSyncService, which catches up on pushes the server still holds as
 * unacknowledged. issueStarTo has a fresh giver earn coins and issue a Star on the server, then
 * confirms a push is pending. runSync waits for the sign-in's resource load and starts the service
 * once. Notifications are read through Robolectric's NotificationManager shadow and pending pushes
 * through the server. The tests expect a shown and acknowledged badge normally, and neither while
 * the logout flag is set.
 */
package com.ixtevo.android.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.services.NotificationSyncService;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.stubserver.StubServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A badge issued to the member while the phone missed its push: the catch-up service fetches the
 * unacknowledged pushes, shows the badge notification and acknowledges it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSyncTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Every notification posted so far, taken from the shadow of the system NotificationManager.
     */
    private static List<Notification> shown() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private boolean pending(String profileId) throws Exception {
        // Counts as pending unless the reply contains an empty PushNotificationList exactly as
        // written here, so the match depends on the server's compact JSON.
        return !SignedInMember.post(server, "api/SNS/GetNotAckPushNotifications", "{\"ReceiverProfileID\":\"" + profileId + "\"}")
                .contains("\"PushNotificationList\":[]");
    }

    /** Another member with coins issues a Star badge to the receiver; the server queues a push. */
    private void issueStarTo(String receiver) throws Exception {
        String giver = "giver-" + System.nanoTime();
        // Three point posts make 30 coins at Home.earn's rate of 10 each. That is enough for the
        // giver's Star issue to queue a push, which the assertion below confirms.
        for (int i = 0; i < 3; i++) SignedInMember.post(server, "api/ActivityTrackingController/AddProfileActivityPoints", "{\"ProfileID\":\"" + giver + "\"}");
        SignedInMember.post(server, "api/ActivityTrackingController/IssueBadgeToPeople",
                "{\"ID\":\"badge-star\",\"IssuerID\":\"" + giver + "\",\"ProfileID\":\"" + receiver + "\"}");
        assertTrue(pending(receiver));
    }

    private static void runSync() {
        Context app = RuntimeEnvironment.getApplication();
        // the service only fetches once the sign-in's resource load has finished
        SignedInMember.await(() -> com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.isResourcesLoaded(app));
        // Builds the service, runs its create step, then delivers one start command with flags 0
        // and start id 1.
        Robolectric.buildService(NotificationSyncService.class, new Intent(app, NotificationSyncService.class)).create().startCommand(0, 1);
    }

    @Test
    public void issuedBadgeIsShownAndAcknowledged() throws Exception {
        SignedInMember.signIn(server);
        String me = SignedInMember.profileId();
        issueStarTo(me);
        runSync();
        SignedInMember.await(() -> !shown().isEmpty() && !pending(me));
        // The newest notification is taken as the one the sync posted.
        Notification n = shown().get(shown().size() - 1);
        assertEquals("You received the Star badge", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertNotNull(n.contentIntent);
    }

    @Test
    public void duringLogoutPushesStayUnacknowledged() throws Exception {
        SignedInMember.signIn(server);
        String me = SignedInMember.profileId();
        issueStarTo(me);
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(RuntimeEnvironment.getApplication(), "com.ixteVo.spKeys.logoutStarted", true);
        // Counted before the sync, so the final comparison covers only what the sync might post.
        int before = shown().size();
        runSync();
        // No event marks a sync that did nothing. So the main looper is drained 40 times, 25 ms
        // apart, about one second in all, before checking.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(before, shown().size());
        // The badge push must still be queued on the server, unacknowledged.
        assertTrue(pending(me));
    }
}

package com.ixtevo.android.notify;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.services.CCFirebaseMessagingService;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push registration: the Firebase token FCM hands the device is the profile's SNSID on the server
 * and on the phone, from the sign-up on and again when FCM hands a new one; the push that clears
 * the app (type 15) is acted on only when it names this device's SNSID.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static CCFirebaseMessagingService fcm() {
        return Robolectric.buildService(CCFirebaseMessagingService.class).create().get();
    }

    /** The SNSID the server keeps for the signed-in member. */
    private String serverSnsId() throws Exception {
        String sid = GlobalCache.getInstance(app).getCurrentProfile().getSensitiveID();
        return new JSONObject(SignedInMember.post(server, "api/SensitiveProfile/GetASensitiveProfileByID",
                new JSONObject().put("SensitiveID", sid).toString())).optString("SNSID");
    }

    private static RemoteMessage cleanPush(String snsId) throws Exception {
        JSONObject push = new JSONObject().put("ID", "push-" + System.nanoTime()).put("ReceiverProfileID", SignedInMember.profileId())
                .put("NotificationType_2", 15).put("SNSID", snsId);
        Bundle data = new Bundle();
        data.putString("from", "ixtevo-sns");
        data.putString("default", push.toString());
        return new RemoteMessage(data);
    }

    @Test
    public void firebaseTokenIsTheSnsIdAndACleanPushActsOnlyOnThisDevice() throws Exception {
        // a new install: FCM hands the app its token before anyone signs in
        SignedInMember.reset(server);
        fcm().onNewToken("fcm-token-install");
        SignedInMember.signIn(server);
        assertEquals("fcm-token-install", serverSnsId());
        assertEquals("fcm-token-install", GlobalCache.getInstance(app).getCurrentProfile().getSNSID());

        fcm().onNewToken("fcm-token-renewed");
        SignedInMember.await(() -> "fcm-token-renewed".equals(serverSnsId()));
        assertEquals("fcm-token-renewed", GlobalCache.getInstance(app).reInitCurrentProfile().getSNSID());

        // a push for the member's other device leaves this one signed in; one for this device clears it
        fcm().onMessageReceived(cleanPush("fcm-token-install"));
        SignedInMember.await(() -> true);
        assertEquals(AppStates.STATE_HOME, AppStates.getCurrentAppState(app));
        fcm().onMessageReceived(cleanPush("fcm-token-renewed"));
        SignedInMember.await(() -> AppStates.getCurrentAppState(app) == AppStates.STATE_LOGIN);
    }
}

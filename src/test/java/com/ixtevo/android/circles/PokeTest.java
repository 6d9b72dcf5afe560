package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.dialog.StepsPokeFamBottomSheetDialogFragment;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.home.FamStepInformation;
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
 * A pokes B, a circle member with no steps today, from the poke sheet of B's step ranking row;
 * B, signing in on this phone, gets the poke as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PokeTest {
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

    @Test
    public void pokeFromTheStepRankingReachesTheMemberAsANotification() throws Exception {
        String emailA = "a-" + System.nanoTime() + "@example.com", emailB = "b-" + System.nanoTime() + "@example.com";
        // B's account comes from Carol's invitation; B invites A, sharing steps, and A's account accepts
        String carol = Circles.memberInvites(server, emailB, "Carol Jones", new JSONArray());
        String b = Circles.ask(server, "ActivityFamProfile/GetFamProfileList", new JSONObject().put("ProfileID", carol)).getJSONArray("FamProfileList").getJSONObject(0).getString("FamID");
        String a = Circles.ask(server, "SensitivePush/SendFriendRequestWithContact", new JSONObject().put("ProfileID", b).put("FamEmail", emailA)
                .put("FamType", 8).put("FamModules", new JSONArray().put(new JSONObject().put("ModuleID", "103")))).getString("pID");
        Circles.ask(server, "ActivityFamProfile/AcceptOrRejectFriendRequest", new JSONObject().put("ProfileID", a).put("FamID", b).put("Status", 3));

        // A: B's step information as the health tab's ranking row hands it to home's poke sheet (the
        // ranking stays hidden under Robolectric), then the sheet's challenge
        SignedInMember.signIn(server, emailA);
        MainActivity home = SignedInMember.openHome();
        FamStepInformation information = FamStepInformation.getList("[{\"EntityID\":\"" + b + "\",\"StepCount\":0}]").get(0);
        information.setFamProfile(new DBHelperFam(app).getProfileByProfileAndFamId(a, b));
        Bundle arguments = new Bundle();
        arguments.putParcelable("fam_step_information", information);
        StepsPokeFamBottomSheetDialogFragment[] sheet = {new StepsPokeFamBottomSheetDialogFragment()};
        sheet[0].setArguments(arguments);
        sheet[0].show(home.getSupportFragmentManager(), "");
        SignedInMember.await(() -> sheet[0].getView() != null);
        assertTrue(sheet[0].binding.nameTextView.isShown());
        sheet[0].binding.nameTextView.performClick();
        try {
            SignedInMember.await(() -> pending(b).length() == 1);
        } catch (AssertionError e) {
            StringBuilder logs = new StringBuilder();
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
                if (item.type >= android.util.Log.WARN) logs.append(item.tag).append(": ").append(item.msg).append(item.throwable == null ? "" : " " + item.throwable).append('\n');
            }
            throw new AssertionError("no poke reached the server; warnings:\n" + logs);
        }

        // B signs in on this phone; the poke's push becomes a notification
        Circles.signOut(home);
        InviteAndAcceptTest.signUp(emailB, "Member B");
        Bundle data = new Bundle();
        data.putString("from", "ixtevo-sns");
        data.putString("default", pending(b).getJSONObject(0).toString());
        Robolectric.buildService(CCFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SignedInMember.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        String told = shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE) + " " + shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)
                + " " + shown.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        assertTrue(told, told.contains(app.getString(R.string.pokes_to_walk, "Test Member")));
    }

    private JSONArray pending(String receiver) throws Exception {
        return new JSONObject(SignedInMember.post(server, "api/SNS/GetNotAckPushNotifications", new JSONObject().put("ReceiverProfileID", receiver)
                .put("RetrievingNotificationTypes", new JSONArray().put(46)).toString())).getJSONArray("PushNotificationList");
    }
}

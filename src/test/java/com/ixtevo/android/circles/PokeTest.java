package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.NotificationLauncher;
import com.ixtevo.android.controlers.home.StepsPokeFeedbackDialog;
import com.ixtevo.android.controlers.home.dialog.StepsPokeFamBottomSheetDialogFragment;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.services.CCFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixtevo.android.models.home.FamStepInformation;
import com.ixtevo.stubserver.StubServer;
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
 * A member pokes Ann, a circle member with no steps today, from the poke sheet of her step ranking
 * row: Ann's phone shows the poke, and its tap opens the poke's feedback.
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
    public void pokeFromTheStepSheetReachesTheMemberWhoseTapOpensItsFeedback() throws Exception {
        String email = "a-" + System.nanoTime() + "@example.com", emailAnn = "ann-" + System.nanoTime() + "@example.com";
        String ann = Circles.memberInvites(server, email, "Ann Walker", new JSONArray().put(new JSONObject().put("ModuleID", "103")), emailAnn);
        Circles.ask(server, "Profile/SaveActivityProfile", new JSONObject().put("ProfileID", ann).put("Sex", 2)); // as her own phone saved it
        SignedInMember.signIn(server, email);
        String me = SignedInMember.profileId();
        MainActivity home = SignedInMember.openHome();
        DBHelperFam fams = new DBHelperFam(app);

        // Ann's step information as the health tab's ranking row hands it to home's poke sheet (the
        // ranking stays hidden under Robolectric), then the sheet's challenge
        FamStepInformation information = FamStepInformation.getList("[{\"EntityID\":\"" + ann + "\",\"StepCount\":0}]").get(0);
        information.setFamProfile(fams.getProfileByProfileAndFamId(me, ann));
        Bundle arguments = new Bundle();
        arguments.putParcelable("fam_step_information", information);
        StepsPokeFamBottomSheetDialogFragment[] sheet = {new StepsPokeFamBottomSheetDialogFragment()};
        sheet[0].setArguments(arguments);
        sheet[0].show(home.getSupportFragmentManager(), "");
        SignedInMember.await(() -> sheet[0].getView() != null);
        assertTrue(sheet[0].binding.nameTextView.isShown());
        sheet[0].binding.nameTextView.performClick();
        SignedInMember.await(() -> pending(ann).length() == 1);

        // Ann signs in on this phone; FCM hands it the queued push: the poke shows, and its tap opens its feedback
        Circles.signOut(home);
        Circles.signInWithCode(server, emailAnn);
        Bundle message = new Bundle();
        message.putString("from", "ixtevo-sns");
        message.putString("default", pending(ann).getJSONObject(0).toString());
        Robolectric.buildService(CCFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String pokes = app.getString(R.string.pokes_to_walk, "Test Member");
        Notification[] poke = new Notification[1];
        SignedInMember.await(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains(pokes)) poke[0] = n;
            return poke[0] != null;
        });
        Intent tap = shadowOf(poke[0].contentIntent).getSavedIntent();
        assertEquals(NotificationLauncher.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(NotificationLauncher.class, tap).setup();
        StepsPokeFeedbackDialog feedback = (StepsPokeFeedbackDialog) Circles.start(StepsPokeFeedbackDialog.class);
        assertTrue(SignedInMember.shows(feedback.binding.getRoot(), pokes));
    }

    private JSONArray pending(String receiver) throws Exception {
        return new JSONObject(SignedInMember.post(server, "api/SNS/GetNotAckPushNotifications", new JSONObject().put("ReceiverProfileID", receiver)
                .put("RetrievingNotificationTypes", new JSONArray().put(46)).toString())).getJSONArray("PushNotificationList");
    }
}

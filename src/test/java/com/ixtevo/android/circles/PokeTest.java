/*
 * Robolectric test of a step poke passing between two members on one device through a local stub
 * server. The test creates Ann on the server with a shared module, signs the other member in,
 * saves and uploads 5000 steps so the step card has a ranking, then opens the poke sheet from
 * Ann's row and pokes her. It waits until the server holds one pending push of type 46 for Ann,
 * signs out, signs Ann in, and hands that push to the Firebase messaging service as a remote
 * message. The posted notification is then found by its text and its tap is replayed through
 * NotificationLauncher to reach the feedback dialog.
 */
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
import android.view.View;
import androidx.fragment.app.Fragment;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.NotificationLauncher;
import com.ixtevo.android.controlers.home.StepsPokeFeedbackDialog;
import com.ixtevo.android.controlers.home.dialog.StepsPokeFamBottomSheetDialogFragment;
import com.ixtevo.android.controlers.common.adapters.viewHolders.StepsHolder;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.health.HealthTestSupport;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.android.services.CCFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.Date;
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
        // Ann is made with module 103 shared and her own address, kept so she can sign in on this
        // phone later.
        String ann = Circles.memberInvites(server, email, "Ann Walker", new JSONArray().put(new JSONObject().put("ModuleID", "103")), emailAnn);
        Circles.ask(server, "Profile/SaveActivityProfile", new JSONObject().put("ProfileID", ann).put("Sex", 2)); // as her own phone saved it
        SignedInMember.signIn(server, email);
        String me = SignedInMember.profileId();
        // today's steps, as the phone's step service keeps and uploads them
        StepInformation steps = new StepInformation(me, new Date());
        steps.setSteps(5000);
        // Saved on the device, then synced, so both the phone and the server hold today's 5000
        // steps before home opens.
        StepsHelper.saveStepInformation(app, steps, true);
        StepsHelper.syncSteps(app, steps);
        MainActivity home = SignedInMember.openHome();

        // home's Health tab: Ann's row of the step card's ranking opens the poke sheet, then its challenge
        FragmentMyHealth health = HealthTestSupport.openHealthTab(home);
        View[] row = new View[1];
        // The row is looked up again on each poll because the step card is scrolled to and bound
        // asynchronously; it is matched by Ann's first name.
        SignedInMember.await(() -> (row[0] = rankRow((StepsHolder) HealthTestSupport.scrollTo(health, StepsHolder.class), "Ann")) != null);
        row[0].performClick();
        StepsPokeFamBottomSheetDialogFragment[] sheet = new StepsPokeFamBottomSheetDialogFragment[1];
        // The sheet counts as ready only once its view exists, since its binding is used right
        // after.
        SignedInMember.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof StepsPokeFamBottomSheetDialogFragment) sheet[0] = (StepsPokeFamBottomSheetDialogFragment) f;
            return sheet[0] != null && sheet[0].getView() != null;
        });
        assertTrue(sheet[0].binding.nameTextView.isShown());
        sheet[0].binding.nameTextView.performClick();
        // Exactly one pending type-46 entry for Ann after the click shows the poke was queued for
        // her.
        SignedInMember.await(() -> pending(ann).length() == 1);

        // Ann signs in on this phone; FCM hands it the queued push: the poke shows, and its tap opens its feedback
        Circles.signOut(home);
        Circles.signInWithCode(server, emailAnn);
        Bundle message = new Bundle();
        // The bundle imitates a delivered message: a sender under "from" and the queued push's
        // JSON under "default", taken from the server.
        message.putString("from", "ixtevo-sns");
        message.putString("default", pending(ann).getJSONObject(0).toString());
        Robolectric.buildService(CCFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String pokes = app.getString(R.string.pokes_to_walk, "Test Member");
        Notification[] poke = new Notification[1];
        SignedInMember.await(() -> {
            // EXTRA_TEXT may be null; String.valueOf turns it into "null", so notifications
            // without text are skipped instead of throwing.
            for (Notification n : shadowOf(manager).getAllNotifications()) if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains(pokes)) poke[0] = n;
            return poke[0] != null;
        });
        // The pending intent's saved intent is the tap; building NotificationLauncher with it is
        // expected to start the feedback dialog.
        Intent tap = shadowOf(poke[0].contentIntent).getSavedIntent();
        assertEquals(NotificationLauncher.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(NotificationLauncher.class, tap).setup();
        StepsPokeFeedbackDialog feedback = (StepsPokeFeedbackDialog) Circles.start(StepsPokeFeedbackDialog.class);
        assertTrue(SignedInMember.shows(feedback.binding.getRoot(), pokes));
    }

    /** The shown row of the step card's ranking that names the member (by first name), or null. */
    private static View rankRow(StepsHolder card, String name) {
        // Only shown children count, so a hidden row still holding an old name is not matched.
        for (int i = 0; i < card.rankList.getChildCount(); i++) {
            View row = card.rankList.getChildAt(i);
            if (row.isShown() && SignedInMember.shows(row, name)) return row;
        }
        return null;
    }

    private JSONArray pending(String receiver) throws Exception {
        return new JSONObject(SignedInMember.post(server, "api/SNS/GetNotAckPushNotifications", new JSONObject().put("ReceiverProfileID", receiver)
                .put("RetrievingNotificationTypes", new JSONArray().put(46)).toString())).getJSONArray("PushNotificationList");
    }
}

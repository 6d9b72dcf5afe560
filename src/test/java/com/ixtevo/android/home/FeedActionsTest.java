/*
 * Robolectric tests of what a member can do to posts from a card in home's feed, run against a
 * stub server that start launches and signs a member into before each test, and that stop shuts
 * down after it. The first test seeds one of the member's own statuses and one public post by
 * someone else. It then drives the single feedDeleteBtn, whose label depends on who owns the card,
 * and checks each removal both on screen and in the server's profile feed. The two report tests
 * host ReportPostDialog in a bare AppCompatActivity and recreate that activity, checking that the
 * dialog keeps its post and still shows the success toast. Seeding, waiting and finding cards are
 * done by SignedInMember, HomeFeedTest and FeedSearchTest.
 */
package com.ixtevo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.dialog.ReportPostDialog;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Feed actions from a card's options panel: hide another's post, delete one's own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FeedActionsTest {
    /**
     * A new server for each test; every request and seed in a test goes to it.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Answers the server's raw profile-feed response for the given profile id; callers search it
     * with contains, so a post counts as gone once its text is absent from the response.
     */
    private String feedsOf(String me) throws Exception {
        return SignedInMember.post(server, "api/ProfileFeed/GetProfileFeeds", "{\"ProfileID\":\"" + me + "\"}");
    }

    @Test
    public void hideAnothersPostAndDeleteOwnFromTheOptionsPanel() throws Exception {
        // The signed-in member's id, read from GlobalCache after signIn, so the status saved next
        // belongs to that member and feedsOf asks for that member's feed.
        String me = GlobalCache.getInstance(RuntimeEnvironment.getApplication()).getCurrentProfile().getProfileID();
        // Status s6 is owned by the member, so its options panel offers Delete, while s5, seeded
        // next as another's public post, offers Hide.
        SignedInMember.post(server, "api/ProfileStatus/SaveProfileStatus", "{\"ProfileStatusID\":\"s6\",\"ProfileID\":\"" + me
                + "\",\"sharingType\":1,\"StatusText\":\"My first steps\"}");
        HomeFeedTest.seedPublicPost(server, "s5", "Morning swim");
        MainActivity home = SignedInMember.openHome();
        RecyclerView list = SignedInMember.feedShowing(home, "Morning swim");

        // card throws unless a laid-out child of the list shows the text, so feedShowing must
        // first have put the post on screen.
        FeedSearchTest.card(list, "Morning swim").findViewById(R.id.btnOption).performClick();
        // One button serves both actions; its label is read right after the options tap to tell
        // Hide from Delete.
        assertEquals("Hide", home.binding.feedDeleteBtn.getText().toString());
        // The click is held back until the panel's button is actually shown.
        SignedInMember.await(home.binding.feedDeleteBtn::isShown);
        home.binding.feedDeleteBtn.performClick();
        // Both the server and the list must lose the post, so a change made only on screen, or
        // only on the server, fails the wait.
        SignedInMember.await(() -> !feedsOf(me).contains("Morning swim") && !SignedInMember.shows(list, "Morning swim"));
        // The own status may reach the visible cards only after the hidden card leaves, so the
        // test waits for it before card looks it up.
        SignedInMember.await(() -> SignedInMember.shows(list, "My first steps"));

        FeedSearchTest.card(list, "My first steps").findViewById(R.id.btnOption).performClick();
        assertEquals("Delete", home.binding.feedDeleteBtn.getText().toString());
        SignedInMember.await(home.binding.feedDeleteBtn::isShown);
        home.binding.feedDeleteBtn.performClick();
        SignedInMember.await(() -> !feedsOf(me).contains("My first steps") && !SignedInMember.shows(list, "My first steps"));
    }

    /** The report dialog, recreated with its screen (the phone turned), still reports the same post. */
    @Test
    public void reportDialogKeepsItsPostWhenRecreated() {
        // A plain AppCompatActivity, set up through create, start and resume, is enough to host
        // the dialog; no home screen or server data is used.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ReportPostDialog.showReportDialog(screen.get().getSupportFragmentManager(), "s5", true, null);
        // The dialog's fragment transaction runs on the main looper, so idling commits it before
        // the screen is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one, whose fragment manager restores the
        // dialog; get() afterwards answers the new activity.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ReportPostDialog dialog = (ReportPostDialog) screen.get().getSupportFragmentManager().findFragmentByTag(ReportPostDialog.TAG);
        assertEquals("s5", dialog.feedId);
        // The title is only checked to end with the report_post string, so any prefix the dialog
        // adds is allowed.
        assertTrue(dialog.binding.title.getText().toString().endsWith(RuntimeEnvironment.getApplication().getString(R.string.report_post)));
    }

    /** A report answered after the screen was turned (its dialog rebuilt meanwhile) is still told, without a crash. */
    @Test
    public void reportAnsweredAfterTheScreenTurnedIsTold() throws Exception {
        HomeFeedTest.seedPublicPost(server, "s5", "Morning swim");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // A one-element array lets the lambda record the callback; the test passes only if the
        // callback runs after recreation.
        boolean[] reported = new boolean[1];
        ReportPostDialog.showReportDialog(screen.get().getSupportFragmentManager(), "s5", true, id -> reported[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        ReportPostDialog dialog = (ReportPostDialog) screen.get().getSupportFragmentManager().findFragmentByTag(ReportPostDialog.TAG);
        assertTrue(dialog.binding.reportButton.isShown());
        dialog.binding.reportButton.performClick();
        // The screen is recreated straight after the tap, before the server has answered, so the
        // answer reaches a rebuilt dialog.
        screen.recreate();
        SignedInMember.await(() -> reported[0]);
        // The latest toast must be the report_successful string, read from the application's
        // resources.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.report_successful), ShadowToast.getTextOfLatestToast());
    }
}

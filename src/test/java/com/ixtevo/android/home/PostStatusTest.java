/*
 * Robolectric test of posting a status from the home screen, against a stub server that is started
 * and signed into before each test and stopped after it. Both tests enter the share screen through
 * the same helper, openShare. A text status posted to circles must reach the server's feeds as a
 * status entry, without its plain text, and must show in plain in the member's live feed. Pressing
 * Next with no text must show a toast and leave the screen without a circle step.
 */
package com.ixtevo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Posting a status from home: to the chosen circles, kept on the server and shown in the feed; an empty status is refused. */
@RunWith(RobolectricTestRunner.class)
public class PostStatusTest {
    private StubServer server;
    /**
     * Set after sign-in. It is used both to read recorded activity starts and to read string
     * resources.
     */
    private Application app;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Taps the live feed's post button, checks that the recorded intent names the share screen,
     * then builds that screen from the intent. It returns only after awaitPostBox returns.
     */
    private StatusShareActivityNew openShare(MainActivity home) {
        home.liveFeedFragment.getView().findViewById(R.id.btnPost).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(StatusShareActivityNew.class.getName(), share.getComponent().getClassName());
        StatusShareActivityNew activity = Robolectric.buildActivity(StatusShareActivityNew.class, share).setup().get();
        SignedInMember.awaitPostBox(activity);
        return activity;
    }

    @Test
    public void textStatusToCirclesIsKeptAndShownInTheFeed() throws Exception {
        MainActivity home = SignedInMember.openHome();
        StatusShareActivityNew share = openShare(home);
        ((EditText) share.getShareStatusFragment().binding.recycler.findViewById(R.id.statusEditText)).setText("Family picnic on Sunday");
        // Next leads from the text step to circle choice.
        share.getShareStatusFragment().binding.btnNext.performClick();
        // Posts only once the circle fragment exists and holds more than one item group.
        SignedInMember.await(() -> share.getSelectCircleFragment() != null && share.getSelectCircleFragment().getItemGroups().size() > 1);
        share.getSelectCircleFragment().binding.btnPost.performClick();
        // Posting closes the share screen, and the wait ends when it is finishing.
        SignedInMember.await(share::isFinishing);

        String me = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        // Polls the member's feeds until an entry with FeedType 2 appears, as the posted status.
        SignedInMember.await(() -> SignedInMember.post(server, "api/ProfileFeed/GetProfileFeeds", "{\"ProfileID\":\"" + me + "\"}")
                .contains("\"FeedType\":2"));
        // the text is kept encrypted on the server; the member's feed shows it in plain
        assertFalse(SignedInMember.post(server, "api/ProfileFeed/GetProfileFeeds", "{\"ProfileID\":\"" + me + "\"}")
                .contains("Family picnic on Sunday"));
        // This is the home screen's own feed list, not the share screen's.
        View feedList = home.liveFeedFragment.getView().findViewById(R.id.feedRecyclerView);
        SignedInMember.await(() -> {
            if (SignedInMember.shows(feedList, "Family picnic on Sunday")) return true;
            // the feed drops a pull while a load still runs, so the member pulls again
            if (!home.liveFeedFragment.isLoading()) home.liveFeedFragment.onRefresh();
            return false;
        });
    }

    @Test
    public void emptyStatusIsRefused() {
        StatusShareActivityNew share = openShare(SignedInMember.openHome());
        // Next is pressed with the status text still empty.
        share.getShareStatusFragment().binding.btnNext.performClick();
        SignedInMember.await(() -> true);
        assertEquals(app.getString(R.string.you_have_not_shared_anything_yet), ShadowToast.getTextOfLatestToast());
        // No circle step was created, so the empty post stopped at the text step.
        assertTrue(share.getSelectCircleFragment() == null);
    }
}

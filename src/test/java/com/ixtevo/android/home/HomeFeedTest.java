/*
 * Robolectric test of the home screen's live feed and pinning, against a stub server that is
 * started and signed into before each test and stopped after it. The test seeds another member's
 * public post on the server and checks that the live feed shows it. It then pins the post through
 * the feed's options and waits until the server's pinned feeds hold it. Last, it opens the pinned
 * list from the drawer and waits for the post to show there.
 */
package com.ixtevo.android.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home: the live feed shows what the server holds; a feed's options pin it, and the pinned list finds it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Shared by setup, the test and teardown; each test gets a server of its own.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        // Sign-in is given the server, so the server must be started first.
        SignedInMember.signIn(server);
    }

    @After
    public void stop() {
        // Runs in @After, so the server is stopped even when the test fails.
        server.stop();
    }

    /** Another member's public post, stored on the server. */
    static void seedPublicPost(StubServer server, String id, String text) throws Exception {
        // The body is built by joining strings, so id and text must hold no quotes or backslashes.
        // With id "s2", the author profile becomes "other-s2", which is not the signed-in member.
        SignedInMember.post(server, "api/ProfileStatus/SaveProfileStatus", "{\"ProfileStatusID\":\"" + id + "\",\"ProfileID\":\"other-" + id
                + "\",\"sharingType\":5,\"StatusText\":\"" + text + "\",\"HashTags\":[\"walk\"],"
                + "\"SourceProfileInfo\":{\"ID\":\"other-" + id + "\",\"Type\":2,\"Name\":\"Ann Walker\"}}");
    }

    @Test
    public void pinnedFeedIsFoundAmongThePinned() throws Exception {
        seedPublicPost(server, "s2", "Stretching before the run");
        MainActivity home = SignedInMember.openHome();
        // home opens with its five tabs on the live feed, which shows the server's public post
        assertEquals(5, home.pagerAdapter.getCount());
        assertEquals(0, home.binding.pager.getCurrentItem());
        View feedList = SignedInMember.feedShowing(home, "Stretching before the run");
        ProfileFeed feed = null;
        // The post is matched by its timeline log ID, which equals the seeded ProfileStatusID. If
        // nothing matches, feed stays null and the next line throws.
        for (ProfileFeed f : home.liveFeedFragment.getFeedAdapter().feeds) if ("s2".equals(f.getTimeLineLogID())) feed = f;

        // The member whose pinned feeds are queried below is taken from the feed's target profile.
        String me = feed.getTargetProfileID();
        home.onFeedOptionSelected(feed);
        assertEquals(View.VISIBLE, home.binding.saveSection.getVisibility());
        home.binding.feedSaveBtn.performClick();
        // The pin is not checked at once: the server's pinned feeds are polled until they hold the
        // post's text.
        SignedInMember.await(() -> SignedInMember.post(server, "api/ProfileFeed/GetProfilePinedFeeds", "{\"ProfileID\":\"" + me + "\"}")
                .contains("Stretching before the run"));

        // the drawer's saved items open the pinned list
        SignedInMember.tapDrawerEntry(home, R.id.navSaveItems);
        // Robolectric records the drawer's intent instead of starting the screen, so the test
        // reads the intent and builds the screen from it.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PinnedFeedListActivity.class.getName(), open.getComponent().getClassName());
        PinnedFeedListActivity pinned = Robolectric.buildActivity(PinnedFeedListActivity.class, open).setup().get();
        // The pinned list fills from the server after setup, so its text is awaited rather than
        // checked once.
        SignedInMember.await(() -> SignedInMember.shows(pinned.binding.recyclerView, "Stretching before the run"));
    }
}

package com.ixtevo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.stubserver.StubServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /** Another member's public post, stored on the server. */
    static void seedPublicPost(StubServer server, String id, String text) throws Exception {
        post(server, "api/ProfileStatus/SaveProfileStatus", "{\"ProfileStatusID\":\"" + id + "\",\"ProfileID\":\"other-" + id
                + "\",\"sharingType\":5,\"StatusText\":\"" + text + "\",\"HashTags\":[\"walk\"],"
                + "\"SourceProfileInfo\":{\"ID\":\"other-" + id + "\",\"Type\":2,\"Name\":\"Ann Walker\"}}");
    }

    static String post(StubServer server, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Starts the app from the launcher; a signed-in member lands on home. */
    static MainActivity openHome() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(AnimatedLoginActivity.class, launch).create();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void pinnedFeedIsFoundAmongThePinned() throws Exception {
        seedPublicPost(server, "s2", "Stretching before the run");
        MainActivity home = openHome();
        // home opens with its five tabs on the live feed, which shows the server's public post
        assertEquals(5, home.pagerAdapter.getCount());
        assertEquals(0, home.binding.pager.getCurrentItem());
        View feedList = home.liveFeedFragment.getView().findViewById(R.id.feedRecyclerView);
        SignedInMember.await(() -> shows(feedList, "Stretching before the run"));
        ProfileFeed feed = null;
        for (ProfileFeed f : home.liveFeedFragment.getFeedAdapter().feeds) if ("s2".equals(f.getTimeLineLogID())) feed = f;

        String me = feed.getTargetProfileID();
        home.onFeedOptionSelected(feed);
        assertEquals(View.VISIBLE, home.binding.saveSection.getVisibility());
        home.binding.feedSaveBtn.performClick();
        SignedInMember.await(() -> post(server, "api/ProfileFeed/GetProfilePinedFeeds", "{\"ProfileID\":\"" + me + "\"}")
                .contains("Stretching before the run"));

        // the drawer's saved items open the pinned list
        home.binding.homeDrawerBody.getRoot().findViewById(R.id.navSaveItems).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PinnedFeedListActivity.class.getName(), open.getComponent().getClassName());
        PinnedFeedListActivity pinned = Robolectric.buildActivity(PinnedFeedListActivity.class, open).setup().get();
        SignedInMember.await(() -> shows(pinned.binding.recyclerView, "Stretching before the run"));
    }
}

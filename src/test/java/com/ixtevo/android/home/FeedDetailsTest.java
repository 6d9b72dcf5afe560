package com.ixtevo.android.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.FeedDetailsActivity;
import com.ixtevo.android.controlers.home.LogoutActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A feed's details: tapping a live-feed card opens the post with the comments the server holds on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone-sized screen: the post and its comment both fit
public class FeedDetailsTest {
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

    @Test
    public void tappedCardOpensThePostWithItsComments() throws Exception {
        HomeFeedTest.seedPublicPost(server, "s8", "Yoga in the park");
        SignedInMember.post(server, "api/Feelings/AddFeelings", "{\"SourceID\":\"s8\",\"ProfileID\":\"other-c1\",\"FeelingsType\":1,"
                + "\"SharingType\":5,\"CommentText\":\"Lovely spot\",\"SourceProfileInfo\":{\"ID\":\"other-c1\",\"Type\":2,\"Name\":\"Cy Lee\"}}");
        MainActivity home = SignedInMember.openHome();
        RecyclerView feedList = SignedInMember.feedShowing(home, "Yoga in the park");

        FeedSearchTest.card(feedList, "Yoga in the park").performClick();
        FeedDetailsActivity details = (FeedDetailsActivity) SignedInMember.follow(FeedDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        SignedInMember.await(() -> SignedInMember.shows(screen, "Yoga in the park") && SignedInMember.shows(screen, "Lovely spot"));
    }

    /** After the member logs out, a post notification's tap (the post's ids, no TimelineLog) opens the details, which close without a crash. */
    @Test
    public void postTapWithNobodySignedInClosesTheDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LogoutActivity.startFromContext(app, 1);
        SignedInMember.follow(LogoutActivity.class);
        SignedInMember.await(() -> GlobalCache.getInstance(app).getCurrentProfile() == null);

        // a crash on the main thread reaches its uncaught-exception handler (on a phone, the app dies)
        Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            Intent tap = new Intent(app, FeedDetailsActivity.class).putExtra("SourceID", "s8").putExtra("OwnerID", "other-c1");
            FeedDetailsActivity details = Robolectric.buildActivity(FeedDetailsActivity.class, tap).setup().get();
            SignedInMember.await(details::isFinishing);
            // the screen's work on other threads comes back to the main thread: two seconds for it
            long until = System.currentTimeMillis() + 2000;
            SignedInMember.await(() -> System.currentTimeMillis() > until);
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        if (crash[0] != null) throw new AssertionError("the details screen crashed", crash[0]);
    }
}

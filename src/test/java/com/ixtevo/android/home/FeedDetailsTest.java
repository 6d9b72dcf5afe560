package com.ixtevo.android.home;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.FeedDetailsActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}

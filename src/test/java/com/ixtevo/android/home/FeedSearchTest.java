/*
 * Robolectric test of hashtag search, started from a card in home's live feed and run against a
 * stub server that start launches and signs a member into before each test, and that stop shuts
 * down after it. The test saves two public posts, only one of which has a hashtag in its text. It
 * taps the first clickable span on that card, follows the activity the span starts, and checks
 * that the search list shows the tagged post but not the other one. The card helper here is also
 * used by other tests in this package to find a card by its text.
 */
package com.ixtevo.android.home;

import static org.junit.Assert.assertFalse;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.FeedSearchActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search: a hashtag tapped on a live-feed card opens the search screen with the posts the server tags so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FeedSearchTest {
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

    /** The card of the live feed that shows the text. */
    static View card(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (SignedInMember.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        // Throws AssertionError rather than answering null, so a missing card fails the test with
        // the text it looked for.
        throw new AssertionError("no card shows " + text);
    }

    @Test
    public void hashTagOnACardFindsTheTaggedPosts() throws Exception {
        // Post s4 is tagged "food" rather than "walk", so it is the post the search must leave
        // out.
        SignedInMember.post(server, "api/ProfileStatus/SaveProfileStatus", "{\"ProfileStatusID\":\"s4\",\"ProfileID\":\"other-s4\","
                + "\"sharingType\":5,\"StatusText\":\"Lunch salad\",\"HashTags\":[\"food\"],"
                + "\"SourceProfileInfo\":{\"ID\":\"other-s4\",\"Type\":2,\"Name\":\"Bo Cook\"}}");
        // The "#walk" in s3's status text is what the card turns into a clickable span.
        HomeFeedTest.seedPublicPost(server, "s3", "Evening #walk by the river");
        MainActivity home = SignedInMember.openHome();
        RecyclerView feedList = SignedInMember.feedShowing(home, "Evening #walk");

        TextView status = card(feedList, "Evening #walk").findViewById(R.id.txtStatus_location);
        Spanned text = (Spanned) status.getText();
        // The first ClickableSpan of the status text is clicked, so the test relies on the hashtag
        // being the card's first span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(status);

        FeedSearchActivity search = (FeedSearchActivity) SignedInMember.follow(FeedSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.feedRecyclerView);
        SignedInMember.await(() -> SignedInMember.shows(found, "Evening #walk"));
        // The untagged post must be absent even after the tagged one has shown, so a search that
        // lists every post fails.
        assertFalse(SignedInMember.shows(found, "Lunch salad"));
    }
}

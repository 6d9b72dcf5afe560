/*
 * Sets a feeling on a post that Posting.homeWithPost sets up under the id f1, checks it in the
 * post's feelings sheet, then takes it back. The first tap on the row's feelings placeholder opens
 * the panel of choices, and the second tap, once a feeling is set, removes it. The server's record
 * through Posting.feelingsOf is checked after each change.
 */
package com.ixtevo.android.posting;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feeling on a feed post: picked from the row's feelings panel, listed in the post's feelings sheet, undone from the row. */
@RunWith(RobolectricTestRunner.class)
public class FeelingTest {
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
    public void feelingIsKeptListedAndUndone() throws Exception {
        MainActivity home = Posting.homeWithPost(server, "f1", "First 10k run done");
        Posting.feed(home).findViewById(R.id.feelingsPlaceHolder).performClick();
        // The panel belongs to the live feed fragment's view, not to the row.
        ViewGroup panel = home.liveFeedFragment.getView().findViewById(R.id.feelingsLayout);
        ViewGroup choices = panel.findViewById(R.id.feelingsContainer);
        // The panel must be visible and filled with choices before one can be picked.
        SignedInMember.await(() -> panel.getVisibility() == View.VISIBLE && choices.getChildCount() > 0);
        // Takes the first choice, since the test checks only the count, not which feeling.
        choices.getChildAt(0).performClick();
        SignedInMember.await(() -> Posting.feelingsOf(server, "f1").contains("\"FeelingsCount\":1"));

        // the post's feelings sheet lists the member's feeling
        Posting.feed(home).findViewById(R.id.recentlyLikeTextView).performClick();
        // The sheet is looked up among the fragments of the feed fragment's parent manager. It
        // counts once its view exists and its list shows the name Test Member.
        SignedInMember.await(() -> home.liveFeedFragment.getParentFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FeelingsListInPostDialog && f.getView() != null
                        && SignedInMember.shows(f.getView().findViewById(R.id.list_recyclerView), "Test Member")));

        Posting.feed(home).findViewById(R.id.feelingsPlaceHolder).performClick();
        SignedInMember.await(() -> Posting.feelingsOf(server, "f1").contains("\"FeelingsCount\":0"));
        // The list itself must be empty, not only the count.
        assertTrue(Posting.feelingsOf(server, "f1").contains("\"FeelingsList\":[]"));
    }
}

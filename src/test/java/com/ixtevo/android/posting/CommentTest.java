/*
 * Opens home on a post that Posting.homeWithPost sets up under the id c1, writes a comment in the
 * comments sheet, and deletes it again. Each step is checked first on the server through
 * Posting.feelingsOf for that post, then in the sheet's recycler. The test ends on the adapter's
 * single empty row.
 */
package com.ixtevo.android.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comments on a feed post: written in the comments sheet, kept on the server, deleted from the sheet. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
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
    public void commentIsKeptThenDeleted() throws Exception {
        MainActivity home = Posting.homeWithPost(server, "c1", "Morning walk by the lake");
        // the row's comment box opens the comments sheet over home
        Posting.feed(home).findViewById(R.id.textSender).performClick();
        CommentsPreviewDialog[] sheet = new CommentsPreviewDialog[1];
        // The sheet is found by its fragment tag, and its textSender must also be set before its
        // edit text can be used.
        SignedInMember.await(() -> (sheet[0] = (CommentsPreviewDialog) home.getSupportFragmentManager()
                .findFragmentByTag("CommentsPreviewDialog")) != null && sheet[0].textSender != null);

        sheet[0].textSender.getFeedbackEditText().setText("Lovely view!");
        sheet[0].textSender.findViewById(R.id.commentSendButton).performClick();
        // The server's record of the post must carry the comment text before the count is checked.
        SignedInMember.await(() -> Posting.feelingsOf(server, "c1").contains("Lovely view!"));
        assertTrue(Posting.feelingsOf(server, "c1").contains("\"CommentCount\":1"));
        SignedInMember.await(() -> SignedInMember.shows(sheet[0].commentsRecycler, "Lovely view!"));

        // With a single comment, the first delete view in the recycler belongs to it.
        View delete = sheet[0].commentsRecycler.findViewById(R.id.txtReportDelete);
        delete.performClick();
        SignedInMember.await(() -> Posting.feelingsOf(server, "c1").contains("\"CommentCount\":0"));
        SignedInMember.await(() -> !SignedInMember.shows(sheet[0].commentsRecycler, "Lovely view!"));
        // the last comment gone, the sheet shows its empty row
        assertEquals(1, sheet[0].commentsAdapter.getItemCount());
        // View type 2 is the type of that empty row.
        assertEquals(2, sheet[0].commentsAdapter.getItemViewType(0));
    }
}

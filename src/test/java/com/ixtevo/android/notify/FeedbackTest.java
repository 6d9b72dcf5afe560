/*
 * Robolectric tests of the feedback screens, run against a stub server that is started and signed
 * into before each test and stopped after it. One test fills in the add screen as a suggestion and
 * waits until the server's feedback query returns the text. It then refreshes the second tab and
 * checks the single row. The other test seeds feedback under a different profile, opens it from
 * the first tab and up-votes it, then checks the server's up-vote list and count. Both tests reach
 * the feedback screen through openFeedback.
 */
package com.ixtevo.android.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.AddEditFeedBackActivity;
import com.ixtevo.android.controlers.home.FeedBackActivity;
import com.ixtevo.android.controlers.home.FragmentFeedBack;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.VoteFeedBackActivity;
import com.ixtevo.android.models.home.FeedBack;
import com.ixtevo.android.controlers.common.adapters.CommonTabAdapter;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback: a suggestion written on the add screen reaches the server and is listed under "My feedbacks"; another's is voted. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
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
    public void suggestionPostedIsListedBack() throws Exception {
        String me = SignedInMember.profileId();
        FeedBackActivity feedback = openFeedback();
        feedback.findViewById(R.id.addFeedbackFAB).performClick();
        AddEditFeedBackActivity add = (AddEditFeedBackActivity) SignedInMember.follow(AddEditFeedBackActivity.class);
        add.feedbackTypeGroup.check(R.id.suggestionRadioButton);
        add.feedbackEditText.setText("Please add a dark theme");
        add.saveTextView.performClick();
        // Waiting on the server first keeps the tab's refresh from running before the save has
        // landed. The query filters on this member's own ProfileID.
        SignedInMember.await(() -> SignedInMember.post(server, "api/AppFeedback/GetAppFeedbacks",
                "{\"ProfileID\":\"" + me + "\",\"Fq_String\":\"ProfileID : " + me + "\"}").contains("Please add a dark theme"));

        FragmentFeedBack mine = (FragmentFeedBack) ((CommonTabAdapter) feedback.viewPager.getAdapter()).fragments.get(1);
        mine.onRefresh();
        // Exactly size 1 is awaited, not merely a non-empty list, so a stray extra row for this
        // member fails the test.
        SignedInMember.await(() -> mine.adapter.feedbackList != null && mine.adapter.feedbackList.size() == 1);
        assertEquals("Please add a dark theme", mine.adapter.feedbackList.get(0).getDetails());
        // Checking the suggestion radio button is expected to store feedback type 1.
        assertEquals(1, mine.adapter.feedbackList.get(0).getFeedbackType());
    }

    /** Another member's feedback shows under "Trending"; voting it there reaches the server as this member's up-vote. */
    @Test
    public void trendingFeedbackIsVoted() throws Exception {
        String me = SignedInMember.profileId();
        FeedBack theirs = new FeedBack();
        theirs.setCreated(new java.util.Date());
        theirs.setModified(new java.util.Date());
        theirs.setDetails("Step reminders please");
        theirs.setFeedbackType(1);
        // The nanoTime suffix gives a profile id other than the member's, so the seeded feedback
        // belongs to someone else and can be voted on.
        theirs.setProfileID("other-" + System.nanoTime());
        theirs.setStatus(1);
        theirs.setVotes(1);
        SignedInMember.post(server, "api/Entity/SaveEntityLight", theirs.getEntityLight().getJSon());

        FeedBackActivity feedback = openFeedback();
        FragmentFeedBack trending = (FragmentFeedBack) ((CommonTabAdapter) feedback.viewPager.getAdapter()).fragments.get(0);
        SignedInMember.await(() -> trending.adapter.feedbackList != null && !trending.adapter.feedbackList.isEmpty());
        // Simulates a tap on the first trending row, passing null for the parent and view
        // arguments.
        trending.onItemClick(null, null, 0, 0);
        VoteFeedBackActivity vote = (VoteFeedBackActivity) SignedInMember.follow(VoteFeedBackActivity.class);
        assertEquals("Step reminders please", vote.detailsTextView.getText().toString());
        vote.feedbackEditText.setText("Yes, please");
        vote.upVoteTextView.performClick();

        SignedInMember.await(() -> SignedInMember.post(server, "api/AppFeedback/GetProfileUpVotes",
                "{\"ProfileID\":\"" + me + "\"}").contains(theirs.getFeedbackID()));
        // The feedback was seeded with 1 vote, so this member's single up-vote should make the
        // server report a value of 2.
        assertTrue(SignedInMember.post(server, "api/AppFeedback/GetAppFeedbacks", "{}").contains("\"Value\":\"2\""));
    }

    /** Home from the launcher, then the drawer's feedback entry. */
    private static FeedBackActivity openFeedback() {
        MainActivity home = SignedInMember.openHome();
        // Discards every activity start recorded so far, such as those from opening home. The
        // follow call below then sees the one that the drawer tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        SignedInMember.tapDrawerEntry(home, R.id.navFeedback);
        return (FeedBackActivity) SignedInMember.follow(FeedBackActivity.class);
    }
}

/*
 * Builds a leaderboard for one signed-in member by putting two care-point posts and one day of
 * synced steps on the stub server, then opening LeaderBoardActivity from home's drawer item. Its
 * two OverallLeaderBoardFragment tabs, found by type 1 for points and 2 for steps, must each list
 * a header and the member's row. That row must show rank 1, score 20 and 5000 steps, and the
 * laid-out points list must show the score as text.
 */
package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.LeaderBoardActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.OverallLeaderBoardFragment;
import com.ixtevo.android.models.common.ProfileStats;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.stubserver.StubServer;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The leaderboard from home's drawer: this month's care points and this week's steps, the member's row on each tab. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {
    StubServer server;
    String profileId;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        profileId = HealthTestSupport.signIn(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void membersPointsAndStepsAreRanked() throws Exception {
        for (int i = 0; i < 2; i++) { // two tasks done: 2 x 10 care points
            SignedInMember.post(server, "api/ActivityTrackingController/AddProfileActivityPoints", "{\"ProfileID\":\"" + profileId + "\",\"TaskType\":1}");
        }
        StepInformation today = new StepInformation(profileId, new Date());
        today.setSteps(5000);
        StepsHelper.syncSteps(app, today);
        // The synced day must reach the server as one event of this type before home is opened, so
        // the board ranks steps that are already there.
        await(() -> HealthTestSupport.serverEvents(server, profileId, "05335b23-e2ed-4b4f-9353-f7c602672cc8").size() == 1);

        MainActivity home = SignedInMember.openHome();
        home.findViewById(R.id.navLeaderBoard).performClick();
        LeaderBoardActivity board = HealthTestSupport.next(LeaderBoardActivity.class);

        OverallLeaderBoardFragment points = tab(board, 1), steps = tab(board, 2);
        await(() -> points.adapter.getItemCount() == 2 && steps.adapter.getItemCount() == 2); // header and the member
        // Position 0 is the header, so the member's stats sit at 1.
        ProfileStats mine = points.adapter.getCurrentList().get(1);
        assertEquals(1, mine.getRank());
        assertEquals(20, mine.getScore());
        assertEquals(5000, steps.adapter.getCurrentList().get(1).getSteps());
        RecyclerView list = points.requireView().findViewById(R.id.carePointRecyclerVew);
        list.measure(0, 0);
        // A measure and a fixed 1080-by-2000 layout make the list bind its rows; without them
        // findViewHolderForAdapterPosition answers null.
        list.layout(0, 0, 1080, 2000);
        TextView shown = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textViewCareCount);
        assertEquals("20", shown.getText().toString());
    }

    /**
     * Answers the first tab whose getType matches, and fails with an AssertionError naming the
     * type when none does.
     */
    private static OverallLeaderBoardFragment tab(LeaderBoardActivity board, int type) {
        for (Fragment f : board.getSupportFragmentManager().getFragments()) {
            if (f instanceof OverallLeaderBoardFragment && ((OverallLeaderBoardFragment) f).getType() == type) return (OverallLeaderBoardFragment) f;
        }
        throw new AssertionError("no leaderboard tab of type " + type);
    }
}

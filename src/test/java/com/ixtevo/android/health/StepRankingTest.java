/*
 * Syncs two days of steps through StepsHelper, waits until both reach the stub server, then opens
 * StepRankingActivity by an explicit intent and checks its adapter: one rank card a day, today's
 * first. The member is signed in through HealthTestSupport, which selects the primary profile and
 * answers its id.
 */
package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.ixtevo.android.controlers.dalranex.StepRankingActivity;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.stubserver.StubServer;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The step ranking history: one card a day the member's steps reached the server, newest first. */
@RunWith(RobolectricTestRunner.class)
public class StepRankingTest {
    StubServer server;
    String profileId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        profileId = HealthTestSupport.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void daysWithStepsAreRanked() {
        // what the step services upload for yesterday and today, through the sync queue
        Calendar day = Calendar.getInstance();
        // Yesterday comes first and the day moves on after each sync, so 4200 is yesterday's count
        // and 6100 today's.
        day.add(Calendar.DAY_OF_MONTH, -1);
        for (int steps : new int[]{4200, 6100}) {
            StepInformation info = new StepInformation(profileId, day.getTime());
            info.setSteps(steps);
            StepsHelper.syncSteps(RuntimeEnvironment.getApplication(), info);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        await(() -> HealthTestSupport.serverEvents(server, profileId, "05335b23-e2ed-4b4f-9353-f7c602672cc8").size() == 2);

        StepRankingActivity ranking = Robolectric.buildActivity(StepRankingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StepRankingActivity.class)).setup().get();
        // Two items, one per synced day, must be listed before the ranks are read.
        await(() -> ranking.adapter.getItemCount() == 2);
        // Index 0 is the newest day, today, with 6100 steps and rank 1; index 1 holds yesterday's
        // 4200.
        assertEquals(6100, ranking.adapter.getRanks().get(0).getMyRank().getStepCount());
        assertEquals(1, ranking.adapter.getRanks().get(0).getMyRank().getRank());
        assertEquals(4200, ranking.adapter.getRanks().get(1).getMyRank().getStepCount());
    }
}

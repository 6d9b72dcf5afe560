/*
 * Syncs days of steps for the signed-in member to the stub server, opens the steps screen from the
 * Health tab's step card, and reads the statistics header at the top of its list. One case syncs
 * two days and checks the rank and daily-average texts. The other syncs one 20000-step day and
 * checks the earned-badge count and three badge slots. header waits for the screen's analytics
 * before laying the list out.
 */
package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.dalranex.StepsActivity;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.android.views.dalranex.custom.BadgesLayout;
import com.ixtevo.stubserver.StubServer;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The steps screen (from the Health tab's step card): its statistics from the server's analytics: rank today, daily average of the days with steps. */
@RunWith(RobolectricTestRunner.class)
public class StepAnalyticsTest {
    StubServer server;
    String profileId;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        profileId = SignedInMember.profileId();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void stepsScreenShowsRankAndDailyAverage() {
        Calendar day = Calendar.getInstance();
        // The day starts at yesterday and moves on after each sync, so 3000 lands on yesterday and
        // 5000 on today.
        day.add(Calendar.DAY_OF_MONTH, -1);
        for (int steps : new int[]{3000, 5000}) { // yesterday and today
            StepInformation info = new StepInformation(profileId, day.getTime());
            info.setSteps(steps);
            StepsHelper.syncSteps(app, info);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Both days, one event each, must reach the server before the screen is opened.
        await(() -> HealthTestSupport.serverEvents(server, profileId, "05335b23-e2ed-4b4f-9353-f7c602672cc8").size() == 2);

        StepsActivity steps = HealthTestSupport.openStepsFromTheTab();
        View header = header(steps);
        assertEquals("\u200E" + steps.getString(R.string.first_position), // marked left-to-right by the app's text view
                ((TextView) header.findViewById(R.id.rankLayout).findViewById(R.id.rankTextView)).getText().toString());
        // The average of the two days is (3000 + 5000) / 2 = 4000, shown with a grouping separator
        // behind the same left-to-right mark.
        assertEquals("\u200E4,000", ((TextView) header.findViewById(R.id.dailyAverageLayout).findViewById(R.id.statsValueTextView)).getText().toString());
    }

    @Test
    public void stepsScreenShowsThreeOfFourEarnedBadges() {
        StepInformation today = new StepInformation(profileId, Calendar.getInstance().getTime());
        today.setSteps(20000); // the 5,000, 10,000, 15,000 and 20,000 step badges
        StepsHelper.syncSteps(app, today);
        await(() -> HealthTestSupport.serverEvents(server, profileId, "05335b23-e2ed-4b4f-9353-f7c602672cc8").size() == 1);

        BadgesLayout badges = header(HealthTestSupport.openStepsFromTheTab()).findViewById(R.id.badgeLayout);
        // The count reads +4 for the four earned badges, while three slots are checked, each shown
        // with a picture.
        assertEquals("\u200E+4", badges.binding.numberBadgeTextView.getText().toString());
        for (ImageView slot : new ImageView[]{badges.binding.badgeItem1, badges.binding.badgeItem2, badges.binding.badgeItem3}) {
            assertTrue(slot.isShown());
            assertNotNull(slot.getDrawable());
        }
    }

    /** The steps list's header, once the screen's analytics came and the list is laid out. */
    private static View header(StepsActivity steps) {
        // getAnalytic answers null until the screen's analytics arrive, and the header depends on
        // them. The list is then measured and laid out at 1080 by 4000 so that position 0 is
        // bound.
        await(() -> steps.getAnalytic() != null);
        RecyclerView list = steps.findViewById(R.id.stepsActivityRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}

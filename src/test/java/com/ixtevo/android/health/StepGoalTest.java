package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.dalranex.StepGoalActivity;
import com.ixtevo.android.controlers.dalranex.StepsActivity;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The step goal: set from the goal card of the steps screen the Health tab's step card opens, shown against today's steps, kept as a setting. */
@RunWith(RobolectricTestRunner.class)
public class StepGoalTest {
    StubServer server;
    String profileId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        profileId = SignedInMember.profileId();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newGoalShowsOnTheStepsScreen() {
        StepsActivity steps = HealthTestSupport.openStepsFromTheTab();
        RecyclerView list = steps.findViewById(R.id.stepsActivityRecyclerView);
        Intent asked = tapGoalCard(steps, list);
        StepGoalActivity goal = Robolectric.buildActivity(StepGoalActivity.class, asked).setup().get();
        ((TextView) goal.findViewById(R.id.edtStepGoal)).setText("500");
        goal.findViewById(R.id.btnSaveStepGoal).performClick();
        // below the 1000-step minimum: refused
        assertEquals(goal.getString(R.string.step_goal_min_suggestion, "1,000"), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a second tap, not a double tap
        ((TextView) goal.findViewById(R.id.edtStepGoal)).setText("8000");
        goal.findViewById(R.id.btnSaveStepGoal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(goal).getResultCode());

        shadowOf(steps).receiveResult(asked, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1080, 4000);
        TextView shown = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goalTextView);
        assertEquals("8,000", shown.getText().toString());
        assertEquals("8000", AppSetting.getSettingsValue(steps, profileId, "SETTINGS_KEY_HEALTH_MODULE_STEPS_CURRENT_GOAL"));
    }

    @Test
    public void aTinyDistanceDoesNotBecomeAWholeOne() {
        StepsActivity steps = HealthTestSupport.openStepsFromTheTab();
        StepGoalActivity goal = Robolectric.buildActivity(StepGoalActivity.class, tapGoalCard(steps, steps.findViewById(R.id.stepsActivityRecyclerView))).setup().get();
        ((android.widget.Spinner) goal.findViewById(R.id.unitSpinner)).setSelection(0, false); // the distance unit, laid out as a tap on its row does
        shadowOf(Looper.getMainLooper()).idle();

        TextView field = goal.findViewById(R.id.edtStepGoal);
        field.setText("0.001");
        // the third decimal is dropped, not the leading "0.00": 1 mile/meter would be a goal of thousands of steps
        assertEquals("0.00", field.getText().toString());
        assertEquals(goal.getString(R.string.str_step_goal_unit_step), ((TextView) goal.findViewById(R.id.txtStepDistance)).getText().toString());
        assertEquals("0", ((TextView) goal.findViewById(R.id.txtStepCount)).getText().toString());
    }

    /** Taps the goal card at the top of the steps screen's list; gives the intent it starts. */
    private static Intent tapGoalCard(StepsActivity steps, RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goalLayout).performClick();
        return shadowOf(steps).getNextStartedActivityForResult().intent;
    }
}

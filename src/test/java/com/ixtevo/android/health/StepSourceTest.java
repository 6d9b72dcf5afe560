/*
 * Drives Google Fit step tracking end to end under Robolectric against a stub server: the source
 * selection screen's permission request and its result, the step alarm the app schedules, the sync
 * service that alarm starts, then the steps list and the upload. setUp starts the server and signs
 * a member in, and that member's profile id is shared by the local step connection and the server
 * lookups. tearDown clears the stored Google sign-in and stops the server. Both tests read the
 * app's step alarm through stepAlarm, which searches everything the shadow AlarmManager holds.
 */
package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzp;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.dalranex.StepSourceSelectionActivity;
import com.ixtevo.android.controlers.dalranex.StepsActivity;
import com.ixtevo.android.models.dalranex.StepConnection;
import com.ixtevo.android.models.dalranex.StepDataSource;
import com.ixtevo.android.receivers.AppBootReceiver;
import com.ixtevo.android.receivers.StepsAlarmReceiver;
import com.ixtevo.android.services.GoogleFitStepService;
import com.ixtevo.android.services.StepsExtKt;
import com.ixtevo.stubserver.StubServer;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Steps from Google Fit: the source chosen, the step alarm it sets, the sync it fires, the steps shown and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class StepSourceTest {
    StubServer server;
    String profileId;
    Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and signed-in member, and profileId keys both the saved
        // step connection and the server events checked later.
        server = StubServer.start(0);
        profileId = HealthTestSupport.signIn(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Clears the same store grantGoogleFit writes into, so a grant made in one test is not
        // seen by the next.
        zzp.zzd(app).clear();
        server.stop();
    }

    /** What Google's permission screen does on a grant: keeps the signed-in account with the Fit scopes. */
    private void grantGoogleFit() throws Exception {
        JSONArray scopes = new JSONArray();
        // Collects every scope implied by the app's fitness options, so the stored account holds
        // the scopes the app asks Google Fit for.
        for (Scope scope : StepsExtKt.getFitnessOptions().getImpliedScopes()) scopes.put(scope.getScopeUri());
        zzp.zzd(app).zzc(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.zaa(new JSONObject().put("id", "1")
                .put("expirationTime", "9999999999").put("obfuscatedIdentifier", "1").put("grantedScopes", scopes).toString()));
    }

    @Test
    public void googleFitStepsArriveThroughTheStepAlarm() throws Exception {
        StepSourceSelectionActivity select = Robolectric.buildActivity(StepSourceSelectionActivity.class,
                StepSourceSelectionActivity.createIntent(app, profileId)).setup().get();
        // The first connection row starts Google's permission screen for a result. That request is
        // captured next so the result can be answered to that same request.
        select.findViewById(R.id.firstConnectionBinding).performClick();
        // Google asks for the Fit permissions; the member grants them
        Intent ask = shadowOf(select).getNextStartedActivityForResult().intent;
        // The account is stored before the result is delivered, so it is already in place when the
        // screen handles RESULT_OK.
        grantGoogleFit();
        shadowOf(select).receiveResult(ask, Activity.RESULT_OK, null);
        // Runs the main looper so work posted while handling the result completes before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(StepDataSource.GOOGLE_FIT, StepConnection.loadFromDB(app, profileId).getStepSource());
        // Choosing Google Fit must leave a step alarm scheduled, because the sync below is only
        // reached by firing that alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = stepAlarm();
        assertNotNull(alarm);

        // what Google Fit counted this last half hour, or since midnight when the day is younger
        long now = System.currentTimeMillis();
        // Window start: at 14:00 it is 13:30, but at 00:10 the half hour would reach back to 23:40
        // yesterday, so midnight is taken instead.
        long from = Math.max(now - 30 * 60_000, java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        DataSource source = new DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW).build();
        Fitness.getHistoryClient(app, GoogleSignIn.getLastSignedInAccount(app)).insertData(DataSet.builder(source)
                .add(DataPoint.builder(source).setDataType(DataType.TYPE_STEP_COUNT_DELTA).setField(Field.FIELD_STEPS, 1234)
                        .setTimeInterval(from, Math.max(from + 1, now - 1), TimeUnit.MILLISECONDS).build()).build());

        // Fires the alarm's pending intent by hand, as the AlarmManager would at its time. Idling
        // then lets StepsAlarmReceiver run.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records a service start. The test checks that the start targets
        // GoogleFitStepService, then creates and starts the service itself with start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GoogleFitStepService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GoogleFitStepService.class, started).create().startCommand(0, 1);
        // Polls until the server holds exactly one event of this type for the profile, which is
        // the upload of the synced steps.
        await(() -> HealthTestSupport.serverEvents(server, profileId, "05335b23-e2ed-4b4f-9353-f7c602672cc8").size() == 1);

        StepsActivity steps = HealthTestSupport.openStepsFromTheTab();
        RecyclerView list = steps.findViewById(R.id.stepsActivityRecyclerView);
        // Measuring and laying out gives the list a size so it binds its rows. Until then
        // findViewHolderForAdapterPosition answers null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView total = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.totalStepsTextView);
        // The 1234 steps inserted above, shown with a grouping separator.
        assertEquals("1,234", total.getText().toString());
    }

    @Test
    public void bootSetsTheStepAlarmOnlyForAConnectedSource() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // With no step connection saved, boot leaves no step alarm.
        new AppBootReceiver().onReceive(app, boot);
        assertNull(stepAlarm());
        new StepConnection(profileId, StepDataSource.GOOGLE_FIT, null, new java.util.Date()).addOrUpdateToDB(app);
        new AppBootReceiver().onReceive(app, boot);
        // Once a Google Fit connection is saved, boot schedules the alarm more than fifteen
        // minutes ahead. A missing alarm here fails with a NullPointerException.
        assertTrue(stepAlarm().triggerAtTime > System.currentTimeMillis() + 15 * 60_000);
    }

    private ShadowAlarmManager.ScheduledAlarm stepAlarm() {
        // Answers the first alarm whose saved intent names StepsAlarmReceiver and skips alarms
        // with no explicit component. When none matches it answers null, which callers read as no
        // step alarm.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getComponent() != null && i.getComponent().getClassName().equals(StepsAlarmReceiver.class.getName())) return a;
        }
        return null;
    }
}

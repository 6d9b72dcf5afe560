/*
 * Connects Fitbit, Garmin or Jawbone as a profile's step source and follows the steps to the steps
 * screen and the stub server. In signIn, a row of the step source screen is tapped, the stub
 * sign-in page the browser intent points at is loaded and answered, and the redirect's callback
 * link is passed through RouterActivity back to that same screen. In the cases, handIn posts steps
 * at the source for its user, and runStepAlarm fires the scheduled step alarm and answers the
 * service it starts. Each case then runs that service and waits for the steps locally, on the
 * server, or both.
 */
package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.RouterActivity;
import com.ixtevo.android.controlers.dalranex.StepSourceSelectionActivity;
import com.ixtevo.android.controlers.dalranex.StepsActivity;
import com.ixtevo.android.controlers.home.AddNewLocalProfileActivity;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.dal.DBHelperSteps;
import com.ixtevo.android.home.DependentProfileTest;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.dalranex.StepConnection;
import com.ixtevo.android.models.dalranex.StepDataSource;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.receivers.StepsAlarmReceiver;
import com.ixtevo.android.services.FitBitService;
import com.ixtevo.android.services.GarminIntentService;
import com.ixtevo.android.services.JawboneService;
import com.ixtevo.android.views.common.custom.CustomProfileSwitch;
import com.ixtevo.stubserver.StubServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Fitbit, Garmin and Jawbone from the step sources screen: the row opens the source's sign-in page,
 * its answer comes back through RouterActivity's oauth-callback, and the step alarm's run brings the
 * steps handed in at the source to the steps screen and the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StepSourceSignInTest {
    /**
     * This is the event type under which the member's steps are searched; uploadedSteps reads
     * their StepsCount attribute.
     */
    private static final String STEPS = "05335b23-e2ed-4b4f-9353-f7c602672cc8";
    /** The first case's server port, kept for the class's later cases: the app's Jawbone client keeps the address it was first built with. */
    static int port;
    StubServer server;
    String profileId;
    Application app;
    ActivityController<StepSourceSelectionActivity> select;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(port);
        // The field starts at 0, so the first case passes 0 and records the port the server
        // reports; every later case restarts on that port.
        port = server.getPort();
        profileId = HealthTestSupport.signIn(server);
        app = RuntimeEnvironment.getApplication();
        // The selection screen is built for the signed-in profile. Cases that add a second sign-in
        // rebuild it, since a successful sign-in finishes it.
        select = Robolectric.buildActivity(StepSourceSelectionActivity.class, StepSourceSelectionActivity.createIntent(app, profileId)).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fitbitStepsArriveThroughTheStepAlarm() throws Exception {
        // The second row is Fitbit, as the stored source checked below shows; the third is Garmin
        // and the fourth Jawbone.
        signIn(R.id.secondConnectionBinding, "ann", "allow");
        await(() -> select.get().isFinishing());
        assertEquals(StepDataSource.FIT_BIT, StepConnection.loadFromDB(app, profileId).getStepSource());
        handIn("fitbit", "ann", 4321);
        // create and startCommand(0, 1) run the service on the intent the alarm produced, with
        // flags 0 and start id 1.
        Robolectric.buildService(FitBitService.class, runStepAlarm(FitBitService.class)).create().startCommand(0, 1);
        await(() -> uploadedSteps().equals("4321"));
        assertStepsScreenShows("4,321");
    }

    @Test
    public void garminStepsArriveThroughTheStepAlarm() throws Exception {
        signIn(R.id.thirdConnectionBinding, "bob", "allow");
        await(() -> select.get().isFinishing());
        assertEquals(StepDataSource.GARMIN, StepConnection.loadFromDB(app, profileId).getStepSource());
        // Garmin hands the steps to the app's server, which keeps them as the member's steps
        handIn("garmin", "bob", 2345);
        // This is checked at once: the hand-in alone puts the count on the server, before any
        // alarm runs.
        assertEquals("2345", uploadedSteps());
        Robolectric.buildService(GarminIntentService.class, runStepAlarm(GarminIntentService.class)).create().startCommand(0, 1);
        // The condition holds once the Garmin service has left a row for today in the local steps
        // table.
        await(() -> new DBHelperSteps(app).getStepsByDate(profileId, new Date()) != null);
        assertStepsScreenShows("2,345");
    }

    @Test
    public void garminAfterFitbitTheSameDayShowsGarminsSteps() throws Exception {
        signIn(R.id.secondConnectionBinding, "ann", "allow");
        handIn("fitbit", "ann", 4321);
        Robolectric.buildService(FitBitService.class, runStepAlarm(FitBitService.class)).create().startCommand(0, 1);
        await(() -> uploadedSteps().equals("4321"));
        // The first sign-in finished the screen, so a new one is built before Garmin's row is
        // tapped.
        select = Robolectric.buildActivity(StepSourceSelectionActivity.class, StepSourceSelectionActivity.createIntent(app, profileId)).setup();
        signIn(R.id.thirdConnectionBinding, "bob", "allow");
        await(() -> select.get().isFinishing());
        handIn("garmin", "bob", 5432);
        Robolectric.buildService(GarminIntentService.class, runStepAlarm(GarminIntentService.class)).create().startCommand(0, 1);
        // Fitbit left 4321 for today, so the condition holds only once Garmin's 5432 has replaced
        // it locally; the server's count must then match.
        await(() -> new DBHelperSteps(app).getStepsByDate(profileId, new Date()).getSteps() == 5432);
        assertEquals("5432", uploadedSteps());
        assertStepsScreenShows("5,432");
    }

    @Test
    public void jawboneStepsArriveThroughTheStepAlarm() throws Exception {
        jawboneStepsArrive();
    }

    @Test
    public void jawboneStepsArriveOnTodayBehindGmt() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            Calendar now = Calendar.getInstance();
            // From 23:59 New York time the case is skipped, since handIn and the steps screen each
            // read today separately and must agree. At 23:58, 1438 minutes, it runs; at 1439 it is
            // skipped.
            Assume.assumeTrue(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) < 23 * 60 + 59); // today lasts the whole case
            jawboneStepsArrive(); // Jawbone's date is New York's today, not the day before
        } finally {
            // The default zone is restored even when the case fails, so later cases run in the
            // original zone.
            TimeZone.setDefault(zone);
        }
    }

    /** Signs in to Jawbone, hands in today's steps there and runs the step alarm; the steps screen shows them as today's. */
    private void jawboneStepsArrive() throws Exception {
        signIn(R.id.fourthConnectionBinding, "cy", "allow");
        await(() -> select.get().isFinishing());
        assertEquals(StepDataSource.JAWBONE, StepConnection.loadFromDB(app, profileId).getStepSource());
        handIn("jawbone", "cy", 5678);
        Robolectric.buildService(JawboneService.class, runStepAlarm(JawboneService.class)).create().startCommand(0, 1);
        await(() -> uploadedSteps().equals("5678"));
        assertStepsScreenShows("5,678");
    }

    @Test
    public void jawboneStepsKeepTheirSource() throws Exception {
        jawboneStepsArrive();
        // The stored row for today must keep Jawbone as its source, not only its count.
        assertEquals(StepDataSource.JAWBONE, new DBHelperSteps(app).getStepsByDate(profileId, new Date()).getStepDataSource());
    }

    @Test
    public void jawboneStepsOfTwoProfilesStayApart() throws Exception {
        signIn(R.id.fourthConnectionBinding, "cy", "allow");
        await(() -> select.get().isFinishing());
        // addDependent makes Mia the selected profile, and the selection screen is rebuilt for her
        // id, so the second Jawbone sign-in, as di, is stored for her.
        String mia = addDependent("Mia");
        select = Robolectric.buildActivity(StepSourceSelectionActivity.class, StepSourceSelectionActivity.createIntent(app, mia)).setup();
        signIn(R.id.fourthConnectionBinding, "di", "allow");
        await(() -> select.get().isFinishing());
        handIn("jawbone", "cy", 5678);
        handIn("jawbone", "di", 1234);
        // One alarm run must fetch both connections, each into its own profile's row.
        Robolectric.buildService(JawboneService.class, runStepAlarm(JawboneService.class)).create().startCommand(0, 1);
        await(() -> stepsToday(profileId) == 5678 && stepsToday(mia) == 1234);
    }

    @Test
    public void aRefusedSignInChangesNothing() throws Exception {
        // A denied sign-in still comes back through the callback, but the screen stays open with
        // no stored connection, and its progress and connected markers stay gone.
        signIn(R.id.secondConnectionBinding, "ann", "deny");
        StepSourceSelectionActivity screen = select.get();
        assertFalse(screen.isFinishing());
        assertNull(StepConnection.loadFromDB(app, profileId));
        assertEquals(View.GONE, screen.binding.secondConnectionBinding.progressBar.getVisibility());
        assertEquals(View.GONE, screen.binding.secondConnectionBinding.connectedImage.getVisibility());
    }

    /**
     * Taps the row; the browser opens the sign-in page it asks for, where the member types their
     * name and allows or denies; the browser then opens the callback link, which RouterActivity
     * hands to the running screen.
     */
    private void signIn(int row, String user, String decision) throws Exception {
        View rowView = select.get().findViewById(row);
        assertTrue(rowView.isShown());
        rowView.performClick();
        // The tap must ask for a browser: an ACTION_VIEW intent whose data is the stub's sign-in
        // page.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        try (InputStream in = page.getInputStream()) {
            // A plain GET must serve the form with its user field before the answer is posted.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("name=\"user\""));
        }
        HttpURLConnection answer = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        // Redirects are not followed, so the 302's Location header, the callback link, can be read
        // instead of fetched.
        answer.setInstanceFollowRedirects(false);
        answer.setRequestMethod("POST");
        answer.setDoOutput(true);
        try (OutputStream os = answer.getOutputStream()) {
            os.write(("user=" + user + "&decision=" + decision).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, answer.getResponseCode());
        // RouterActivity receives the callback link as a browser would open it, and must in turn
        // start the selection screen.
        Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(answer.getHeaderField("Location")))).setup();
        Intent handed = shadowOf(app).getNextStartedActivity();
        assertEquals(StepSourceSelectionActivity.class.getName(), handed.getComponent().getClassName());
        // The handed intent goes to the existing screen through newIntent rather than to a new
        // instance; the main looper then runs what the screen posted.
        select.newIntent(handed);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a dependent from the health tab's profile switch and switches to them; answers their profile id. */
    private String addDependent(String name) {
        MainActivity home = SignedInMember.openHome();
        // Tab 1 is selected and the FragmentMyHealth is taken from the fragment manager; if
        // several are listed, the last one is used.
        home.selectTab(1);
        FragmentMyHealth health = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof FragmentMyHealth) health = (FragmentMyHealth) f;
        CustomProfileSwitch profileSwitch = health.getBinding().healthProfileSwitch;
        profileSwitch.addButton.performClick();
        AddNewLocalProfileActivity add = (AddNewLocalProfileActivity) SignedInMember.follow(AddNewLocalProfileActivity.class);
        add.firstNameEdit.setText(name);
        add.genderSpinner.setSelection(2);
        add.saveButton.performClick();
        await(add::isFinishing);
        health.getBinding().switchButton.performClick();
        RecyclerView rows = profileSwitch.profileRecyclerView;
        // The new dependent's row is awaited before it is tapped.
        await(() -> DependentProfileTest.rowOf(rows, name) != null);
        DependentProfileTest.rowOf(rows, name).performClick();
        assertEquals(name, GlobalCache.getInstance(home).getSelectedProfile().getName());
        // Started activities are drained so that the next signIn reads its own browser intent, not
        // one left by this flow.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return GlobalCache.getInstance(home).getSelectedProfile().getProfileID();
    }

    /** The profile's steps stored for today, or 0 when none are. */
    private int stepsToday(String profile) {
        StepInformation today = new DBHelperSteps(app).getStepsByDate(profile, new Date());
        // A day with no stored row counts as 0, so the await can compare both profiles without a
        // null check.
        return today == null ? 0 : today.getSteps();
    }

    /** Another device hands in today's steps for the source's member. */
    private void handIn(String source, String user, int steps) throws Exception {
        // Today is taken in the default time zone, which jawboneStepsArriveOnTodayBehindGmt sets
        // to New York; the English locale keeps the digits ASCII.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        // The steps are posted to source/steps on the stub, for example fitbit/steps with user
        // ann, today's date and 4321 steps.
        SignedInMember.post(server, source + "/steps", "{\"user\":\"" + user + "\",\"date\":\"" + today + "\",\"steps\":" + steps + "}");
    }

    /** Fires the step alarm the connection set; answers the service it starts, which must be of the given type. */
    private Intent runStepAlarm(Class<? extends Service> type) throws Exception {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            // Only alarms whose saved intent targets StepsAlarmReceiver are sent; any others the
            // app scheduled are left alone.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(StepsAlarmReceiver.class.getName())) a.operation.send();
        }
        // Idling the main looper delivers the broadcasts, and the receiver's started service is
        // then looked for.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(type.getName()));
        assertTrue("the step alarm did not start " + type.getSimpleName(), started != null);
        return started;
    }

    /** The step count of the member's steps event on the server, or "" when there is none. */
    private String uploadedSteps() {
        JsonArray events = HealthTestSupport.serverEvents(server, profileId, STEPS);
        // An absent or empty list gives "", which never equals an expected count, so the awaits
        // keep waiting.
        if (events == null || events.size() == 0) return "";
        // Only the first event's attributes are read, and its StepsCount value comes back as a
        // string, such as "4321".
        for (JsonElement a : events.get(0).getAsJsonObject().getAsJsonArray("Attributes")) {
            if ("StepsCount".equals(a.getAsJsonObject().get("Name").getAsString())) return a.getAsJsonObject().get("Value").getAsString();
        }
        return "";
    }

    private void assertStepsScreenShows(String total) {
        // The steps screen is opened straight for the profile id, not through the tab, then laid
        // out so its first row, which holds the total, is bound. There 4321 steps read as 4,321.
        StepsActivity steps = Robolectric.buildActivity(StepsActivity.class,
                new Intent(app, StepsActivity.class).putExtra(StepsActivity.Companion.getProfileIdExtra(), profileId)).setup().get();
        RecyclerView list = steps.findViewById(R.id.stepsActivityRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView shown = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.totalStepsTextView);
        assertEquals(total, shown.getText().toString());
    }
}

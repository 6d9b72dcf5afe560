/*
 * Checks the app's base layers against a StubServer. AppSetting writes land in the local database
 * and in the SyncData queue, SyncManager drains that queue in priority and dependency order, and
 * ProfileServerCallHelper and VolleyRequestManager read the server's answers back into models.
 * setUp clears the DBCommon, SyncManager and VolleyRequestManager singletons and the syncRunning
 * flag so each test builds them against its own Robolectric application, then points Constants at
 * a newly started server. Tests see the queue through queue(), a direct SQL read of SyncData, and
 * wait for background work with await.
 */
package com.ixtevo.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.AppSettings;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncHandler;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.ProfileServerCallHelper;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.stubserver.StubServer;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The layers every job rests on: settings kept through AppSetting, the SyncData queue sent by
 * SyncManager to the stub server, and the app's Volley calls parsed into its models.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreLayersTest {
    private Application app;
    private StubServer server;
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh random profile id and
     * its queries never match rows left by another test.
     */
    private final String pid = UUID.randomUUID().toString();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the singletons belong to this test's application
        DBCommon.instance = null;
        SyncManager.instance = null;
        VolleyRequestManager.instance = null;
        // A static flag, so a value left by an earlier test in the same JVM would carry over; the
        // refusal test waits for it to turn false.
        SyncHandler.syncRunning = false;
        AppStates.setCurrentAppState(app, AppStates.STATE_HOME); // the queue is sent only at home
        // Port 0 lets the stub server pick a free port, and getUrl carries that port into
        // Constants so the app's requests reach this instance.
        server = StubServer.start(0);
        Constants.setServerUrl(server.getUrl());
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one is stopped here, even after a test
        // has already stopped it.
        server.stop();
    }

    @Test
    public void settingIsKeptLocallySentToTheServerAndLeavesTheQueue() {
        // Two writes to one key: the checks below expect one stored row holding the later value,
        // so the second write updates the row rather than adding one.
        AppSetting.addOrUpdateToDBAndServer(app, pid, "SETTINGS_KEY_DISTANCE", "0");
        AppSetting.addOrUpdateToDBAndServer(app, pid, "SETTINGS_KEY_DISTANCE", "1");

        assertEquals("1", AppSetting.getSettingsValue(app, pid, "SETTINGS_KEY_DISTANCE"));
        assertEquals(1, AppSetting.getUsersAppSettingListBySettingsKey(app, pid, "SETTINGS_KEY_DISTANCE").size());
        // Saving the distance setting also sets GlobalCache.Unit, which the test expects to follow
        // the stored value, 1 here.
        assertEquals(1, GlobalCache.Unit);
        // nothing stored for this key or profile: the built-in default
        assertEquals("30", AppSetting.getSettingsValue(app, pid, "SETTINGS_KEY_FEED_DELTA_FETCH_INTERVAL"));
        assertEquals("en", AppSetting.getSettingsValue(app, "another-profile", "SETTINGS_KEY_APP_LANGUAGE"));
        // the language picked before sign-in waits in the preferences until it is applied
        AppSettingDefaultValue.LanguageValueEnum.setPendingLanguage(app, AppSetting.getNewAppSettings(pid, "SETTINGS_KEY_APP_LANGUAGE", "es"));
        assertEquals("es", AppSettingDefaultValue.LanguageValueEnum.getPendingLanguage(app).getSettings_Value());
        // Passing null clears the pending language, so the getter then answers null.
        AppSettingDefaultValue.LanguageValueEnum.setPendingLanguage(app, null);
        assertNull(AppSettingDefaultValue.LanguageValueEnum.getPendingLanguage(app));

        // The writes are queued and sent in the background; the server is only asked once the
        // queue is empty, meaning the setting rows were sent and removed.
        await(() -> queue().isEmpty());
        // A one-element array lets the Volley callback, a lambda, hand its result out; await
        // watches it for a non-null value.
        AppSettings[] onServer = new AppSettings[1];
        // GetAppSettings is sent the JSON of a bare AppSetting that carries only the profile id,
        // and the raw String answer is parsed with AppSettings.fromJson.
        VolleyRequestManager.getInstance(app).newJsonRequestBuilder("api/Profile/GetAppSettings",
                new AppSetting(pid).getJSon(), r -> onServer[0] = AppSettings.fromJson((String) r)).send();
        await(() -> onServer[0] != null);
        // Only one setting is on the server for this profile: both writes to the distance key
        // ended as one entry holding "1".
        assertEquals(1, onServer[0].getListAppSetting().size());
        assertEquals("1", onServer[0].getAppSettingsByKey("SETTINGS_KEY_DISTANCE").get(0).getSettings_Value());
    }

    @Test
    public void dependentRowWaitsForItsParentAndTheProfileIsReadBackThroughVolley() {
        Profile profile = new Profile(pid);
        profile.setSex(1);
        SyncManager sync = SyncManager.getInstance(app);
        // addToSyncTable returns the new SyncData row's id, used below as the parent of the
        // dependent row. The JSON is taken now with sex 1, and the update carries sex 2, so
        // reading back 2 shows the update ran after the create.
        long parent = sync.addToSyncTable("PostSaveActivityProfile", profile.getActivityProfile().getJSon(), 5);
        profile.setSex(2);
        // sent first by priority, were it not held back until the profile exists on the server
        sync.addToSyncTableWithDependency("PostUpdateProfile", profile.getActivityProfile().getJSon(), 1, parent);
        // The sync is started by hand; the rows were only queued above.
        sync.startSync();
        await(() -> queue().isEmpty());

        // activityProfile answers {result code, profile}. The test expects 0 with the profile when
        // it is found, 1 for an unknown id, and 2 with no profile once the server is stopped.
        Object[] answer = activityProfile(pid);
        assertEquals(0, answer[0]);
        assertEquals(pid, ((Profile) answer[1]).getProfileID());
        assertEquals(2, ((Profile) answer[1]).getSex());
        assertEquals(1, activityProfile("no-such-profile")[0]);
        server.stop();
        answer = activityProfile(pid);
        assertEquals(2, answer[0]);
        assertNull(answer[1]);
    }

    @Test
    public void rowsTheServerRefusesOrCannotTakeStayQueued() {
        // an error answer (2) and a row that cannot be prepared (4) stay; the session ends
        AppSetting.getNewAppSettings(pid, "SETTINGS_KEY_DISTANCE", "1").removeFromDBByIDAndServer(app);
        SyncManager.getInstance(app).addToSyncTable("GetProfileImageByPhotoID", new FamProfile().getJSon(), 1);
        SyncManager.getInstance(app).startSync();
        // Waits for the session to end rather than for an empty queue, because these rows are
        // expected to stay.
        await(() -> !SyncHandler.syncRunning);
        assertEquals(Integer.valueOf(2), queue().get("DeleteSettings"));
        // the refused row keeps the server's code and message, which the sync log shows
        try (Cursor c = DBCommon.getInstance(app).getReadableDatabase().rawQuery("SELECT ErrorCode, ErrorText FROM SyncData WHERE TypeID=?", new String[]{"DeleteSettings"})) {
            assertTrue(c.moveToFirst());
            assertEquals(35, c.getInt(0));
            assertEquals("No such setting", c.getString(1));
        }
        assertEquals(Integer.valueOf(4), queue().get("GetProfileImageByPhotoID"));

        // server down: every row, the new one too, stays for the next session
        server.stop();
        // With the server stopped, this write still stores locally and queues a SaveSettings row,
        // whose attempted send fails.
        AppSetting.addOrUpdateToDBAndServer(app, pid, "SETTINGS_KEY_APP_LANGUAGE", "es");
        // Both conditions are needed: syncRunning alone could already be false before the session
        // for this row has started.
        await(() -> !SyncHandler.syncRunning && Integer.valueOf(3).equals(queue().get("SaveSettings")));
        // Three rows stay queued: DeleteSettings, GetProfileImageByPhotoID and SaveSettings.
        assertEquals(3, queue().size());
        // The local value is already "es" even though the server never received it.
        assertEquals("es", AppSetting.getSettingsValue(app, pid, "SETTINGS_KEY_APP_LANGUAGE"));
    }

    /** ProfileServerCallHelper's answer for the profile: {result, profile}. */
    private Object[] activityProfile(String id) {
        Object[] answer = new Object[2];
        // The result is boxed into answer[0], and a non-null value there ends the wait, so the
        // helper's callback must arrive on failure too, as it does with the server stopped.
        ProfileServerCallHelper.getActivityProfile(app, "CoreLayersTest", id, (result, profile) -> {
            answer[0] = result;
            answer[1] = profile;
        });
        await(() -> answer[0] != null);
        return answer;
    }

    /** Every row of the SyncData table: TypeID to QueueSynced. */
    private Map<String, Integer> queue() {
        Map<String, Integer> rows = new HashMap<>();
        try (Cursor c = DBCommon.getInstance(app).getReadableDatabase().rawQuery("SELECT TypeID, QueueSynced FROM SyncData", null)) {
            while (c.moveToNext()) rows.put(c.getString(0), c.getInt(1));
        }
        return rows;
    }

    /**
     * Polls the condition, and between polls drains the main looper so posted callbacks run and
     * sleeps 20 ms so background threads progress. It fails with "timed out" once 20 seconds have
     * passed.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

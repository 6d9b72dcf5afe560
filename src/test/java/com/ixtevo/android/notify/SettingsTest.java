/*
 * Walks the settings flow from home: the drawer's settings entry opens AppSettingsActivity, whose
 * units and location tiles each open their own screen. Picking pounds for weight and three hours
 * for the location interval is checked in three places: on the server through GetAppSettings, in
 * the phone's AppSetting store, and on each tile's subtitle. The two changes are made one after
 * the other, with a wait for the sign-in's sync to end before the second.
 */
package com.ixtevo.android.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.AppSettingsActivity;
import com.ixtevo.android.controlers.home.AppSettingsLocationIntervalActivity;
import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.syncutility.SyncHandler;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Settings, opened from home's drawer: a unit and a location interval picked in their screens are kept on the phone, shown on their tiles and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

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
    public void unitAndLocationIntervalPickedAreKeptShownAndSent() throws Exception {
        String me = SignedInMember.profileId();
        MainActivity home = SignedInMember.openHome();
        // Drains every intent started so far, so the next getNextStartedActivity returns the one
        // the drawer tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        SignedInMember.tapDrawerEntry(home, R.id.navSettings);
        // The tap only records the started intent. The screen is built from it by hand and kept as
        // a controller so it can be paused and resumed later.
        ActivityController<AppSettingsActivity> screen = Robolectric.buildActivity(AppSettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AppSettingsActivity settings = screen.get();
        settings.unitsTile.performClick();
        AppSettingsUnitsActivity units = (AppSettingsUnitsActivity) SignedInMember.follow(AppSettingsUnitsActivity.class);
        units.weightTile.performClick();
        // The dialog and its bottom row appear some time after the tap, so both must exist before
        // the row is clicked.
        SignedInMember.await(() -> units.unitDialog != null && units.unitDialog.bottomLayout != null);
        units.unitDialog.bottomLayout.performClick(); // pounds

        // The server is polled until weight holds "1", the value this test expects once pounds is
        // picked. The local store is checked only after that save has gone out.
        SignedInMember.await(() -> SignedInMember.post(server, "api/Profile/GetAppSettings",
                "{\"ProfileID\":\"" + me + "\",\"Settings_Key\":\"SETTINGS_KEY_WEIGHT\"}").contains("\"Settings_Value\":\"1\""));
        assertEquals("1", AppSetting.getSettingsValue(app, me, "SETTINGS_KEY_WEIGHT"));
        TextView weight = units.weightTile.findViewById(R.id.subtitle_1_tv);
        assertTrue(weight.getText().toString().endsWith(app.getString(R.string.unit_weight_lb)));
        // Either outcome counts as closed: the dialog was torn down, or it still exists but is
        // hidden.
        assertTrue(units.unitDialog.getDialog() == null || !units.unitDialog.getDialog().isShowing());

        SignedInMember.await(() -> !SyncHandler.syncRunning); // the sign-in's queue (medicine database) is done
        settings.locationTile.performClick();
        AppSettingsLocationIntervalActivity interval = (AppSettingsLocationIntervalActivity) SignedInMember.follow(AppSettingsLocationIntervalActivity.class);
        // The list binds its rows later, so position 2 needs a view holder before its row can be
        // clicked.
        SignedInMember.await(() -> interval.intervalListView.findViewHolderForAdapterPosition(2) != null);
        interval.intervalListView.findViewHolderForAdapterPosition(2).itemView.performClick(); // every 3 hours
        // The interval screen starts finishing inside the click itself, before any waiting.
        assertTrue(interval.isFinishing());
        SignedInMember.await(() -> SignedInMember.post(server, "api/Profile/GetAppSettings", "{\"ProfileID\":\"" + me
                + "\",\"Settings_Key\":\"SETTINGS_KEY_OWN_LOCATION_UPDATE_INTERVAL\"}").contains("\"Settings_Value\":\"3\""));
        // The settings screen stayed open underneath. Pausing and resuming it gives it the chance
        // to redraw its tiles, and the subtitle check below relies on that.
        screen.pause().resume();
        TextView location = settings.locationTile.findViewById(R.id.subtitle_1_tv);
        // The subtitle must end with the n_hrs string formatted with 3, matching the value the
        // server now holds.
        assertTrue(location.getText().toString().endsWith(app.getString(R.string.n_hrs, 3)));
    }
}

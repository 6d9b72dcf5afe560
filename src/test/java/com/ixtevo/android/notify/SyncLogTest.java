/*
 * Checks that a change made with no network waits in the sync queue and is sent from the sync log
 * screen. The test removes the active network through the connectivity manager's shadow, lets any
 * running sync end, and switches the medicine database country to GBR in settings. It then opens
 * the sync log and checks the queued rows and the queue size header. With the saved network
 * restored, Sync now sends the queue: the server then holds GBR, the header reads zero, the button
 * shows its idle label, and DALSyncHelper's queue and the list are empty. Helpers open each screen
 * from home and read the log's rows as text.
 */
package com.ixtevo.android.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.home.AppSettingsActivity;
import com.ixtevo.android.controlers.home.AppSettingsMedDBActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.SyncLogActivity;
import com.ixtevo.android.dal.DALSyncHelper;
import com.ixtevo.android.syncutility.SyncHandler;
import com.ixtevo.stubserver.StubServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sync log: a medicine country chosen offline waits in the queue, which the log's "Sync now" sends. */
@RunWith(RobolectricTestRunner.class)
public class SyncLogTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow is how the test takes the network away and gives it back.
     */
    private final ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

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
    public void changeMadeOfflineIsSentFromTheSyncLog() throws Exception {
        String me = SignedInMember.profileId();
        // Kept so that exactly this network info can be restored before syncing. Setting it to
        // null is what makes the app see no network.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        SignedInMember.await(() -> !SyncHandler.syncRunning); // a sync begun online would take the change along
        AppSettingsMedDBActivity countries = openMedicineCountries();
        switchCountry(countries, "GBR");
        // The switch may start queue work of its own, so the log is opened only after it settles.
        SignedInMember.await(() -> !SyncHandler.syncRunning);

        SyncLogActivity log = openSyncLog();
        // The country change has to leave both the settings save and the medicine fetch queued,
        // and each row reads as method name then status.
        SignedInMember.await(() -> rows(log).contains("SaveSettings Queued") && rows(log).contains("GetAllMedicine Queued"));
        // The header is compared with the size read straight from the queue's store, so it has to
        // agree with everything the queue holds, not just the two rows above.
        assertEquals("Queue Size = " + new DALSyncHelper(app).getSyncQueue().size(), ((TextView) log.findViewById(R.id.log_header)).getText().toString());

        shadowOf(network).setActiveNetworkInfo(online);
        log.findViewById(R.id.syncStartButton).performClick();
        SignedInMember.await(() -> SignedInMember.post(server, "api/Profile/GetAppSettings", "{\"ProfileID\":\"" + me
                + "\",\"Settings_Key\":\"SETTINGS_KEY_MEDICINE_DB_COUNTRY\"}").contains("\"Settings_Value\":\"GBR\""));
        // The button's text must also be back to sync_now, so the sync is seen as ended, not just
        // the queue as emptied.
        SignedInMember.await(() -> "Queue Size = 0".equals(((TextView) log.findViewById(R.id.log_header)).getText().toString())
                && log.getString(R.string.sync_now).equals(((TextView) log.findViewById(R.id.syncStartButton)).getText().toString()));
        assertTrue(new DALSyncHelper(app).getSyncQueue().isEmpty());
        // With nothing queued the log's list has no rows left.
        assertEquals(0, log.listView.getCount());
    }

    /** Home from the launcher, the drawer's settings entry, then its medicine database tile. */
    private AppSettingsMedDBActivity openMedicineCountries() {
        MainActivity home = SignedInMember.openHome();
        // Drains earlier started intents, so follow sees the settings screen the drawer tap opens.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        SignedInMember.tapDrawerEntry(home, R.id.navSettings);
        AppSettingsActivity settings = (AppSettingsActivity) SignedInMember.follow(AppSettingsActivity.class);
        settings.medicineTile.performClick();
        return (AppSettingsMedDBActivity) SignedInMember.follow(AppSettingsMedDBActivity.class);
    }

    /** Scrolls to the country, taps its switch and confirms the dialog that asks. */
    private static void switchCountry(AppSettingsMedDBActivity countries, String code) {
        // A one-element array because the lambda cannot assign a local. A value of -1 means no
        // match yet, and the loop keeps the last matching index.
        int[] at = {-1};
        SignedInMember.await(() -> {
            for (int i = 0; i < countries.countryItems.size(); i++) if (code.equals(countries.countryItems.get(i).country.CountryCode)) at[0] = i;
            // Scrolling brings the row on screen so the list binds a view holder for it.
            if (at[0] >= 0) countries.listView.scrollToPosition(at[0]);
            return at[0] >= 0 && countries.listView.findViewHolderForAdapterPosition(at[0]) != null;
        });
        // The switch receives a single ACTION_UP at (0, 0) with event times 0, rather than a
        // click.
        countries.listView.findViewHolderForAdapterPosition(at[0]).itemView.findViewById(R.id.switchButton)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        CustomConfirmDialog[] ask = new CustomConfirmDialog[1];
        SignedInMember.await(() -> {
            // Fragments are rescanned on each poll for the confirm dialog, and the wait goes on
            // until its yesButton is non-null too, so it can be clicked.
            for (Fragment f : countries.getSupportFragmentManager().getFragments()) if (f instanceof CustomConfirmDialog) ask[0] = (CustomConfirmDialog) f;
            return ask[0] != null && ask[0].yesButton != null;
        });
        ask[0].yesButton.performClick();
    }

    /** Home from the launcher, then the drawer's sync log entry. */
    private SyncLogActivity openSyncLog() {
        MainActivity home = SignedInMember.openHome();
        // Drains intents left by earlier screens, so follow finds the sync log's.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        SignedInMember.tapDrawerEntry(home, R.id.navSyncLog);
        return (SyncLogActivity) SignedInMember.follow(SyncLogActivity.class);
    }

    /** The log's rows as its list draws them (a small screen shows only the first few): "type status". */
    private static List<String> rows(SyncLogActivity log) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < log.listView.getCount(); i++) {
            // Each of getCount rows is built fresh from the adapter with no view to reuse. The
            // method name and status are joined by one space, as in "SaveSettings Queued".
            View row = log.listView.getAdapter().getView(i, null, log.listView);
            rows.add(((TextView) row.findViewById(R.id.log_method_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.log_method_status)).getText());
        }
        return rows;
    }
}

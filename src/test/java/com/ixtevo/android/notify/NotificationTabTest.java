/*
 * Robolectric test of the home screen's notification tab. A badge is issued to the signed-in
 * member on a fresh stub server and home is opened. Once resources report loaded, the sync-service
 * intent that home started is found and run by hand. The last tab page is then selected, and its
 * first row is checked for type, text and a visible clear button.
 */
package com.ixtevo.android.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.NotificationFragment;
import com.ixtevo.android.notificationutility.NotificationViewItem;
import com.ixtevo.android.services.NotificationSyncService;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification tab lists what home's catch-up service fetched from the server's unacknowledged pushes. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTabTest {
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
    public void tabListsTheBadgePushHomeFetched() throws Exception {
        String me = SignedInMember.profileId();
        // A unique giver id keeps the issuer distinct from the member. Three activity-point posts
        // are made for it before it issues the badge.
        String giver = "giver-" + System.nanoTime();
        for (int i = 0; i < 3; i++) SignedInMember.post(server, "api/ActivityTrackingController/AddProfileActivityPoints", "{\"ProfileID\":\"" + giver + "\"}");
        SignedInMember.post(server, "api/ActivityTrackingController/IssueBadgeToPeople",
                "{\"ID\":\"badge-star\",\"IssuerID\":\"" + giver + "\",\"ProfileID\":\"" + me + "\"}");

        // launcher -> home; home starts the catch-up service, which is run here as the system would
        MainActivity home = SignedInMember.openHome();
        SignedInMember.await(() -> BaseFragmentDagger_MembersInjector.isResourcesLoaded(app));
        // A one-element array lets the lambda store the intent it finds, because a captured local
        // must be effectively final.
        Intent[] sync = new Intent[1];
        SignedInMember.await(() -> (sync[0] = nextSyncService()) != null);
        // Runs the found intent through the service lifecycle with flags 0 and start id 1.
        Robolectric.buildService(NotificationSyncService.class, sync[0]).create().startCommand(0, 1);

        // The notification fragment is taken to be the last tab page, and that same index is
        // selected.
        NotificationFragment tab = (NotificationFragment) home.tabPages.get(home.tabPages.size() - 1);
        home.selectTab(home.tabPages.size() - 1);
        SignedInMember.await(() -> tab.adapter != null && !tab.adapter.getItems().isEmpty());
        NotificationViewItem item = tab.adapter.getItems().get(0);
        assertEquals(39, item.notification.notificationType);
        assertTrue(String.valueOf(item.notiText).contains("You received the Star badge"));
        assertEquals(View.VISIBLE, tab.binding.clearButton.getVisibility());
        assertTrue(tab.binding.notificationRecyclerView.getChildCount() > 0);
    }

    /**
     * Takes started-service intents off the queue until one targets the sync service. Other
     * intents taken on the way are discarded, and null means the queue is empty.
     */
    private Intent nextSyncService() {
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (NotificationSyncService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }
}

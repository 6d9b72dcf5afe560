/*
 * Checks that browsable VIEW intents for web and geo links resolve to RouterActivity through the
 * app's declared filters, and that RouterActivity forwards them to WebViewerActivity or
 * MapViewerActivity with the link unchanged. Each test starts a stub server and signs a member in
 * first. open() checks the resolution, runs RouterActivity and returns the intent it started. The
 * map test builds MapViewerActivity from that intent and reads the coordinates it shows.
 */
package com.ixtevo.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.RouterActivity;
import com.ixtevo.android.controlers.common.MapViewerActivity;
import com.ixtevo.android.controlers.common.WebViewerActivity;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links opened on the phone: the system hands web and geo links to RouterActivity, which opens their screens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        // RouterActivity always runs here with a member already signed in.
        SignedInMember.signIn(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the link as the system would: to the app's screen that takes it; answers the screen it starts. */
    private Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Several activities may match the intent; passing only needs RouterActivity to be among
        // them.
        boolean taken = false;
        for (ResolveInfo r : app.getPackageManager().queryIntentActivities(view, 0)) {
            taken |= RouterActivity.class.getName().equals(r.activityInfo.name);
        }
        assertTrue(link + " is not taken by RouterActivity", taken);
        // setClassName makes the intent explicit, so RouterActivity is built directly; resolution
        // was already checked above.
        Robolectric.buildActivity(RouterActivity.class, view.setClassName(app, RouterActivity.class.getName())).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void webAndGeoLinksReachTheirScreens() {
        Intent web = open("https://walks.example.org/spring");
        assertEquals(WebViewerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://walks.example.org/spring", web.getDataString());
        Intent map = open("geo:51.5072,-0.1276?q=Green+Park");
        assertEquals(MapViewerActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("geo:51.5072,-0.1276?q=Green+Park", map.getDataString());
    }

    @Test
    public void geoLinksWithAPlaceNameOrSouthernCoordinatesShowTheMap() {
        MapViewerActivity park = Robolectric.buildActivity(MapViewerActivity.class, open("geo:51.5072,-0.1276?q=Green+Park")).setup().get();
        // A geo link whose q names a place keeps the map screen open rather than finishing it.
        assertFalse(park.isFinishing());
        // Here "geo:0,0" gives no position itself, and the place comes from q as signed
        // coordinates with a label. -33.8688 should show as 33° 52' S: 0.8688 × 60 = 52.128
        // minutes, and the minus sign becomes S.
        MapViewerActivity sydney = Robolectric.buildActivity(MapViewerActivity.class, open("geo:0,0?q=-33.8688,151.2093(Sydney)")).setup().get();
        String text = sydney.latLngText.getText().toString();
        assertTrue(text, text.startsWith("33° 52'") && text.contains(" S"));
    }
}

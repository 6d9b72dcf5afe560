/*
 * Robolectric test that opens home against a signed-in stub server and uses the drawer twice. The
 * first tap reaches the help screen, checked by the URL its web view last loaded. The second
 * reaches the about screen, checked by its terms view being shown.
 */
package com.ixtevo.android.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.AboutActivity;
import com.ixtevo.android.controlers.home.HelpActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's drawer opens the help pages and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndAboutTest {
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
    public void drawerOpensHelpAndAbout() {
        MainActivity home = SignedInMember.openHome();
        // Empties the queue of started activities, so follow finds the help screen rather than an
        // intent left over from opening home.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        SignedInMember.tapDrawerEntry(home, R.id.navHelp);
        HelpActivity help = (HelpActivity) SignedInMember.follow(HelpActivity.class);
        assertEquals("https://help.example/tutorial/", shadowOf(help.webView).getLastLoadedUrl());

        // The about entry is tapped on the same home instance that opened help.
        SignedInMember.tapDrawerEntry(home, R.id.navAbout);
        AboutActivity about = (AboutActivity) SignedInMember.follow(AboutActivity.class);
        assertTrue(about.findViewById(R.id.termsTv).isShown());
    }
}

/*
 * Signs in, raises the server's minimum client version and launches the app through to
 * MainActivity. It then waits until UpdateRequiredActivity is started, builds that screen and
 * clicks its yes button. Finally it checks that the next started intent carries the store page URL
 * for this package. Any other activity starts that occur while waiting are consumed and ignored.
 */
package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.UpdateRequiredActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When the server no longer serves this app's version, the app asks for the update and opens the store. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRequiredTest {
    StubServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void tooOldClientIsSentToTheStore() {
        SignedInMember.signIn(server);
        // This is set after sign-in but before any activity is built, so everything the launch
        // does already sees the raised minimum.
        server.minClientVersion = "3.9.36";
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(AnimatedLoginActivity.class, launch).create();
        // The queued intent is passed straight on, without checking that it targets MainActivity.
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        Intent[] next = new Intent[1];
        // Each poll consumes one started intent. Intents with no component, or for another class,
        // are skipped, and the loop stops at the first intent for UpdateRequiredActivity.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null
                && UpdateRequiredActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // The screen is built from the polled intent, so it gets whatever extras the app attached.
        UpdateRequiredActivity update = Robolectric.buildActivity(UpdateRequiredActivity.class, next[0]).setup().get();
        // Clicking yes must start an activity whose data string is exactly the store URL asserted
        // next.
        update.binding.yesButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.ixtevo.android&hl=en",
                shadowOf(app).getNextStartedActivity().getDataString());
    }
}

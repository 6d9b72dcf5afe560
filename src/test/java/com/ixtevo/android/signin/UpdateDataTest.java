/*
 * Checks the start-up path when both update flags are already set: the launcher activity forwards
 * to MainActivity, whose setup leaves the app state at 11, and the test then follows
 * UpdateDataActivity until it starts AnimatedLoginActivity again. At that point the state must be
 * back to STATE_HOME and the family-data flag must read false. A new stub server for each test
 * backs the sign-in, and SignedInMember supplies the follow and await helpers that drive the
 * activities.
 */
package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.await;
import static com.ixtevo.android.SignedInMember.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.UpdateDataActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pending data update (set by the database upgrade) sends home to the update screen, which loads and returns. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDataTest {
    /**
     * A new server is made in start and stopped in stop, so server state from one test does not
     * carry into the next.
     */
    StubServer server;
    /**
     * This is Robolectric's application for the test. The same object is passed to the settings
     * calls and used to read the queue of started activities.
     */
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
    public void pendingUpdateRunsBeforeHome() {
        // Sign in before the flags are written and before any activity is built, so the launch
        // below starts with a signed-in member.
        SignedInMember.signIn(server);
        // what DBCommon's upgrade stores for a corporate-connected member at home
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(app, "com.ixteVo.spKeys.updateData", true);
        // Both flags start true. The last assertion checks that the family flag ends up false
        // after the update screen has run.
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(app, "com.ixteVo.spKeys.updateFamData", true);

        // This is the package's launcher intent, so AnimatedLoginActivity is created as if it were
        // opened from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(AnimatedLoginActivity.class, launch).create();
        // getNextStartedActivity takes the oldest started intent off Robolectric's queue, so each
        // call sees a different one. Here it must be the start of MainActivity.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // setup runs create, start and resume. With the flags pending, the state read right after
        // must be 11 rather than STATE_HOME, which is asserted only at the end.
        Robolectric.buildActivity(MainActivity.class, home).setup();
        assertEquals(11, AppStates.getCurrentAppState(app));

        follow(UpdateDataActivity.class);
        // A one-element array lets the lambda store the intent it polled, because a local variable
        // can't be assigned from inside a lambda.
        Intent[] next = new Intent[1];
        // Each poll consumes a queued intent, so the captured one is the first activity start
        // after the update screen.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(AnimatedLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(AppStates.STATE_HOME, AppStates.getCurrentAppState(app));
        // The default passed here is true, so the check passes only if the flag was written as
        // false, not if it is merely absent.
        assertFalse(AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(app, "com.ixteVo.spKeys.updateFamData", true));
    }
}

package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.views.common.custom.M2FloatingButton;
import com.ixtevo.android.views.home.custom.FloatingActionBehavior;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The health tab of home: once its cards load, the add button shows and takes the behavior that hides it on scroll. */
@RunWith(RobolectricTestRunner.class)
public class HealthTabFabTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HealthTestSupport.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addButtonShowsWithItsScrollBehavior() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Robolectric.buildActivity(AnimatedLoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        home.selectTab(1);
        FragmentMyHealth health = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof FragmentMyHealth) health = (FragmentMyHealth) f;

        M2FloatingButton fab = health.getBinding().fabHealth;
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        await(() -> params.getBehavior() instanceof FloatingActionBehavior);
        assertTrue(fab.isShown());
    }
}

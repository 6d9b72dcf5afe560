/*
 * Signs a member in against a fresh stub server for each case, opens home's Health tab through
 * HealthTestSupport, and checks the tab's floating add button. The button must end up with a
 * FloatingActionBehavior in its CoordinatorLayout params and be shown.
 */
package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertTrue;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.views.common.custom.M2FloatingButton;
import com.ixtevo.android.views.home.custom.FloatingActionBehavior;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The health tab of home: once its cards load, the add button shows and takes the behavior that hides it on scroll. */
@RunWith(RobolectricTestRunner.class)
public class HealthTabFabTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addButtonShowsWithItsScrollBehavior() {
        FragmentMyHealth health = HealthTestSupport.openHealthTab(SignedInMember.openHome());

        M2FloatingButton fab = health.getBinding().fabHealth;
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        // The behavior is awaited rather than asserted at once, so the case holds whether it is
        // attached during the tab's load or just after. isShown is checked only after that.
        await(() -> params.getBehavior() instanceof FloatingActionBehavior);
        assertTrue(fab.isShown());
    }
}

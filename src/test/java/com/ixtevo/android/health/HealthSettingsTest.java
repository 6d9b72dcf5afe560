package com.ixtevo.android.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.dalranex.MyHealthSettingsActivity;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.dalranex.StepConnection;
import com.ixtevo.android.models.dalranex.StepDataSource;
import com.ixtevo.stubserver.StubServer;
import java.time.Duration;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My health settings, from the Health tab's settings button: a health card switched off is kept as the member's setting; Google Fit switched off leaves no step source. */
@RunWith(RobolectricTestRunner.class)
public class HealthSettingsTest {
    StubServer server;
    String profileId;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        profileId = SignedInMember.profileId();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weightCardOffAndGoogleFitDisconnected() {
        new StepConnection(profileId, StepDataSource.GOOGLE_FIT, null, new Date()).addOrUpdateToDB(app);
        // the Health tab's settings button
        FragmentMyHealth health = HealthTestSupport.openHealthTab(SignedInMember.openHome());
        assertTrue(health.getBinding().settings.isShown());
        health.getBinding().settings.performClick();
        MyHealthSettingsActivity settings = HealthTestSupport.next(MyHealthSettingsActivity.class);
        assertTrue(settings.binding.googleFitToggleButton.isChecked());
        settings.binding.googleFitToggleButton.performClick();
        assertEquals(StepDataSource.NONE, StepConnection.loadFromDB(app, profileId).getStepSource());

        String key = "SETTINGS_KEY_HEALTH_MODULE_WEIGHT_ENABLED";
        boolean was = BaseFragmentDagger_MembersInjector.isSettingEnabled(app, profileId, key);
        settings.binding.weightModuleSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the switch slides, then reports
        assertEquals(String.valueOf(!was), AppSetting.getSettingsValue(app, profileId, key));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}

/*
 * Connects Google Fit as a step source from StepSourceSelectionActivity by faking Google's sign-in
 * result. It then opens My health settings from the Health tab and turns both Fit and the weight
 * card off. The Fit connection is read back through StepConnection.loadFromDB. The weight switch
 * is checked against the stored AppSetting value, which it should flip, and against the screen's
 * result code. tearDown clears the stored Google account before stopping the server.
 */
package com.ixtevo.android.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzp;
import com.google.android.gms.common.api.Scope;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.dalranex.MyHealthSettingsActivity;
import com.ixtevo.android.controlers.dalranex.StepSourceSelectionActivity;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.dalranex.StepConnection;
import com.ixtevo.android.models.dalranex.StepDataSource;
import com.ixtevo.android.services.StepsExtKt;
import com.ixtevo.stubserver.StubServer;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        zzp.zzd(app).clear();
        server.stop();
    }

    @Test
    public void weightCardOffAndGoogleFitDisconnected() throws Exception {
        // the step sources screen's Google Fit row; Google asks for the Fit permissions and the member grants them
        StepSourceSelectionActivity select = Robolectric.buildActivity(StepSourceSelectionActivity.class,
                StepSourceSelectionActivity.createIntent(app, profileId)).setup().get();
        // Tapping the row starts Google's sign-in for a result.
        select.findViewById(R.id.firstConnectionBinding).performClick();
        // The intent sent for the result is kept so the result delivered below matches it.
        Intent ask = shadowOf(select).getNextStartedActivityForResult().intent;
        JSONArray scopes = new JSONArray();
        // Every scope implied by the app's fitness options is granted, so the account holds each
        // Fit permission the app asks for.
        for (Scope scope : StepsExtKt.getFitnessOptions().getImpliedScopes()) scopes.put(scope.getScopeUri());
        // The account is stored before the result arrives, so the screen finds it signed in with
        // those scopes when it handles RESULT_OK.
        zzp.zzd(app).zzc(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.zaa(new JSONObject().put("id", "1")
                .put("expirationTime", "9999999999").put("obfuscatedIdentifier", "1").put("grantedScopes", scopes).toString()));
        shadowOf(select).receiveResult(ask, Activity.RESULT_OK, null);
        // Runs the work posted by the result so the connection is saved before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StepDataSource.GOOGLE_FIT, StepConnection.loadFromDB(app, profileId).getStepSource());
        // Drains the recorded started activities so HealthTestSupport.next later sees the settings
        // screen and no intent left from connecting.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // the Health tab's settings button
        FragmentMyHealth health = HealthTestSupport.openHealthTab(SignedInMember.openHome());
        assertTrue(health.getBinding().settings.isShown());
        health.getBinding().settings.performClick();
        MyHealthSettingsActivity settings = HealthTestSupport.next(MyHealthSettingsActivity.class);
        // Checked because Fit was connected above.
        assertTrue(settings.binding.googleFitToggleButton.isChecked());
        settings.binding.googleFitToggleButton.performClick();
        // Turning the toggle off takes effect at once: the stored source is NONE without leaving
        // the screen.
        assertEquals(StepDataSource.NONE, StepConnection.loadFromDB(app, profileId).getStepSource());

        String key = "SETTINGS_KEY_HEALTH_MODULE_WEIGHT_ENABLED";
        // The current value is read first so the test holds whichever way the card starts.
        boolean was = BaseFragmentDagger_MembersInjector.isSettingEnabled(app, profileId, key);
        settings.binding.weightModuleSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The stored value is only checked after the switch's slide has had 300 ms to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the switch slides, then reports
        // The stored value is the opposite of the earlier one, held as the string "true" or
        // "false".
        assertEquals(String.valueOf(!was), AppSetting.getSettingsValue(app, profileId, key));
        // By this point the screen has already set RESULT_OK as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}

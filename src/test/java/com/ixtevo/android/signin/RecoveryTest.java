package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.await;
import static com.ixtevo.android.SignedInMember.follow;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.FragmentRecovery;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.controlers.home.LogoutActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After logging out, a member taps their own account on the logout screen and gets it back. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {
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
    public void memberRecoversAccountFromLogoutScreen() {
        String email = SignedInMember.signIn(server);
        // the email is verified (what AppIntentService's check stores); unverified members are sent to email sign-in
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(app, "com.ixteVo.spKeys.need_email_verification", false);
        LogoutActivity.startFromContext(app, 1);
        LogoutActivity logout = (LogoutActivity) follow(LogoutActivity.class);
        await(() -> logout.binding.loginOptionLayout.getVisibility() == View.VISIBLE);
        logout.binding.lastLoggedProfileLayout.performClick();

        LoginManagerActivity login = (LoginManagerActivity) follow(LoginManagerActivity.class);
        assertEquals(FragmentRecovery.class, login.fragments.get(0).getClass());
        // no phone yet: the phone page, skipped; then the resources load
        ((CheckAndUpdatePhoneActivity) follow(CheckAndUpdatePhoneActivity.class)).binding.btnSkip.performClick();
        follow(ResourceLoadActivity.class);
        assertEquals(email, new DBHelperLogin(app).getLastLoginProfile().getEmail());
        assertEquals("Test Member", new DBHelperLogin(app).getLastLoginProfile().getName());
    }
}

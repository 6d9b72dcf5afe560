package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.await;
import static com.ixtevo.android.SignedInMember.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.FragmentRecovery;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.controlers.home.EmailNotVerifiedActivity;
import com.ixtevo.android.controlers.home.LogoutActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.services.AppIntentService;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.stubserver.StubServer;
import java.net.URL;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After verifying their email and logging out, a member taps their own account on the logout screen and gets it back. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {
    StubServer server;
    Application app = RuntimeEnvironment.getApplication();
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        TimeZone.setDefault(zone);
        server.stop();
    }

    @Test
    public void memberRecoversAccountFromLogoutScreen() throws Exception {
        String email = joinInUtcPlus14();
        String mail = server.lastMessageTo(email);
        new URL(mail.substring(mail.indexOf("http"))).openStream().close(); // the link in the verification mail
        MainActivity home = homeADayLater();
        await(() -> !AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(app, "com.ixteVo.spKeys.need_email_verification", true));
        SignedInMember.tapDrawerEntry(home, R.id.navLogout);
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

    /** A member who has not followed the mail's link is told so when home opens the next day. */
    @Test
    public void unverifiedEmailIsToldOnHome() throws Exception {
        joinInUtcPlus14();
        homeADayLater();
        follow(EmailNotVerifiedActivity.class);
    }

    /** Signs up by email under UTC+14, where the app notes the start of the member's verification days. */
    private String joinInUtcPlus14() {
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        return SignedInMember.signIn(server);
    }

    /**
     * Opens home under UTC-12, which the app's UTC clock reads as 26 hours on (the first day asks
     * nothing), and runs the email check home sends to AppIntentService, as the phone would.
     */
    private MainActivity homeADayLater() {
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        MainActivity home = SignedInMember.openHome();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Intent check;
        while (!AppIntentService.ACTION_CHECK_EMAIL_VERIFIED.equals((check = shadowOf(app).getNextStartedService()).getAction())) { }
        Robolectric.buildIntentService(AppIntentService.class, check).create().get().onHandleIntent(check);
        return home;
    }
}

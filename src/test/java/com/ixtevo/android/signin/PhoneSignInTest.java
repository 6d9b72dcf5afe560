/*
 * Follows a new member from the join screen's phone link through number entry, SMS code entry and
 * the name page, against a local StubServer. No real SMS arrives. The test reads the newest
 * Robolectric log entry tagged PhoneAuthProvider and takes its last six characters as the code.
 * Pager positions 0, 1 and 2 hold the number page, the code page and the name page. Each step
 * waits for the pager to move before touching the next page.
 */
package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.await;
import static com.ixtevo.android.SignedInMember.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.LoginVerifyPhoneNumberFragment;
import com.ixtevo.android.controlers.SubmitConfirmationCodeLoginFragment;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.stubserver.StubServer;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A new member joins by phone from the join screen with the SMS code of the sign-in service. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignInTest {
    StubServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        // The URL is set only after start, because the stub's port is known only then.
        Constants.setServerUrl(server.getUrl());
        SignedInMember.chooseLanguage("en");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void newMemberJoinsByPhoneWithSmsCode() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AnimatedLoginActivity join = Robolectric.buildActivity(AnimatedLoginActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        join.binding.phoneConnectTv.performClick();
        LoginManagerActivity login = (LoginManagerActivity) follow(LoginManagerActivity.class);
        LoginVerifyPhoneNumberFragment numberPage = (LoginVerifyPhoneNumberFragment) login.fragments.get(0);
        numberPage.binding.phoneNumberEditText.setText("2025550143");
        numberPage.binding.sendCodeButton.performClick();
        await(() -> login.binding.viewPager.getCurrentItem() == 1);

        // the SMS the sign-in service would send
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("PhoneAuthProvider");
        // Only the newest entry for the tag is used, so an older log line from the same tag cannot
        // supply the code.
        String text = sms.get(sms.size() - 1).msg;
        SubmitConfirmationCodeLoginFragment codePage = (SubmitConfirmationCodeLoginFragment) login.fragments.get(1);
        codePage.mBinding.confirmationCode.setText(text.substring(text.length() - 6));
        codePage.mBinding.submitConfirmationCode.performClick();
        await(() -> login.binding.viewPager.getCurrentItem() == 2);

        SignedInMember.nameAndGender(login, "Sam");
        // with a phone the app goes straight to loading the resources
        follow(ResourceLoadActivity.class);
        // The ten digits typed as "2025550143" come back as "+12025550143", so the stored phone
        // carries the +1 country prefix.
        assertEquals("+12025550143", new DBHelperLogin(app).getLastLoginProfile().getPhone());
        assertEquals("Sam", new DBHelperLogin(app).getLastLoginProfile().getName());
    }
}

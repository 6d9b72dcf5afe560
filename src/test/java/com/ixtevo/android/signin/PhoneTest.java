/*
 * Builds LoginManagerActivity directly with LoginType 2, skipping the join screen.
 * SignedInMember.register carries the email and name up to the phone check page. The test then
 * enters a ten-digit number and continues to the resource load, after which the saved profile must
 * hold that number.
 */
package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.follow;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new email member gives a phone number on the phone check page. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {
    StubServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        Constants.setServerUrl(server.getUrl());
        SignedInMember.chooseLanguage("en");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void newMemberAddsPhoneNumberOnPhoneCheck() {
        // Building the login manager with this extra starts it on its email page without going
        // through the launcher and join screen.
        Intent intent = new Intent(app, LoginManagerActivity.class).putExtra("LoginType", 2);
        LoginManagerActivity login = Robolectric.buildActivity(LoginManagerActivity.class, intent).setup().get();
        CheckAndUpdatePhoneActivity phonePage = SignedInMember.register(login, "pat@example.com", "Pat");
        phonePage.binding.editPhoneNumber.setText("2025550123");
        phonePage.binding.btnContinue.performClick();
        follow(ResourceLoadActivity.class);
        // The typed "2025550123" is expected as "+12025550123", so the country prefix is added
        // when the phone is saved.
        assertEquals("+12025550123", new DBHelperLogin(app).getLastLoginProfile().getPhone());
    }
}

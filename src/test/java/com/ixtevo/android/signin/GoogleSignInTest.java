/*
 * Drives the Google join path in Robolectric against a local StubServer. The launcher opens the
 * join screen, and its Google button leads to the login manager. A hand-built GoogleSignInAccount
 * is then passed straight to the Google login fragment's onActivityResult. The test waits for the
 * name page, fills name and gender through SignedInMember, and expects the phone check screen.
 * Finally it reads the stored profile from DBHelperLogin. start points the app's server URL at the
 * stub before each test, and stop shuts the stub down afterwards.
 */
package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.FragmentGmailLogin;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.stubserver.StubServer;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new member joins with the join screen's Google button; the app signs the account in on its own server. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    StubServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // Port 0 lets the stub take any free port, so Constants can only be pointed at the stub
        // after start returns its actual URL.
        server = StubServer.start(0);
        Constants.setServerUrl(server.getUrl());
        SignedInMember.chooseLanguage("en");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void newMemberJoinsWithGoogle() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AnimatedLoginActivity join = Robolectric.buildActivity(AnimatedLoginActivity.class, launch).setup().get();
        // Advancing the main looper five simulated seconds lets the join screen's delayed start
        // work finish before its Google button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        join.binding.gmailLoginButton.performClick();
        LoginManagerActivity login = (LoginManagerActivity) follow(LoginManagerActivity.class);

        // what Google's sign-in screen hands back (Play services is missing here, so it can't run)
        String claims = Base64.encodeToString("{\"email\":\"gia@example.com\"}".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        // The token id has three dot-separated parts with the URL-safe Base64 claims in the
        // middle, so the token carries the same email as the account's email field.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"7\",\"tokenId\":\"h." + claims + ".s\","
                + "\"email\":\"gia@example.com\",\"displayName\":\"Gia\",\"obfuscatedIdentifier\":\"7\","
                + "\"expirationTime\":4102444800,\"grantedScopes\":[]}");
        ((FragmentGmailLogin) login.fragments.get(0)).onActivityResult(1054, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));

        SignedInMember.await(() -> login.binding.viewPager.getCurrentItem() == 2);
        SignedInMember.nameAndGender(login, "Gia");
        follow(CheckAndUpdatePhoneActivity.class);
        assertEquals("gia@example.com", new DBHelperLogin(app).getLastLoginProfile().getEmail());
        assertEquals("Gia", new DBHelperLogin(app).getLastLoginProfile().getName());
    }
}

/*
 * Reuses SignInAgainTest's helpers and server field to reach home as a returning member whose
 * gender the server no longer holds. After the first sign-in, a profile update posts Sex 0 and the
 * member logs out. The member signs in again with the mailed code, skips the phone page, and the
 * test waits for the earn-coin intro state. The launcher, intro and home activities are then built
 * in turn from each next started intent. Home opens the missing-info screen, and choosing male
 * must store sex 1 in both GlobalCache and the login database.
 */
package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.await;
import static com.ixtevo.android.SignedInMember.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.FragmentVerifySecurityCode;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.controlers.home.IntroActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.controlers.home.profileaccount.UpdateMissingProfileInfoActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A member whose profile has no gender signs in again; home asks for it and the pick is kept. */
@RunWith(RobolectricTestRunner.class)
public class MissingGenderTest {
    private final SignInAgainTest again = new SignInAgainTest();

    @Before
    public void start() throws Exception {
        again.server = StubServer.start(0);
    }

    @After
    public void stop() {
        again.server.stop();
    }

    @Test
    public void homeAsksForTheMissingGender() throws Exception {
        String email = SignedInMember.signIn(again.server);
        String me = SignedInMember.profileId();
        // the gender was cleared elsewhere (another device)
        SignedInMember.post(again.server, "api/Profile/UpdateActivityProfile", "{\"ProfileID\":\"" + me + "\",\"Sex\":0}");
        LoginManagerActivity login = again.logOutToEmailSignIn();
        FragmentVerifySecurityCode codePage = again.codePage(login, email);
        String mail = again.server.lastMessageTo(email);
        // The code is taken as the last four characters of the newest message the stub recorded
        // for that address.
        codePage.binding.securityCodeEditText.setText(mail.substring(mail.length() - 4));
        codePage.binding.verifyCodeButton.performClick();
        ((CheckAndUpdatePhoneActivity) follow(CheckAndUpdatePhoneActivity.class)).binding.btnSkip.performClick();
        follow(ResourceLoadActivity.class);
        await(() -> AppStates.getCurrentAppState(again.app) == AppStates.STATE_EARN_COIN_INTRO);
        // Each build consumes the next intent the previous activity started, so these three lines
        // must keep this order: launcher, then intro, then home.
        Robolectric.buildActivity(AnimatedLoginActivity.class, again.nextStarted()).create();
        Robolectric.buildActivity(IntroActivity.class, again.nextStarted()).setup();
        Robolectric.buildActivity(MainActivity.class, again.nextStarted()).setup();

        UpdateMissingProfileInfoActivity missing = (UpdateMissingProfileInfoActivity) follow(UpdateMissingProfileInfoActivity.class);
        View male = missing.findViewById(R.id.maleButton);
        assertTrue(male.isShown());
        male.performClick();
        missing.findViewById(R.id.continueButton).performClick();
        assertEquals(1, GlobalCache.getInstance(again.app).getCurrentProfile().getSex());
        assertEquals(1, new DBHelperLogin(again.app).getLastLoginProfile().getSex());
    }
}

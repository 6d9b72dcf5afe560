/*
 * Covers a returning email member. The member signs in once through SignedInMember, logs out to
 * the join screen, and signs in again with the security code the stub records for the address. The
 * package-visible helpers logOutToEmailSignIn, codePage and nextStarted drive the shared steps.
 * MissingGenderTest also calls them through an instance of this class, so they and the server and
 * app fields must stay reachable from the package. The main test checks that name, gender and a
 * medicine saved on the server before logout all come back. The other two tests check that a wrong
 * code and an empty email are refused.
 */
package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.await;
import static com.ixtevo.android.SignedInMember.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.FragmentTakeEmail;
import com.ixtevo.android.controlers.FragmentVerifySecurityCode;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.controlers.home.IntroActivity;
import com.ixtevo.android.controlers.home.LogoutActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A member logs out back to the join screen and signs in again with the mailed security code. */
@RunWith(RobolectricTestRunner.class)
public class SignInAgainTest {
    /**
     * Set by start for this class's own tests, or directly by MissingGenderTest, which uses this
     * class only for its helpers.
     */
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

    /** Logs the member out from the app, chooses "another account" and opens the email sign-in. */
    LoginManagerActivity logOutToEmailSignIn() {
        LogoutActivity.startFromContext(app, 1);
        LogoutActivity logout = (LogoutActivity) follow(LogoutActivity.class);
        await(() -> logout.binding.loginOptionLayout.getVisibility() == View.VISIBLE);
        // The shown name may contain U+200E left-to-right marks, which are removed before
        // comparing.
        assertEquals("Test Member", logout.binding.profileNameTextView.getText().toString().replace("\u200e", ""));
        // By the time the logout screen shows its options, the current profile in GlobalCache must
        // already be cleared, while the screen still names the last member.
        assertNull(GlobalCache.getInstance(app).getCurrentProfile());
        logout.binding.logAnotherAccTextView.performClick();
        // the logout cleared the app's data: the join screen asks the language again
        SignedInMember.chooseLanguage("en");
        AnimatedLoginActivity join = (AnimatedLoginActivity) follow(AnimatedLoginActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, join.binding.emailArea.getVisibility());
        join.binding.emailButton.performClick();
        return (LoginManagerActivity) follow(LoginManagerActivity.class);
    }

    /** A known email gets the code page; the code goes out by mail. */
    FragmentVerifySecurityCode codePage(LoginManagerActivity login, String email) {
        FragmentTakeEmail emailPage = (FragmentTakeEmail) login.fragments.get(0);
        emailPage.binding.emailAddressEditText.setText(email);
        emailPage.binding.continueButton.performClick();
        // The pager reaching position 1 shows that the email was accepted; the fragment at index 1
        // is then returned as the code page.
        await(() -> login.binding.viewPager.getCurrentItem() == 1);
        return (FragmentVerifySecurityCode) login.fragments.get(1);
    }

    @Test
    public void memberLogsOutAndSignsInAgainWithMailedCode() throws Exception {
        String email = SignedInMember.signIn(server);
        // a medicine the member saved earlier, as the app's sync sends it
        String userId = SignedInMember.profileId();
        // The entity is posted straight to the stub before logout, so after the second sign-in the
        // device can only get it back by fetching from the server.
        SignedInMember.post(server, "api/Entity/SaveEntityLight", "{\"EntityID\":\"med-1\",\"EntityTypeID\":\"f845f9dd-a145-4c25-bbca-317a75ca60fd\","
                + "\"Attributes\":[{\"Name\":\"UserID\",\"Value\":\"" + userId + "\"},{\"Name\":\"MedicineID\",\"Value\":\"m-1\"},"
                + "{\"Name\":\"MedicineName\",\"Value\":\"Vitamin\"},{\"Name\":\"MedicineTypeID\",\"Value\":\"1\"},"
                + "{\"Name\":\"ScheduleType\",\"Value\":\"1\"},{\"Name\":\"ScheduleTimeDoses\",\"Value\":\"[]\"},{\"Name\":\"IsAlertOn\",\"Value\":\"false\"}]}");
        LoginManagerActivity login = logOutToEmailSignIn();
        FragmentVerifySecurityCode codePage = codePage(login, email);
        String mail = server.lastMessageTo(email);
        codePage.binding.securityCodeEditText.setText(mail.substring(mail.length() - 4));
        codePage.binding.verifyCodeButton.performClick();

        // no phone yet: the phone page, skipped; then the resources load and the app restarts
        ((CheckAndUpdatePhoneActivity) follow(CheckAndUpdatePhoneActivity.class)).binding.btnSkip.performClick();
        follow(ResourceLoadActivity.class);
        // The state is awaited first, so the intent that nextStarted reads next is the restart
        // that follows the resource load.
        await(() -> AppStates.getCurrentAppState(app) == AppStates.STATE_EARN_COIN_INTRO);
        Robolectric.buildActivity(AnimatedLoginActivity.class, nextStarted()).create();
        // a known member sees no intro: straight to home
        Robolectric.buildActivity(IntroActivity.class, nextStarted()).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(AppStates.STATE_HOME, AppStates.getCurrentAppState(app));
        // the name and gender come back from the server
        assertEquals("Test Member", new DBHelperLogin(app).getLastLoginProfile().getName());
        assertEquals(1, new DBHelperLogin(app).getLastLoginProfile().getSex());
        // and so does the medicine, once the queued fetches are sent (the sync alarm's broadcast)
        app.sendBroadcast(new Intent(app, com.ixtevo.android.syncutility.SyncHandler.class));
        await(() -> {
            // The medications are reloaded from the database on every poll, so the check sees rows
            // written after the broadcast.
            new DBHelperTallaVo(app).loadMedicationsInMemory(userId);
            return DBHelperTallaVo.medicationsInMemory.size() == 1 && DBHelperTallaVo.medicationsInMemory.get(0).medicationID.equals("med-1");
        });
    }

    @Test
    public void wrongSecurityCodeIsRefused() {
        String email = SignedInMember.signIn(server);
        LoginManagerActivity login = logOutToEmailSignIn();
        FragmentVerifySecurityCode codePage = codePage(login, email);
        String code = server.lastMessageTo(email);
        code = code.substring(code.length() - 4);
        // Whatever four-digit code was mailed, the other of 1111 and 2222 is typed, so the entry
        // can never match by chance.
        codePage.binding.securityCodeEditText.setText(code.equals("1111") ? "2222" : "1111");
        codePage.binding.verifyCodeButton.performClick();

        String refused = app.getString(R.string.server_security_code_not_matched);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the pager stays on the code page at position 1, and the app state is
        // still STATE_LOGIN.
        assertEquals(1, login.binding.viewPager.getCurrentItem());
        assertEquals(AppStates.STATE_LOGIN, AppStates.getCurrentAppState(app));
    }

    @Test
    public void emptyEmailIsNotSent() {
        // No SignedInMember sign-in runs in this test, so it picks the language itself before
        // building the login manager.
        SignedInMember.chooseLanguage("en");
        Intent intent = new Intent(app, LoginManagerActivity.class).putExtra("LoginType", 2);
        LoginManagerActivity login = Robolectric.buildActivity(LoginManagerActivity.class, intent).setup().get();
        // Continue stays disabled while the field is empty; the keyboard's Done still submits
        ((FragmentTakeEmail) login.fragments.get(0)).binding.emailAddressEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // One idle of the main looper runs the work posted by the editor action, so the toast
        // exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.please_enter_a_valid_email_address), ShadowToast.getTextOfLatestToast());
        assertEquals(0, login.binding.viewPager.getCurrentItem());
    }

    /**
     * Polls until the app reports another started activity and returns its intent. Each call
     * removes one intent from Robolectric's started-activity queue, so calls must follow the
     * activities the app starts, in order.
     */
    Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it saw, since a lambda may only
        // capture effectively final locals.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}

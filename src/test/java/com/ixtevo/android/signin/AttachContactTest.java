package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.await;
import static com.ixtevo.android.SignedInMember.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.view.View;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.AttachContactActivity;
import com.ixtevo.android.controlers.home.PhoneVerificationActivity;
import com.ixtevo.android.controlers.home.VerifyPhoneActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.utilities.AppLifecycleHandler;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member whose account has neither email nor phone is sent, when the app comes up, to attach an email with its code. */
@RunWith(RobolectricTestRunner.class)
public class AttachContactTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Makes the signed-in member one of the app's former Facebook sign-in, which the app no longer
     * offers: the device keeps a Facebook id and neither an email nor a phone. The app then starts
     * afresh (its process, and with it the screens of the last run, gone); home sends the member
     * to attach a contact.
     */
    private AttachContactActivity memberOfTheFormerFacebookSignIn() {
        String me = SignedInMember.profileId();
        DBHelperLogin profiles = new DBHelperLogin(app);
        profiles.openDatabase("writableDb");
        ContentValues legacy = new ContentValues();
        legacy.putNull("EMAIL");
        legacy.put("FBID", "fb-" + me);
        profiles.db.update("Profile", legacy, "ProfileID=?", new String[]{me});
        SignedInMember.reset(server);
        AppLifecycleHandler.listeners = null;
        AppLifecycleHandler.wasInBackground = true;
        SignedInMember.openHome();
        AttachContactActivity attach = (AttachContactActivity) follow(AttachContactActivity.class);
        // the join screen and home, both open as the app comes up, each send the member there
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return attach;
    }

    @Test
    public void memberWithoutContactAttachesAnEmail() throws Exception {
        SignedInMember.signIn(server);
        String sensitiveId = GlobalCache.getInstance(app).getCurrentProfile().getSensitiveID();
        AttachContactActivity attach = memberOfTheFormerFacebookSignIn();
        String me = SignedInMember.profileId();
        assertTrue(attach.emailButton.isShown());
        attach.emailButton.performClick();

        PhoneVerificationActivity emailPage = (PhoneVerificationActivity) follow(PhoneVerificationActivity.class);
        assertTrue(emailPage.binding.edtEmailAddress.isShown());
        emailPage.binding.edtEmailAddress.setText("new-" + me + "@example.com");
        View send = emailPage.findViewById(R.id.sendVerificationButton);
        assertTrue(send.isShown());
        send.performClick();

        VerifyPhoneActivity codePage = (VerifyPhoneActivity) follow(VerifyPhoneActivity.class);
        String mail = server.lastMessageTo("new-" + me + "@example.com");
        codePage.binding.securityCodeEditText.setText(mail.substring(mail.length() - 4));
        View verify = codePage.findViewById(R.id.verifyCodeButton);
        assertTrue(verify.isShown());
        verify.performClick();

        await(codePage::isFinishing);
        assertEquals("new-" + me + "@example.com", new DBHelperLogin(app).getLastLoginProfile().getEmail());
        assertTrue(SignedInMember.post(server, "api/SensitiveProfile/GetASensitiveProfileByID", "{\"SensitiveID\":\"" + sensitiveId + "\"}")
                .contains("new-" + me + "@example.com"));
        // the attach screen, told of the new contact, starts the app again
        await(attach::isFinishing);
    }

    @Test
    public void memberWithoutContactAttachesAPhone() throws Exception {
        SignedInMember.signIn(server);
        String sensitiveId = GlobalCache.getInstance(app).getCurrentProfile().getSensitiveID();
        AttachContactActivity attach = memberOfTheFormerFacebookSignIn();
        assertTrue(attach.phoneButton.isShown());
        attach.phoneButton.performClick();
        PhoneVerificationActivity phonePage = (PhoneVerificationActivity) follow(PhoneVerificationActivity.class);
        assertTrue(phonePage.binding.edtPhoneNumber.isShown());
        phonePage.binding.edtPhoneNumber.setText("1712345678");
        phonePage.findViewById(R.id.sendVerificationButton).performClick();
        VerifyPhoneActivity codePage = (VerifyPhoneActivity) follow(VerifyPhoneActivity.class);
        String sms = server.lastMessageTo("+8801712345678");
        codePage.binding.securityCodeEditText.setText(sms.substring(sms.length() - 4));
        codePage.findViewById(R.id.verifyCodeButton).performClick();
        await(codePage::isFinishing);
        assertEquals("+8801712345678", new DBHelperLogin(app).getLastLoginProfile().getPhone());
        assertTrue(SignedInMember.post(server, "api/SensitiveProfile/GetASensitiveProfileByID", "{\"SensitiveID\":\"" + sensitiveId + "\"}")
                .contains("+8801712345678"));
    }
}

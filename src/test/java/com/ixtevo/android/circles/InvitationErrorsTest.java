/*
 * Checks the invitation screens' own checks with a member signed in on a stub server. Typing the
 * member's own address in upper case must give the cannot-send-to-yourself message and no confirm
 * dialog. An address whose top-level domain is longer than three letters must pass and open the
 * confirm dialog filled with that address. An accept screen opened for a FamID the server does not
 * hold must close itself with a toast.
 */
package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity;
import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The checks the invitation screens make before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class InvitationErrorsTest {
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

    @Test
    public void ownEmailIsRefusedBeforeTheConfirmDialog() {
        // signIn answers the member's e-mail address, which the test types back as the contact.
        String email = SignedInMember.signIn(server);
        SendInvitationForAllCaseActivity send = Circles.inviteScreen(SignedInMember.openHome());
        EditText contact = send.findViewById(R.id.contact_et);
        assertTrue(contact.isShown());
        // Upper case checks that the own-address match ignores case; a case-sensitive comparison
        // would let the address through.
        contact.setText(email.toUpperCase());
        send.findViewById(R.id.sendButton).performClick();
        Spinner relation = send.findViewById(R.id.relationSp);
        // The spinner position is looked up by relation code 8, the same FamType the circle
        // helpers send with invitations.
        relation.setSelection(InviteAndAcceptTest.indexOfRelation(send, relation, 8));
        // contentEquals compares the string with the view's CharSequence text, whatever the text's
        // type.
        SignedInMember.await(() -> app.getString(R.string.str_cant_send_yourself).contentEquals(send.isAvailableUserText.getText()));
        assertTrue(send.isAvailableUserText.isShown());
        // No confirm dialog shows the screen stopped at the own-address check.
        assertNull(InviteAndAcceptTest.confirmDialog(send));
    }

    @Test
    public void addressWithALongTopLevelDomainReachesTheConfirmDialog() {
        SignedInMember.signIn(server);
        SendInvitationForAllCaseActivity send = Circles.inviteScreen(SignedInMember.openHome());
        EditText contact = send.findViewById(R.id.contact_et);
        assertTrue(contact.isShown());
        // ".health" has six letters, so an address check that allowed only short top-level domains
        // would refuse it.
        contact.setText("ann@example.health");
        send.findViewById(R.id.sendButton).performClick();
        // After the tap, the text must not be the invalid-contact message.
        assertNotEquals(app.getString(R.string.str_provide_valid_contact), send.isAvailableUserText.getText().toString());
        Spinner relation = send.findViewById(R.id.relationSp);
        relation.setSelection(InviteAndAcceptTest.indexOfRelation(send, relation, 8));
        ConfirmNumberDialog[] dialog = new ConfirmNumberDialog[1];
        SignedInMember.await(() -> (dialog[0] = InviteAndAcceptTest.confirmDialog(send)) != null);
        // The confirm dialog carries the address exactly as typed.
        assertEquals("ann@example.health", dialog[0].emailEt.getText().toString());
    }

    @Test
    public void invitationNoLongerStoredClosesTheAcceptScreen() {
        SignedInMember.signIn(server);
        String me = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        // "no-such-member" matches no invitation, so the screen finds nothing stored for this
        // pair.
        Intent intent = new Intent(app, AcceptInvitationActivity.class).putExtra("ProfileID", me).putExtra("FamID", "no-such-member");
        AcceptInvitationActivity accept = Robolectric.buildActivity(AcceptInvitationActivity.class, intent).setup().get();
        // setup() has already run create, start and resume, so finishing here means the screen
        // closed itself while starting.
        assertTrue(accept.isFinishing());
        // ShadowToast records every toast shown, so this reads the text of the last one.
        assertEquals(app.getString(R.string.invitation_no_longer_available), ShadowToast.getTextOfLatestToast());
    }
}

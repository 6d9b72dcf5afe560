package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.FragmentTakeEmail;
import com.ixtevo.android.controlers.FragmentTakeNameAndPicture;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.controlers.home.LogoutActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.controlers.login.GenderSelectionFragment;
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity;
import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Member A invites B by email from the add-circle screen, signs out; B signs up with that email,
 * finds the invitation and accepts it: both sides of the circle hold each other.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteAndAcceptTest {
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
    public void invitedMemberAcceptsAndBothCirclesHoldEachOther() throws Exception {
        SignedInMember.signIn(server);
        String a = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        String emailB = "friend-" + System.nanoTime() + "@example.com";

        // A: add circle -> invite by email, relation Friend, confirm in the dialog
        AddCircleActivity add = Robolectric.buildActivity(AddCircleActivity.class).setup().get();
        add.findViewById(R.id.addCircleButton).performClick();
        SendInvitationForAllCaseActivity send = (SendInvitationForAllCaseActivity) Circles.start(SendInvitationForAllCaseActivity.class);
        ((EditText) send.findViewById(R.id.contact_et)).setText(emailB);
        send.findViewById(R.id.sendButton).performClick();
        Spinner relation = send.findViewById(R.id.relationSp);
        relation.setSelection(indexOfRelation(send, relation, 8)); // Friend
        ConfirmNumberDialog[] dialog = new ConfirmNumberDialog[1];
        SignedInMember.await(() -> (dialog[0] = confirmDialog(send)) != null);
        assertEquals(emailB, dialog[0].emailEt.getText().toString());
        dialog[0].getDialog().findViewById(R.id.sendButton).performClick();
        SignedInMember.await(send::isFinishing);

        // A signs out; B signs up with the invited address
        LogoutActivity.startFromActivity(send, 1);
        LogoutActivity out = (LogoutActivity) Circles.start(LogoutActivity.class);
        SignedInMember.await(() -> out.binding.loginOptionLayout.getVisibility() == View.VISIBLE);
        out.binding.logAnotherAccTextView.performClick();
        assertNotNull(Circles.nextOf(AnimatedLoginActivity.class));
        String b = signUp(emailB, "Member B");

        // B finds A's invitation, with A's name, and accepts it
        DBHelperFam fams = new DBHelperFam(app);
        FamProfile invitation = fams.getProfileByProfileAndFamId(b, a);
        assertEquals(5, invitation.getStatus());
        assertEquals("Test Member", invitation.getFamName());
        Intent acceptIntent = new Intent(app, AcceptInvitationActivity.class).putExtra("ProfileID", b).putExtra("FamID", a);
        AcceptInvitationActivity accept = Robolectric.buildActivity(AcceptInvitationActivity.class, acceptIntent).setup().get();
        accept.acceptButton.performClick();
        SignedInMember.await(accept::isFinishing);

        assertEquals(3, fams.getProfileByProfileAndFamId(b, a).getStatus());
        assertEquals(3, serverStatus(a, b));
        assertEquals(3, serverStatus(b, a));
    }

    /** The sign-up of SignedInMember, with a given address (the invited one). */
    static String signUp(String email, String name) {
        SignedInMember.chooseLanguage("en");
        LoginManagerActivity login = Robolectric.buildActivity(LoginManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginManagerActivity.class).putExtra("LoginType", 2)).setup().get();
        SignedInMember.await(() -> true);
        FragmentTakeEmail emailPage = (FragmentTakeEmail) login.fragments.get(0);
        emailPage.binding.emailAddressEditText.setText(email);
        emailPage.binding.continueButton.performClick();
        SignedInMember.await(() -> login.binding.viewPager.getCurrentItem() == 2);
        FragmentTakeNameAndPicture namePage = (FragmentTakeNameAndPicture) login.fragments.get(2);
        namePage.binding.edtProfileName.setText(name);
        namePage.binding.nextButton.performClick();
        SignedInMember.await(() -> login.binding.viewPager.getCurrentItem() == 3);
        GenderSelectionFragment genderPage = (GenderSelectionFragment) login.fragments.get(3);
        genderPage.binding.maleButton.performClick();
        genderPage.binding.continueButton.performClick();
        CheckAndUpdatePhoneActivity phonePage = (CheckAndUpdatePhoneActivity) Circles.start(CheckAndUpdatePhoneActivity.class);
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(RuntimeEnvironment.getApplication(), "com.ixteVo.spKeys.steps_connect_ack", true);
        phonePage.binding.btnSkip.performClick();
        Circles.start(ResourceLoadActivity.class);
        SignedInMember.await(() -> AppStates.getCurrentAppState(RuntimeEnvironment.getApplication()) == AppStates.STATE_HOME);
        return GlobalCache.getInstance(RuntimeEnvironment.getApplication()).getCurrentProfile().getProfileID();
    }

    static int indexOfRelation(SendInvitationForAllCaseActivity send, Spinner spinner, int famType) {
        for (int i = 1; i < spinner.getAdapter().getCount(); i++) if (send.getRelationId(i) == famType) return i;
        throw new AssertionError("no relation " + famType);
    }

    static ConfirmNumberDialog confirmDialog(SendInvitationForAllCaseActivity send) {
        for (Fragment f : send.getSupportFragmentManager().getFragments()) if (f instanceof ConfirmNumberDialog) return (ConfirmNumberDialog) f;
        return null;
    }

    /** Status of owner's circle entry for fam, as the server's GetFamProfileList tells it; -1 when absent. */
    int serverStatus(String owner, String fam) throws Exception {
        JSONArray list = Circles.ask(server, "ActivityFamProfile/GetFamProfileList", new JSONObject().put("ProfileID", owner)).getJSONArray("FamProfileList");
        for (int i = 0; i < list.length(); i++) {
            if (fam.equals(list.getJSONObject(i).getString("FamID"))) return list.getJSONObject(i).getInt("Status");
        }
        return -1;
    }
}

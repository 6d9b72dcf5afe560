package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.FragmentTakeEmail;
import com.ixtevo.android.controlers.FragmentTakeNameAndPicture;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.controlers.login.GenderSelectionFragment;
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity;
import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.models.common.GlobalCache;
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
import org.robolectric.fakes.RoboMenu;

/**
 * Member A invites B by email from the circles tab's add screen, signs out; B signs up with that
 * email, finds the invitation on home and accepts it: both sides of the circle hold each other.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteAndAcceptTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /** The signed-in member and Ann, once invitedByAnn has run. */
    String me, ann;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void invitedMemberAcceptsOnHomeAndBothCirclesHoldEachOther() throws Exception {
        SignedInMember.signIn(server);
        String a = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        String emailB = "friend-" + System.nanoTime() + "@example.com";

        // A: circles tab -> add -> invite by email, relation Friend, confirm in the dialog
        SendInvitationForAllCaseActivity send = Circles.inviteScreen(SignedInMember.openHome());
        EditText contact = send.findViewById(R.id.contact_et);
        assertTrue(contact.isShown());
        contact.setText(emailB);
        send.findViewById(R.id.sendButton).performClick();
        Spinner relation = send.findViewById(R.id.relationSp);
        relation.setSelection(indexOfRelation(send, relation, 8)); // Friend
        ConfirmNumberDialog[] dialog = new ConfirmNumberDialog[1];
        SignedInMember.await(() -> (dialog[0] = confirmDialog(send)) != null);
        assertEquals(emailB, dialog[0].emailEt.getText().toString());
        dialog[0].getDialog().findViewById(R.id.sendButton).performClick();
        SignedInMember.await(send::isFinishing);

        // A signs out; B signs up with the invited address
        Circles.signOut(send);
        String b = signUp(emailB, "Member B");

        // B's home shows A's invitation and when it came; B accepts it there
        MainActivity home = SignedInMember.openHome();
        RecyclerView feed = SignedInMember.feedShowing(home, "Test Member", app.getString(R.string.str_just_now));
        View accept = Circles.shown(feed, R.id.actionLayout);
        accept.performClick();
        DBHelperFam fams = new DBHelperFam(app);
        SignedInMember.await(() -> fams.getProfileByProfileAndFamId(b, a).getStatus() == 3);
        assertEquals(3, serverStatus(a, b));
        assertEquals(3, serverStatus(b, a));
    }

    /** B accepts A's invitation on another device: A's circles tab, open all along, then holds B. */
    @Test
    public void acceptedInvitationReachesTheInvitersCircles() throws Exception {
        SignedInMember.signIn(server);
        String a = SignedInMember.profileId();
        String b = member("ben-" + System.nanoTime() + "@example.com", "Ben Carter");
        MainActivity home = SignedInMember.openHome();
        SignedInMember.post(server, "api/ActivityFamProfile/SendFriendRequest",
                new JSONObject().put("ProfileID", a).put("FamID", b).put("FamType", 8).toString());
        SignedInMember.post(server, "api/ActivityFamProfile/AcceptOrRejectFriendRequest",
                new JSONObject().put("ProfileID", b).put("FamID", a).put("Status", 3).toString());
        // the answered invitation is no longer pending for B
        assertEquals(0, Circles.ask(server, "SNS/GetNotAckPushNotifications", new JSONObject().put("ReceiverProfileID", b)).getJSONArray("PushNotificationList").length());

        // home's catch-up service fetches the acceptance push
        Circles.fetchPushes();
        RecyclerView list = Circles.myCircle(home);
        SignedInMember.await(() -> SignedInMember.shows(Circles.layOut(list), "Ben Carter"));
    }

    /** Another member invites the signed-in one: the invitation push reaches the device's circle and home's card. */
    @Test
    public void invitationPushedToASignedInMemberShowsOnHome() throws Exception {
        MainActivity home = invitedByAnn();
        SignedInMember.feedShowing(home, "Ann Walker", app.getString(R.string.str_just_now));
        assertEquals(5, new DBHelperFam(app).getProfileByProfileAndFamId(me, ann).getStatus());
    }

    /**
     * Ann invites the signed-in member, whose accept screen's tap on her name opens her page; the
     * member accepts on that screen: her page, open all along, now has its menu with Remove.
     */
    @Test
    public void acceptedInviterPageOpenAllAlongGetsItsMenu() throws Exception {
        MainActivity home = invitedByAnn();

        // circles tab: Ann's invitation opens the accept screen, whose tap on her name opens her page
        Circles.rowShowing(Circles.myCircle(home), "Ann Walker").performClick();
        AcceptInvitationActivity accept = (AcceptInvitationActivity) Circles.start(AcceptInvitationActivity.class);
        View name = accept.findViewById(R.id.personNameTextView);
        assertTrue(name.isShown());
        name.performClick();
        FamActivity page = (FamActivity) Circles.start(FamActivity.class);
        SignedInMember.await(() -> page.getFamProfile() != null);

        // back on the accept screen, the member accepts
        View acceptButton = accept.findViewById(R.id.acceptButton);
        assertTrue(acceptButton.isShown());
        acceptButton.performClick();
        SignedInMember.await(accept::isFinishing);

        // Ann's page offers its menu, with Remove, as the Menu key opens it
        Menu menu = new RoboMenu(page);
        assertTrue("Ann's page offers no menu after the connection", page.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
        assertNotNull(menu.findItem(R.id.action_remove));
    }

    /** The circles tab's invite row: its Buddy entry opens the add screen, for a buddy. */
    @Test
    public void buddyEntryOfTheInviteRowOpensTheAddScreen() throws Exception {
        SignedInMember.signIn(server);
        RecyclerView list = Circles.myCircle(SignedInMember.openHome());
        View[] buddy = new View[1];
        SignedInMember.await(() -> (buddy[0] = Circles.shown(Circles.layOut(list), R.id.buddy)) != null);
        buddy[0].performClick();
        AddCircleActivity add = (AddCircleActivity) Circles.start(AddCircleActivity.class);
        assertEquals(16, add.getIntent().getIntExtra("FamType", 0));
    }

    /** The signed-in member (me) with home open, after Ann's invitation push has reached the device. */
    MainActivity invitedByAnn() throws Exception {
        SignedInMember.signIn(server);
        me = SignedInMember.profileId();
        ann = member("ann-" + System.nanoTime() + "@example.com", "Ann Walker");
        MainActivity home = SignedInMember.openHome();
        SignedInMember.post(server, "api/ActivityFamProfile/SendFriendRequest",
                new JSONObject().put("ProfileID", ann).put("FamID", me).put("FamType", 8).toString());
        Circles.fetchPushes();
        return home;
    }

    /** A member made on the server the way a second device would; answers the ProfileID. */
    String member(String email, String name) throws Exception {
        String sid = Circles.ask(server, "SensitiveProfile/VerifyThirdPartyAccount", new JSONObject().put("AccountType", 1).put("Email", email)).getString("SensitiveID");
        String pid = Circles.ask(server, "ProfileKeys/GetKeysOfAProfile", new JSONObject().put("SensitiveID", sid)).getString("ProfileID");
        Circles.ask(server, "SensitiveProfile/SaveSensitiveProfile", new JSONObject().put("SensitiveID", sid).put("Name", name).put("PlainName", name));
        return pid;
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

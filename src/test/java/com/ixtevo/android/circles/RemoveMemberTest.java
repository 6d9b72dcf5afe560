package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** A member opens a circle member's page and removes that member: both circles lose each other. */
@RunWith(RobolectricTestRunner.class)
public class RemoveMemberTest {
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
    public void removedMemberLeavesBothCircles() throws Exception {
        // B, a member, invited A by address and A's account took it before A first signs in here
        SignedInMember.signIn(server);
        String b = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        String emailA = "a-" + System.nanoTime() + "@example.com";
        String a = Circles.ask(server, "SensitivePush/SendFriendRequestWithContact", new JSONObject().put("ProfileID", b).put("FamEmail", emailA).put("FamType", 8)).getString("pID");
        Circles.ask(server, "ActivityFamProfile/AcceptOrRejectFriendRequest", new JSONObject().put("ProfileID", a).put("FamID", b).put("Status", 3));
        Circles.signOut(SignedInMember.openHome());
        assertEquals(a, InviteAndAcceptTest.signUp(emailA, "Member A"));
        DBHelperFam fams = new DBHelperFam(app);
        assertEquals(3, fams.getProfileByProfileAndFamId(a, b).getStatus());

        // B's page, from B's row on the circles tab; its remove action (the menu item is picked directly: FamActivity
        // builds its menu only after an "onNewFamConnected" broadcast while isActive, which nothing sets) asks first
        FamActivity page = Circles.memberPage(SignedInMember.openHome(), "Test Member");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_remove));
        CustomConfirmDialog[] confirm = new CustomConfirmDialog[1];
        SignedInMember.await(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof CustomConfirmDialog) confirm[0] = (CustomConfirmDialog) f;
            return confirm[0] != null;
        });
        confirm[0].getDialog().findViewById(R.id.yesButton).performClick();
        SignedInMember.await(page::isFinishing);

        SignedInMember.await(() -> fams.getProfileByProfileAndFamId(a, b) == null);
        assertEquals(0, Circles.ask(server, "ActivityFamProfile/GetFamProfileList", new JSONObject().put("ProfileID", a)).getJSONArray("FamProfileList").length());
        assertEquals(0, Circles.ask(server, "ActivityFamProfile/GetFamProfileList", new JSONObject().put("ProfileID", b)).getJSONArray("FamProfileList").length());
    }

    @Test
    public void pageOfSomeoneNoLongerInTheCircleCloses() {
        SignedInMember.signIn(server);
        FamActivity page = Robolectric.buildActivity(FamActivity.class, new Intent(app, FamActivity.class).putExtra("famID", "removed-member")).create().get();
        // finished in onCreate: Android starts it no further
        SignedInMember.await(page::isFinishing);
        assertEquals(app.getString(R.string.str_no_fam_connection), ShadowToast.getTextOfLatestToast());
    }
}

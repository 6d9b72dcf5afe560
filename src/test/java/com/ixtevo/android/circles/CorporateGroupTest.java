package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.dialog.CorporateJoinDialog;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The server's corporate group invites the member; the invitation reaches the circles tab, where the
 * member joins it; home gets the group's tab with its feed and people; the member leaves it again.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateGroupTest {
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
    public void memberJoinsAndLeavesTheCorporateGroup() throws Exception {
        SignedInMember.signIn(server);
        String me = SignedInMember.profileId();
        MainActivity home = SignedInMember.openHome();
        // the group's admin invites the member
        String groupId = Circles.ask(server, "ActivityFamProfile/InviteToCorporateGroup",
                new JSONObject().put("ProfileID", me).put("Name", "IxteVo Staff")).getString("FamID");

        // home's catch-up service fetches the invitation push
        Circles.fetchPushes();

        // the circles tab lists the invitation; a tap on its name opens the join dialog
        home.binding.pager.setCurrentItem(2);
        RecyclerView list = PublicGroupTest.fnf(home).getView().findViewById(R.id.fnfRecyclerView);
        View[] row = new View[1];
        SignedInMember.await(() -> (row[0] = PublicGroupTest.rowOf(list, "IxteVo Staff")) != null);
        row[0].findViewById(R.id.nameTextView).performClick();
        CorporateJoinDialog[] dialog = new CorporateJoinDialog[1];
        SignedInMember.await(() -> (dialog[0] = joinDialog(home)) != null && dialog[0].getView() != null);
        View join = dialog[0].getView().findViewById(R.id.btnJoin);
        assertTrue(join.isShown());
        join.performClick();
        SignedInMember.await(() -> serverStatus(me, groupId) == 3);

        // home, opened again, has the group's tab: its feed and its people
        MainActivity again = SignedInMember.openHome();
        SignedInMember.await(() -> again.corporateFragment != null && again.corporateFragment.getView() != null);
        again.binding.pager.setCurrentItem(again.tabPages.indexOf(again.corporateFragment));
        SignedInMember.await(() -> again.corporateFragment.getCircleFeedFragment() != null);
        assertNotNull(again.corporateFragment.getView().findViewById(R.id.aboutRecyclerView));

        // on the circles tab, a tap on the joined group's name offers to leave it
        again.binding.pager.setCurrentItem(2);
        RecyclerView circles = PublicGroupTest.fnf(again).getView().findViewById(R.id.fnfRecyclerView);
        SignedInMember.await(() -> (row[0] = PublicGroupTest.rowOf(circles, "IxteVo Staff")) != null
                && ((com.ixtevo.android.models.mycircle.FriendFamilyViewItem) row[0].getTag()).getFamProfile().getStatus() == 3);
        row[0].findViewById(R.id.nameTextView).performClick();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(leave.isShowing());
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInMember.await(() -> serverStatus(me, groupId) == -1);
    }

    static CorporateJoinDialog joinDialog(MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CorporateJoinDialog) return (CorporateJoinDialog) f;
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.Collections.<Fragment>emptyList())
                if (c instanceof CorporateJoinDialog) return (CorporateJoinDialog) c;
        }
        return null;
    }

    /** The member's Status in the group as the server's circle list tells it; -1 when not there. */
    int serverStatus(String me, String groupId) throws Exception {
        JSONArray list = Circles.ask(server, "ActivityFamProfile/GetFamProfileList", new JSONObject().put("ProfileID", me)).getJSONArray("FamProfileList");
        for (int i = 0; i < list.length(); i++) if (groupId.equals(list.getJSONObject(i).getString("FamID"))) return list.getJSONObject(i).getInt("Status");
        return -1;
    }
}

/*
 * Tests that a dependent profile added from the Health tab's profile switch is saved on the stub
 * server and can then be selected. The test finds the Health fragment on home and adds a profile
 * through AddNewLocalProfileActivity. It then polls the server's dependent list for the primary
 * profile, opens the switch and selects the new row. rowOf finds a switch row by the name it
 * shows.
 */
package com.ixtevo.android.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.AddNewLocalProfileActivity;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.views.common.custom.CustomProfileSwitch;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The health tab's profile switch adds a dependent profile, which the server then keeps, and switches to it. */
@RunWith(RobolectricTestRunner.class)
public class DependentProfileTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void addedDependentIsKeptAndSwitchedTo() throws Exception {
        // The primary profile's id, read before anything changes, keys the server's dependent list
        // query below.
        String me = GlobalCache.getInstance(RuntimeEnvironment.getApplication()).getCurrentProfile().getProfileID();
        MainActivity home = SignedInMember.openHome();
        // Tab 1 hosts FragmentMyHealth, which the loop then finds among the attached fragments.
        home.selectTab(1);
        FragmentMyHealth health = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof FragmentMyHealth) health = (FragmentMyHealth) f;
        CustomProfileSwitch profileSwitch = health.getBinding().healthProfileSwitch;
        profileSwitch.addButton.performClick();

        // Follows the screen that the add button started.
        AddNewLocalProfileActivity add = (AddNewLocalProfileActivity) SignedInMember.follow(AddNewLocalProfileActivity.class);
        add.firstNameEdit.setText("Mia");
        add.genderSpinner.setSelection(2);
        add.saveButton.performClick();
        SignedInMember.await(add::isFinishing);
        // Polls the server until the primary's dependent list holds an entry, which shows the new
        // profile was uploaded.
        SignedInMember.await(() -> SignedInMember.post(server, "api/DependentProfile/GetDependentProfileListByID",
                "{\"PrimaryProfileID\":\"" + me + "\"}").contains("DependentProfileID"));

        // back on home: the profile update broadcast has the home screen tell each tab, so the health switch lists Mia
        health.getBinding().switchButton.performClick();
        RecyclerView rows = profileSwitch.profileRecyclerView;
        // The row appears only once the list is refreshed, so it is polled rather than read once.
        SignedInMember.await(() -> rowOf(rows, "Mia") != null);
        rowOf(rows, "Mia").performClick();
        // Tapping the row makes Mia the selected profile in the shared cache.
        assertEquals("Mia", GlobalCache.getInstance(home).getSelectedProfile().getName());
    }

    /**
     * Answers the first attached child row that shows the name, or null. Rows that are not
     * currently laid out as children are never found.
     */
    public static View rowOf(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) if (SignedInMember.shows(rows.getChildAt(i), name)) return rows.getChildAt(i);
        return null;
    }
}

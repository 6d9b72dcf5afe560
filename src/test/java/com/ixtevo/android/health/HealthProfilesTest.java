/*
 * Follows the Health tab when the selected profile changes. The member records a weight, adds a
 * local dependent named Mia through the profile switch, selects her, and checks that the weight
 * card's no-data block covers the member's last entry. Mia is then removed from the home drawer
 * through AccountInfoActivity's remove item and its confirm dialog. Afterwards the selection is
 * back on the member, the card shows data again, and the switch has no row for Mia. Screens opened
 * in between are followed with SignedInMember.follow, and home is paused and resumed after each
 * one.
 */
package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.adapters.viewHolders.WeightViewHolder;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.dalranex.WeightActivity;
import com.ixtevo.android.controlers.home.AccountInfoActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The Health tab's profile switch: a dependent without a weight shows the weight card's no-data
 * block over the member's entry; once the dependent is removed from their drawer entry, the switch
 * no longer lists them and the tab is back on the member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HealthProfilesTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cardsFollowASwitchAndADeletedDependent() {
        // The member's own profile id, compared with the selection at the end.
        String me = SignedInMember.profileId();
        ActivityController<MainActivity> screen = HealthTestSupport.openHome();
        MainActivity home = screen.get();
        FragmentMyHealth health = HealthTestSupport.openHealthTab(home);
        // A weight entry for the member with no + taps, so that there is an entry for the no-data
        // block to cover.
        ActivityLogsTest.addEntry(screen, health, WeightViewHolder.class, WeightActivity.class, 0, false);

        CustomProfileSwitch profiles = health.getBinding().healthProfileSwitch;
        // The switch button opens the profile switch, whose add button starts
        // AddNewLocalProfileActivity.
        health.getBinding().switchButton.performClick();
        assertTrue(profiles.addButton.isShown());
        profiles.addButton.performClick();
        AddNewLocalProfileActivity add = (AddNewLocalProfileActivity) SignedInMember.follow(AddNewLocalProfileActivity.class);
        add.firstNameEdit.setText("Mia");
        add.genderSpinner.setSelection(2);
        add.saveButton.performClick();
        // Polled, so saving must finish the add screen within the wait.
        await(add::isFinishing);
        screen.pause().resume(); // back on home

        // row() answers null while the switch's list is hidden, so each poll reopens the switch
        // first.
        await(() -> {
            if (!profiles.profileRecyclerView.isShown()) health.getBinding().switchButton.performClick();
            return row(profiles, "Mia") != null;
        });
        row(profiles, "Mia").performClick();
        // Waits for both the selected profile's name and the card's no-data view.
        await(() -> "Mia".equals(GlobalCache.getInstance(home).getSelectedProfile().getName())
                && HealthTestSupport.scrollTo(health, WeightViewHolder.class).itemView.findViewById(R.id.noActivityDataTv).isShown());
        // the no-data block lies over the member's last entry
        View card = HealthTestSupport.scrollTo(health, WeightViewHolder.class).itemView;
        // The rects are filled with screen coordinates; contains passes only when the block covers
        // the whole entry view.
        Rect block = new Rect(), entry = new Rect();
        card.findViewById(R.id.noHealthDataLayout).getGlobalVisibleRect(block);
        card.findViewById(R.id.lastWeightAmountTextView).getGlobalVisibleRect(entry);
        assertTrue(block + " over " + entry, block.contains(entry));

        // Mia's drawer entry, Remove, Yes
        // as the menu button does, without the slide (its frames are drawn by no one here)
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        // Dependent rows in the drawer are found by the name they show.
        SignedInMember.await(() -> row(home.binding.homeDrawerBody.dependentProfileLayout, "Mia") != null);
        row(home.binding.homeDrawerBody.dependentProfileLayout, "Mia").performClick();
        AccountInfoActivity info = (AccountInfoActivity) SignedInMember.follow(AccountInfoActivity.class);
        // assertTrue fails if the remove item is not handled by the screen.
        assertTrue(shadowOf(info).clickMenuItem(R.id.action_remove));
        // The dialog may not be added yet on an early poll, so each poll looks for it again until
        // the screen finishes.
        SignedInMember.await(() -> {
            for (Fragment f : info.getSupportFragmentManager().getFragments()) {
                if (f instanceof CustomConfirmDialog) ((CustomConfirmDialog) f).yesButton.performClick();
            }
            return info.isFinishing();
        });
        screen.pause().resume(); // back on home

        // With Mia gone, the selection falls back to the member's own profile.
        assertEquals(me, GlobalCache.getInstance(home).getSelectedProfile().getProfileID());
        await(() -> !HealthTestSupport.scrollTo(health, WeightViewHolder.class).itemView.findViewById(R.id.noActivityDataTv).isShown());
        // Waits for the reopened switch to list some rows, so the null below means Mia is absent
        // rather than not yet drawn.
        await(() -> {
            if (!profiles.profileRecyclerView.isShown()) health.getBinding().switchButton.performClick();
            return profiles.profileRecyclerView.isShown() && profiles.profileRecyclerView.getChildCount() > 0;
        });
        assertEquals(null, row(profiles, "Mia"));
    }

    /** The shown row of the profile switch (or of the drawer) that names the profile. */
    private static View row(View list, String name) {
        // For the switch, its inner profileRecyclerView is searched; any other view is taken as
        // the group of rows itself.
        ViewGroup rows = list instanceof CustomProfileSwitch ? ((CustomProfileSwitch) list).profileRecyclerView : (ViewGroup) list;
        // A hidden switch list counts as having no row, which makes the callers reopen it.
        if (list instanceof CustomProfileSwitch && !rows.isShown()) {
            return null;
        }
        // SignedInMember.shows decides whether a row displays the name.
        for (int i = 0; i < rows.getChildCount(); i++) if (SignedInMember.shows(rows.getChildAt(i), name)) return rows.getChildAt(i);
        return null;
    }
}

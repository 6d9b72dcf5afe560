/*
 * Tests home's badge tab, giving a badge to a circle member, and the badge list screen surviving
 * recreation, each against its own stub server. giveStar drives the whole UI path: it taps the
 * Star row on the tab, picks the recipient in the FamSelectDialog, fills the description on
 * IssueBadgeActivity and presses issue. The recipient must already be in the local circle table,
 * which circleMember writes directly. Outcomes are read back through the server's badge and coin
 * endpoints rather than from the screen.
 */
package com.ixtevo.android.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.BadgeDetailsListActivity;
import com.ixtevo.android.controlers.common.dialog.FamSelectDialog;
import com.ixtevo.android.controlers.home.BadgeFragment;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.mycircle.IssueBadgeActivity;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Badges: the badge tab lists the server's store; a badge given to a circle member reaches that member. */
@RunWith(RobolectricTestRunner.class)
public class BadgesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private String me;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        // Kept as the owner of the circle member rows, and as the profile whose coins are earned
        // and checked.
        me = SignedInMember.profileId();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Home's badge tab, loaded with the server's store items. */
    private View badgeTab(MainActivity home) {
        // The next line casts page index 3 to BadgeFragment. This class never sets the reward-tab
        // switch that RewardsTest sets; under that switch, index 3 holds a RewardPageFragment
        // instead.
        home.binding.pager.setCurrentItem(3);
        View tab = ((BadgeFragment) home.tabPages.get(3)).getView();
        SignedInMember.await(() -> SignedInMember.shows(tab, "Star"));
        return tab;
    }

    /** A connected circle member, as the circle sync keeps it on the phone. */
    private String circleMember(String name) {
        // System.nanoTime makes each call's id distinct. The returned id is what the later server
        // queries use for the friend.
        FamProfile fam = new FamProfile(me, "friend-" + System.nanoTime());
        fam.FamName = name;
        fam.FamType = 8;
        fam.Status = 3;
        // Written straight into the local database, so the recipient picker can list the member
        // without any server sync.
        new DBHelperFam(app).insertFamProfile(fam);
        return fam.FamID;
    }

    /** Taps the Star badge on the tab and picks the circle member in the recipient list. */
    private IssueBadgeActivity giveStar(String memberName) {
        MainActivity home = SignedInMember.openHome();
        ((View) Home.inRow(badgeTab(home), "Star", R.id.badgeNameTextView).getParent()).performClick();
        SignedInMember.await(() -> true);
        FamSelectDialog picker = null;
        // Keeps the last FamSelectDialog among the fragments. The loop runs once, right after the
        // await that follows the tap.
        for (Object f : home.getSupportFragmentManager().getFragments()) if (f instanceof FamSelectDialog) picker = (FamSelectDialog) f;
        ((View) Home.inRow(picker.getDialog().getWindow().getDecorView(), memberName, R.id.nameTv).getParent()).performClick();
        IssueBadgeActivity issue = Home.follow(IssueBadgeActivity.class);
        issue.binding.descriptionEditText.setText("For the morning walks");
        issue.binding.issueBadgeButton.performClick();
        return issue;
    }

    @Test
    public void badgeTabListsTheStore() {
        View tab = badgeTab(SignedInMember.openHome());
        assertTrue(SignedInMember.shows(tab, "Heart"));
        assertTrue(SignedInMember.shows(tab, "Trophy"));
    }

    @Test
    public void issuedBadgeReachesTheReceiver() throws Exception {
        String friend = circleMember("Bea Runner");
        // Home.earn makes three activity-point posts at 10 coins each. The final assertion expects
        // 10 of these 30 to remain, so the Star costs 20 here.
        Home.earn(server, me, 30);
        IssueBadgeActivity issue = giveStar("Bea Runner");
        // Waits for the issue screen to finish before asking the server for the friend's badges.
        SignedInMember.await(issue::isFinishing);
        String received = SignedInMember.post(server, "api/ActivityTrackingController/GetProfileBadges", "{\"CallerID\":\"" + friend + "\",\"ProfileID\":\"" + friend + "\"}");
        assertTrue(received.contains("badge-star") && received.contains("For the morning walks"));
        // 30 earned minus the Star's 20 leaves 10.
        assertEquals(10, Home.coins(server, me));
    }

    @Test
    public void badgeIsRefusedWithTooFewCoins() throws Exception {
        String friend = circleMember("Bea Runner");
        // No coins are earned in this test, so the issue attempt is expected to be refused with
        // the insufficient-balance toast.
        IssueBadgeActivity issue = giveStar("Bea Runner");
        SignedInMember.await(() -> app.getString(R.string.insufficient_balance).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(issue.isFinishing());
        // After the refusal, the friend's badge list must not contain the Star.
        assertFalse(SignedInMember.post(server, "api/ActivityTrackingController/GetProfileBadges", "{\"ProfileID\":\"" + friend + "\"}").contains("badge-star"));
    }

    @Test
    public void badgeListStaysWhenTheScreenTurns() {
        // a badge with a list, as the achievements tab hands it over
        AppSettingDefaultValue.LanguageValueEnum.putStringPreference(app, "BadgeExtra", BadgeDetailsListActivity.BADGE_LIST_KEY,
                "[{\"BadgeContent\":{}},{\"BadgeContent\":{}}]");
        ActivityController<BadgeDetailsListActivity> badges = Robolectric.buildActivity(BadgeDetailsListActivity.class).setup();
        // recreate tears the activity down and builds it again, as a rotation would. The list must
        // come back with both entries from the two objects in the stored JSON.
        badges.recreate();
        assertEquals(2, badges.get().badgeList.size());
    }
}

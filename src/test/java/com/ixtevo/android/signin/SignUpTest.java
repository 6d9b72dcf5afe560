/*
 * Runs the full email join of a new member against a local StubServer. It goes from the launcher's
 * join screen through registration, a skipped phone page, the resource load, the intro screens and
 * the avatar choice. It ends when the state is STATE_HOME and MainActivity is the next activity
 * started. A second test stops at the name page to check that refusing gallery access leaves the
 * picture sheet with its two tiles. nextStarted takes started activities off Robolectric's queue
 * one at a time, and fragment looks intro screens up by tag in IntroActivity's fragment manager.
 */
package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.await;
import static com.ixtevo.android.SignedInMember.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.FragmentTakeEmail;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.common.GalleryWithCameraBottomSheetFragment;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.AvatarSelectionFragment;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.controlers.home.EarnCoinIntroOneFragment;
import com.ixtevo.android.controlers.home.IntroActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.controlers.home.StepIntroFragment;
import com.ixtevo.android.controlers.mycircle.GroupIntroducerFragment;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.stubserver.StubServer;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A new member joins by email from the join screen, passes the intro and reaches home. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    StubServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        Constants.setServerUrl(server.getUrl());
        SignedInMember.chooseLanguage("en");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void newMemberJoinsByEmailPassesIntroAndReachesHome() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AnimatedLoginActivity join = Robolectric.buildActivity(AnimatedLoginActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        join.binding.emailButton.performClick();
        LoginManagerActivity login = (LoginManagerActivity) follow(LoginManagerActivity.class);
        CheckAndUpdatePhoneActivity phonePage = SignedInMember.register(login, "nadia@example.com", "Nadia");
        phonePage.binding.btnSkip.performClick();
        follow(ResourceLoadActivity.class);
        // The earn-coin intro state is awaited before nextStarted, so the intent read next is the
        // restart that follows the resource load.
        await(() -> AppStates.getCurrentAppState(app) == AppStates.STATE_EARN_COIN_INTRO);

        // the resource load restarts the app; the launcher forwards to the intro
        Intent restart = nextStarted();
        // Only create is run on the launcher; that already makes it start the intro, which follow
        // then picks up.
        Robolectric.buildActivity(AnimatedLoginActivity.class, restart).create();
        IntroActivity intro = (IntroActivity) follow(IntroActivity.class);
        // The coin fragment is kept before the first click, so its getEarnCoinIntroShown flag can
        // be polled afterwards.
        EarnCoinIntroOneFragment coins = (EarnCoinIntroOneFragment) fragment(intro, EarnCoinIntroOneFragment.Companion.getTag());
        intro.findViewById(R.id.continueButton).performClick();     // the next way to earn coins slides in
        // The second Continue waits for the flag, so the two clicks act on different coin pages.
        await(() -> coins.getEarnCoinIntroShown());
        intro.findViewById(R.id.continueButton).performClick();     // "let's start"
        await(() -> fragment(intro, StepIntroFragment.TAG) != null);
        ((StepIntroFragment) fragment(intro, StepIntroFragment.TAG)).binding.skipButton.performClick();
        await(() -> fragment(intro, GroupIntroducerFragment.TAG) != null);
        GroupIntroducerFragment groups = (GroupIntroducerFragment) fragment(intro, GroupIntroducerFragment.TAG);
        // Two groups are picked, so at least two rows must be laid out before they are clicked.
        await(() -> groups.binding.groupList.getChildCount() >= 2);
        groups.binding.groupList.getChildAt(0).performClick();
        groups.binding.groupList.getChildAt(1).performClick();
        groups.binding.continueButton.performClick();
        // The avatar screen is looked up by the literal tag "AvatarSelectionFragment", while the
        // other intro screens use a TAG constant.
        await(() -> fragment(intro, "AvatarSelectionFragment") != null);
        AvatarSelectionFragment avatar = (AvatarSelectionFragment) fragment(intro, "AvatarSelectionFragment");
        avatar.binding.avatarSection.performClick();                      // take an avatar, not a photo
        RecyclerView avatars = avatar.binding.avatarListLayout.avatarList;
        await(() -> avatars.getChildCount() > 0);
        avatars.getChildAt(0).performClick();
        avatar.binding.continueButton.performClick();

        await(() -> AppStates.getCurrentAppState(app) == AppStates.STATE_HOME);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        Profile member = new DBHelperLogin(app).getLastLoginProfile();
        assertEquals("Nadia", member.getName());
        assertEquals(1, member.getSex());
        assertEquals("nadia@example.com", member.getEmail());
    }

    @Test
    public void refusedGalleryAccessKeepsTheAccessTile() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AnimatedLoginActivity join = Robolectric.buildActivity(AnimatedLoginActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        join.binding.emailButton.performClick();
        LoginManagerActivity login = (LoginManagerActivity) follow(LoginManagerActivity.class);
        FragmentTakeEmail emailPage = (FragmentTakeEmail) login.fragments.get(0);
        emailPage.binding.emailAddressEditText.setText("omar@example.com");
        emailPage.binding.continueButton.performClick();
        // A new address moves the pager from 0 straight to 2, past the code page, to the name
        // page.
        await(() -> login.binding.viewPager.getCurrentItem() == 2);

        // the name page asks for a picture: the sheet shows the camera tile and the tile asking for gallery access
        await(() -> login.getGalleryFragment().binding != null && login.getGalleryFragment().binding.galleryRecyclerView.getChildCount() == 2);
        GalleryWithCameraBottomSheetFragment sheet = login.getGalleryFragment();
        sheet.binding.galleryRecyclerView.getChildAt(1).performClick();
        // Robolectric records the permission request instead of showing a dialog, and the record
        // gives the request code and permissions needed to answer it.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // the member refuses: the sheet still offers the access tile
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> sheet.binding.galleryRecyclerView.getChildCount() == 2);
        // After the refusal, both the laid-out rows and the adapter's item count must still be 2.
        assertEquals(2, sheet.adapter.getItemCount());
    }

    /**
     * Each call removes one started activity from Robolectric's queue, so skipping an activity the
     * app started leaves its intent to be returned by the next call.
     */
    Intent nextStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Returns null until a fragment with that tag has been added, which the waits above rely on.
     */
    static Fragment fragment(IntroActivity intro, String tag) {
        return intro.getSupportFragmentManager().findFragmentByTag(tag);
    }
}

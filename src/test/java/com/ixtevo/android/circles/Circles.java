package com.ixtevo.android.circles;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.FragmentTakeEmail;
import com.ixtevo.android.controlers.FragmentVerifySecurityCode;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.controlers.home.IntroActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.controlers.home.qrScan.ScanActivity;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity;
import com.ixtevo.android.services.NotificationSyncService;
import android.widget.TextView;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.LogoutActivity;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the circle and profile tests. */
final class Circles {
    private Circles() {
    }

    /** Starts the next started activity of this type, passing over others (permission requests, restarts). */
    static Activity start(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        SignedInMember.await(() -> (next[0] = nextOf(type)) != null);
        Activity activity = Robolectric.buildActivity(type, next[0]).setup().get();
        SignedInMember.await(() -> true);
        return activity;
    }

    /** Signs the member out from the given screen and picks another account, as the next member does. */
    static void signOut(Activity from) {
        LogoutActivity.startFromActivity(from, 1);
        LogoutActivity out = (LogoutActivity) start(LogoutActivity.class);
        SignedInMember.await(() -> out.binding.loginOptionLayout.getVisibility() == View.VISIBLE);
        out.binding.logAnotherAccTextView.performClick();
        if (nextOf(AnimatedLoginActivity.class) == null) throw new AssertionError("no login screen after sign-out");
    }

    /** A known member signs in on this phone with the security code mailed to the address; answers home. */
    static MainActivity signInWithCode(StubServer server, String email) {
        SignedInMember.chooseLanguage("en");
        LoginManagerActivity login = Robolectric.buildActivity(LoginManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginManagerActivity.class).putExtra("LoginType", 2)).setup().get();
        FragmentTakeEmail emailPage = (FragmentTakeEmail) login.fragments.get(0);
        emailPage.binding.emailAddressEditText.setText(email);
        emailPage.binding.continueButton.performClick();
        SignedInMember.await(() -> login.binding.viewPager.getCurrentItem() == 1);
        FragmentVerifySecurityCode codePage = (FragmentVerifySecurityCode) login.fragments.get(1);
        String mail = server.lastMessageTo(email);
        codePage.binding.securityCodeEditText.setText(mail.substring(mail.length() - 4));
        codePage.binding.verifyCodeButton.performClick();
        ((CheckAndUpdatePhoneActivity) start(CheckAndUpdatePhoneActivity.class)).binding.btnSkip.performClick();
        start(ResourceLoadActivity.class);
        SignedInMember.await(() -> AppStates.getCurrentAppState(RuntimeEnvironment.getApplication()) == AppStates.STATE_EARN_COIN_INTRO);
        // the app restarts; a known member's intro goes straight to home
        Robolectric.buildActivity(AnimatedLoginActivity.class, nextOf(AnimatedLoginActivity.class)).create();
        start(IntroActivity.class);
        return (MainActivity) start(MainActivity.class);
    }

    static Intent nextOf(Class<?> type) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    /** What the server answers to api/path for the body: how the test reads what the server kept. */
    static JSONObject ask(StubServer server, String path, JSONObject body) throws Exception {
        return new JSONObject(SignedInMember.post(server, "api/" + path, body.toString()));
    }

    /** From home's circles tab: its circle page's friends entry opens the add screen, whose add button the invite screen. */
    static SendInvitationForAllCaseActivity inviteScreen(MainActivity home) {
        RecyclerView list = myCircle(home);
        View[] friends = new View[1];
        SignedInMember.await(() -> (friends[0] = shown(layOut(list), R.id.friends)) != null);
        friends[0].performClick();
        AddCircleActivity add = (AddCircleActivity) start(AddCircleActivity.class);
        add.findViewById(R.id.addCircleButton).performClick();
        return (SendInvitationForAllCaseActivity) start(SendInvitationForAllCaseActivity.class);
    }

    /** From home's circles tab, the invite screen's scan button opens the QR scanner (the camera allowed). */
    static ScanActivity scanner(MainActivity home) {
        SendInvitationForAllCaseActivity send = inviteScreen(home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        send.findViewById(R.id.qrScanButton).performClick();
        return (ScanActivity) start(ScanActivity.class);
    }

    /** Home's circles tab, on its page of the member's own circle (the tab after public circles); answers the page's list. */
    static RecyclerView myCircle(MainActivity home) {
        home.binding.pager.setCurrentItem(2);
        View page = PublicGroupTest.fnf(home).getView();
        ((TabLayout) page.findViewById(R.id.tabLayoutCircle)).getTabAt(1).view.performClick();
        return page.findViewById(R.id.fnfRecyclerView);
    }

    /** From home's circles tab, the circle page's row of the member of that name opens the member's page. */
    static FamActivity memberPage(MainActivity home, String name) {
        View row = rowShowing(myCircle(home), name);
        assertTrue(row.isShown());
        row.performClick();
        FamActivity page = (FamActivity) start(FamActivity.class);
        SignedInMember.await(() -> page.getFamProfile() != null);
        return page;
    }

    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The first shown view with the id in the tree, or null. */
    static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the catch-up service home started, which fetches the member's pending pushes. */
    static void fetchPushes() {
        Intent sync;
        while ((sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && !NotificationSyncService.class.getName().equals(sync.getComponent().getClassName())) { }
        if (sync == null) throw new AssertionError("home started no push catch-up");
        Robolectric.buildService(NotificationSyncService.class, sync).create().startCommand(0, 1);
    }

    /**
     * A member of that name, as another device made it, invites the address sharing the given
     * modules, and the address's account accepts: whoever signs in with the address has the member
     * in the circle. Answers the member's ProfileID.
     */
    static String memberInvites(StubServer server, String email, String name, JSONArray modules) throws Exception {
        return memberInvites(server, email, name, modules, "m-" + System.nanoTime() + "@example.com");
    }

    /** As memberInvites, the member's own account made with the given address. */
    static String memberInvites(StubServer server, String email, String name, JSONArray modules, String memberEmail) throws Exception {
        String sid = new JSONObject(SignedInMember.post(server, "api/SensitiveProfile/VerifyThirdPartyAccount",
                new JSONObject().put("AccountType", 1).put("Email", memberEmail).toString())).getString("SensitiveID");
        String member = ask(server, "ProfileKeys/GetKeysOfAProfile", new JSONObject().put("SensitiveID", sid)).getString("ProfileID");
        ask(server, "SensitiveProfile/SaveSensitiveProfile", new JSONObject().put("SensitiveID", sid).put("Name", name).put("PlainName", name));
        String invited = ask(server, "SensitivePush/SendFriendRequestWithContact", new JSONObject().put("ProfileID", member)
                .put("FamEmail", email).put("FamType", 8).put("FamModules", modules)).getString("pID");
        ask(server, "ActivityFamProfile/AcceptOrRejectFriendRequest", new JSONObject().put("ProfileID", invited).put("FamID", member).put("Status", 3));
        return member;
    }

    /** The list's row showing the text, once laid out; a failure tells the texts the list shows. */
    static View rowShowing(RecyclerView list, String text) {
        View[] row = new View[1];
        try {
            SignedInMember.await(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                for (int i = 0; i < list.getChildCount(); i++) if (SignedInMember.shows(list.getChildAt(i), text)) row[0] = list.getChildAt(i);
                return row[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row shows " + text + "; the list shows " + texts(list));
        }
        return row[0];
    }

    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + (view.isShown() ? "" : "(hidden)") + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}

package com.ixtevo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.FragmentTakeEmail;
import com.ixtevo.android.controlers.FragmentTakeNameAndPicture;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.controlers.login.GenderSelectionFragment;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncHandler;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.stubserver.StubServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: signs a new member up through the app's own screens, from the join screen's email
 * button to the home state, against a running stub server.
 *
 * <pre>
 *   StubServer server = StubServer.start(0);
 *   String email = SignedInMember.signIn(server);   // app state is now 5 (HOME)
 *   // the launcher intent now opens MainActivity
 * </pre>
 * It picks English on the first-run picker's terms, types a fresh email on LoginManagerActivity
 * (LoginType 2, as the join screen's email button sends it), names the member "Test Member", picks
 * male, skips the phone page of CheckAndUpdatePhoneActivity, lets ResourceLoadActivity load the
 * profile and settings, and, with the steps-connect intro acknowledged, ends on app state 5.
 */
public final class SignedInMember {
    private static int count;

    private SignedInMember() {
    }

    /** Signs up a new member by email; answers the email. Points the app at the server. */
    public static String signIn(StubServer server) {
        return signIn(server, "member" + (++count) + "-" + System.nanoTime() + "@example.com");
    }

    /** As signIn, with a given address (one that another member has already invited, say). */
    public static String signIn(StubServer server, String email) {
        reset(server);
        Context app = RuntimeEnvironment.getApplication();
        chooseLanguage("en");
        Intent join = new Intent(app, LoginManagerActivity.class).putExtra("LoginType", 2);
        LoginManagerActivity login = Robolectric.buildActivity(LoginManagerActivity.class, join).setup().get();
        CheckAndUpdatePhoneActivity phonePage = register(login, email, "Test Member");
        // the intro is taken as seen: ResourceLoadActivity then sets HOME instead of the intro
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(app, "com.ixteVo.spKeys.steps_connect_ack", true);
        phonePage.binding.btnSkip.performClick();
        follow(ResourceLoadActivity.class);
        await(() -> AppStates.getCurrentAppState(app) == AppStates.STATE_HOME);
        // the app's restart into home is left to the caller
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return email;
    }

    /** Clears the app's singletons of an earlier test and points the app at the server. */
    public static void reset(StubServer server) {
        // each test has its own application: the app's singletons must not keep the last one's
        DBCommon.instance = null;
        SyncManager.instance = null;
        VolleyRequestManager.instance = null;
        AppFileManager.instance = null;
        com.ixtevo.android.notificationutility.NotificationManagerIxteVo.instance = null;
        SyncHandler.syncRunning = false;
        com.ixtevo.android.utilities.managers.AppExecutors.instance = null;
        try {
            java.lang.reflect.Field cache = com.ixtevo.android.models.common.GlobalCache.class.getDeclaredField("instance");
            cache.setAccessible(true);
            cache.set(null, null);
            // receivers of an earlier test's screens would get (and choke on) this test's broadcasts
            java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Constants.setServerUrl(server.getUrl());
    }

    /** What the first-run language picker stores when a language is chosen. */
    public static void chooseLanguage(String code) {
        AppSettingDefaultValue.LanguageValueEnum.setPendingLanguage(RuntimeEnvironment.getApplication(),
                new AppSetting("", "SETTINGS_KEY_APP_LANGUAGE", code, DateUtils.getNow(), DateUtils.getNow(), 1));
    }

    /**
     * On an email LoginManagerActivity: types a new email, the name, picks male, and answers the
     * CheckAndUpdatePhoneActivity the app opens for a member without a phone.
     */
    public static CheckAndUpdatePhoneActivity register(LoginManagerActivity login, String email, String name) {
        idle();
        FragmentTakeEmail emailPage = (FragmentTakeEmail) login.fragments.get(0);
        emailPage.binding.emailAddressEditText.setText(email);
        emailPage.binding.continueButton.performClick();
        await(() -> login.binding.viewPager.getCurrentItem() == 2);

        nameAndGender(login, name);
        return (CheckAndUpdatePhoneActivity) follow(CheckAndUpdatePhoneActivity.class);
    }

    /** The name page, then the gender page (male); the app then saves the profile on the server. */
    public static void nameAndGender(LoginManagerActivity login, String name) {
        FragmentTakeNameAndPicture namePage = (FragmentTakeNameAndPicture) login.fragments.get(2);
        namePage.binding.edtProfileName.setText(name);
        namePage.binding.nextButton.performClick();
        await(() -> login.binding.viewPager.getCurrentItem() == 3);

        GenderSelectionFragment genderPage = (GenderSelectionFragment) login.fragments.get(3);
        genderPage.binding.maleButton.performClick();
        genderPage.binding.continueButton.performClick();
    }

    /** Waits for the next started activity, which must be of the given type, and starts it. */
    public static Activity follow(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but " + next[0].getComponent().getClassName() + " was started");
        }
        Activity a = Robolectric.buildActivity(type, next[0]).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (server answers come on Volley threads); 30 s at most. */
    public static void await(Callable<Boolean> condition) {
        long last = System.currentTimeMillis() - 50;
        long end = last + 30_050;
        try {
            while (true) {
                // lets the clock run, so delayed posts (progress checks, animations) come due; never
                // faster than real time, or the app's request timeouts (30 s) would cancel answers
                // that a slow machine has not yet delivered
                long now = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, Math.min(50, now - last))));
                last = now;
                if (condition.call()) return;
                if (now > end) throw new AssertionError("timed out waiting");
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Waits for the share screen's post box and for the screen's own list of contents, which replaces the first one
     * (and what was typed before it) when it comes; the box is then ready to type in.
     */
    public static void awaitPostBox(com.ixtevo.android.controlers.home.StatusShareActivityNew share) {
        await(() -> share.getShareStatusFragment().binding.recycler.findViewById(R.id.statusEditText) != null
                && share.getShareStatusFragment().viewModel.getStatusItemsLiveData().getValue() != null);
    }

    /** Starts the app from the launcher, passing over other started screens; a signed-in member lands on home. */
    public static MainActivity openHome() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Robolectric.buildActivity(AnimatedLoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) { }
        if (next == null) throw new AssertionError("the launcher did not open home");
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Posts a JSON body to the server's path as another device would; answers the reply text (an error's too). */
    public static String post(StubServer server, String path, String json) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The signed-in member's profile id. */
    public static String profileId() {
        return GlobalCache.getInstance(RuntimeEnvironment.getApplication()).getCurrentProfile().getProfileID();
    }

    /** Whether a shown text view in the tree contains the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Waits for home's live feed to show each text and answers the feed's list. A slow first load
     * may leave the feed with its post box alone; after 10 s the member pulls to refresh.
     */
    public static RecyclerView feedShowing(MainActivity home, String... texts) {
        RecyclerView list = home.liveFeedFragment.getView().findViewById(R.id.feedRecyclerView);
        long pullAfter = System.currentTimeMillis() + 10_000;
        await(() -> {
            boolean all = true;
            for (String t : texts) all &= shows(list, t);
            if (!all && System.currentTimeMillis() > pullAfter && !home.liveFeedFragment.isLoading()) home.liveFeedFragment.onRefresh();
            return all;
        });
        return list;
    }

    /** Opens home's drawer with the live feed's menu button, as a member does, and taps the entry once it shows. */
    public static void tapDrawerEntry(MainActivity home, int entryId) {
        androidx.appcompat.widget.Toolbar bar = home.liveFeedFragment.getView().findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof android.widget.ImageButton && ((android.widget.ImageButton) child).getDrawable() == bar.getNavigationIcon()) child.performClick();
        }
        View entry = home.findViewById(entryId);
        // the drawer slides in as the screen's frames are drawn, which Robolectric leaves undone
        View screen = home.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        await(() -> {
            screen.draw(new android.graphics.Canvas(frame));
            return entry.isShown();
        });
        entry.performClick();
    }
}

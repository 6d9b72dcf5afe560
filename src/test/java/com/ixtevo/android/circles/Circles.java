package com.ixtevo.android.circles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.LogoutActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.stubserver.StubServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /** Starts the app from the launcher; a signed-in member lands on home. */
    static MainActivity openHome() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(AnimatedLoginActivity.class, launch).create();
        return Robolectric.buildActivity(MainActivity.class, nextOf(MainActivity.class)).setup().get();
    }

    /** Signs the member out from the given screen and picks another account, as the next member does. */
    static void signOut(Activity from) {
        LogoutActivity.startFromActivity(from, 1);
        LogoutActivity out = (LogoutActivity) start(LogoutActivity.class);
        SignedInMember.await(() -> out.binding.loginOptionLayout.getVisibility() == View.VISIBLE);
        out.binding.logAnotherAccTextView.performClick();
        if (nextOf(AnimatedLoginActivity.class) == null) throw new AssertionError("no login screen after sign-out");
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
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

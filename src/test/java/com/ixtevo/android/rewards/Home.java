package com.ixtevo.android.rewards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: talks to the stub server as another device would, names the signed-in member, opens home. */
final class Home {
    private Home() {
    }

    /** Posts a JSON body to the server as another device would; answers the reply text. */
    static String post(StubServer server, String api, String body) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.getUrl() + "api/" + api).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    static String profileId() {
        return GlobalCache.getInstance(RuntimeEnvironment.getApplication()).getCurrentProfile().getProfileID();
    }

    /** The member earns coins as the server counts them: 10 a task. */
    static void earn(StubServer server, String profileId, int coins) throws java.io.IOException {
        for (int i = 0; i < coins / 10; i++) post(server, "ActivityTrackingController/AddProfileActivityPoints", "{\"ProfileID\":\"" + profileId + "\"}");
    }

    /** The member's coins as the server counts them. */
    static int coins(StubServer server, String profileId) throws Exception {
        return new org.json.JSONObject(post(server, "ActivityTrackingController/GetProfileStats", "{\"ProfileID\":\"" + profileId + "\"}"))
                .getInt("TotalWalletScore");
    }

    /** Starts the app from the launcher; a signed-in member lands on home. */
    static MainActivity openHome() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Robolectric.buildActivity(AnimatedLoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Starts the next started activity of this type, passing over others. */
    static <T extends Activity> T follow(Class<T> type) {
        Intent[] next = new Intent[1];
        SignedInMember.await(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (type.getName().equals(i.getComponent().getClassName())) return (next[0] = i) != null;
            return false;
        });
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The view of this id in the innermost row that shows the text. */
    static View inRow(View view, String text, int id) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = inRow(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null) return found;
            }
        }
        View found = view.findViewById(id);
        return found != null && shows(view, text) ? found : null;
    }
}

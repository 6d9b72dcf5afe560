package com.ixtevo.android.circles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

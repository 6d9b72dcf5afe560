package com.ixtevo.android.posting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.stubserver.StubServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper of the posting tests: home from the launcher, with another member's public post in its feed. */
final class Posting {
    private Posting() {
    }

    /** Stores Ann's public post with this id and text on the server, opens home and waits for the feed to show it. */
    static MainActivity homeWithPost(StubServer server, String id, String text) throws Exception {
        post(server, "api/ProfileStatus/SaveProfileStatus", "{\"ProfileStatusID\":\"" + id + "\",\"ProfileID\":\"other-" + id
                + "\",\"sharingType\":5,\"StatusText\":\"" + text + "\","
                + "\"SourceProfileInfo\":{\"ID\":\"other-" + id + "\",\"Type\":2,\"Name\":\"Ann Walker\"}}");
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Robolectric.buildActivity(AnimatedLoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        SignedInMember.await(() -> shows(feed(home), text));
        return home;
    }

    static View feed(MainActivity home) {
        return home.liveFeedFragment.getView().findViewById(R.id.feedRecyclerView);
    }

    static String post(StubServer server, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The feelings and comments the server keeps on a post. */
    static String feelingsOf(StubServer server, String id) throws Exception {
        return post(server, "api/Feelings/GetFeelings", "{\"EntityID\":\"" + id + "\"}");
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}

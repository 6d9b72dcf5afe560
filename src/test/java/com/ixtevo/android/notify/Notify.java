package com.ixtevo.android.notify;

import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import org.robolectric.RuntimeEnvironment;

/** Test helper: talks to the stub server as another device would, and names the signed-in member. */
final class Notify {
    private Notify() {
    }

    /** Posts a JSON body to api/{api}; answers the reply text. */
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
}

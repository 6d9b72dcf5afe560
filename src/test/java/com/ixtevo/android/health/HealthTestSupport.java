package com.ixtevo.android.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Signs a member in, as the health tab has them (own profile selected), and reads the server's event log. */
final class HealthTestSupport {
    private HealthTestSupport() {
    }

    /** Signs a member in and selects their profile the way the health tab does; answers its id. */
    static String signIn(StubServer server) {
        SignedInMember.signIn(server);
        GlobalCache cache = GlobalCache.getInstance(RuntimeEnvironment.getApplication());
        cache.setPrimaryProfileSelected();
        return cache.getCurrentProfile().getProfileID();
    }

    /** Starts the activity the app just asked for. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The server's events of this member of the given type, through api/Search/GetAllEvents. */
    static JsonArray serverEvents(StubServer server, String profileId, String eventTypeId) {
        try {
            JsonObject q = new JsonObject();
            q.addProperty("EntityID", profileId);
            q.addProperty("EventTypeID", eventTypeId);
            return JsonParser.parseString(SignedInMember.post(server, "api/Search/GetAllEvents", q.toString())).getAsJsonObject().getAsJsonArray("LightEventList");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

package com.ixtevo.android.rewards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: talks to the stub server as another device would, names the signed-in member, opens home. */
final class Home {
    private Home() {
    }

    /** The member earns coins as the server counts them: 10 a task. */
    static void earn(StubServer server, String profileId, int coins) throws java.io.IOException {
        for (int i = 0; i < coins / 10; i++) SignedInMember.post(server, "api/ActivityTrackingController/AddProfileActivityPoints", "{\"ProfileID\":\"" + profileId + "\"}");
    }

    /** The member's coins as the server counts them. */
    static int coins(StubServer server, String profileId) throws Exception {
        return new org.json.JSONObject(SignedInMember.post(server, "api/ActivityTrackingController/GetProfileStats", "{\"ProfileID\":\"" + profileId + "\"}"))
                .getInt("TotalWalletScore");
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

    /** The view of this id in the innermost row that shows the text. */
    static View inRow(View view, String text, int id) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = inRow(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null) return found;
            }
        }
        View found = view.findViewById(id);
        return found != null && SignedInMember.shows(view, text) ? found : null;
    }
}

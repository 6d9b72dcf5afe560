/*
 * Stand-in for com.google.firebase:firebase-auth (FirebaseUser), which Maven Central does not
 * serve. A user signed in by phone. Its ID token is an unsigned JWT (alg "none") whose claims
 * are sub/user_id (the uid), phone_number, iat and exp, so a local server can read them.
 */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseUser {

    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        try {
            long now = System.currentTimeMillis() / 1000L;
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject()
                    .put("sub", uid)
                    .put("user_id", uid)
                    .put("phone_number", phoneNumber)
                    .put("iat", now)
                    .put("exp", now + 3600L);
            return Tasks.forResult(new GetTokenResult(encode(header) + "." + encode(claims) + "."));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}

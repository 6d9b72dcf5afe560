/*
 * Stand-in for com.google.firebase:firebase-auth (FirebaseAuth), which Maven Central does not
 * serve. The sign-in service cannot be reached: phone verifications are kept in memory by this
 * instance, and signing in checks the entered code against the one PhoneAuthProvider issued.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps one instance per app name, holding pending verifications and the signed-in user in memory;
 * unlike Firebase, this stub checks codes locally and keeps no sign-in after the process ends.
 */
public class FirebaseAuth {

    private static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private final Map<String, Verification> verifications = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instanceFor(DEFAULT_APP_NAME);
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return instanceFor(app.getName());
    }

    private static FirebaseAuth instanceFor(String appName) {
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(appName);
            if (auth == null) {
                auth = new FirebaseAuth();
                INSTANCES.put(appName, auth);
            }
            return auth;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        Verification verification = verifications.get(credential.verificationId);
        if (verification == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                    "The verification ID used to create the phone auth credential is invalid."));
        }
        if (System.currentTimeMillis() > verification.expiresAt) {
            verifications.remove(credential.verificationId);
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_SESSION_EXPIRED",
                    "The sms code has expired. Please re-send the verification code to try again."));
        }
        if (!verification.code.equals(credential.getSmsCode())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        verifications.remove(credential.verificationId);
        // The uid is a name-based UUID of the phone number, so one number always gets the same
        // uid, unlike Firebase's server-assigned uids.
        String uid = UUID.nameUUIDFromBytes(verification.phoneNumber.getBytes(StandardCharsets.UTF_8)).toString();
        final FirebaseUser user = new FirebaseUser(uid, verification.phoneNumber);
        currentUser = user;
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    synchronized void addVerification(String verificationId, String phoneNumber, String code, long expiresAt) {
        verifications.put(verificationId, new Verification(phoneNumber, code, expiresAt));
    }

    private static final class Verification {
        final String phoneNumber;
        final String code;
        final long expiresAt;

        Verification(String phoneNumber, String code, long expiresAt) {
            this.phoneNumber = phoneNumber;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }
}

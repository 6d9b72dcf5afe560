/*
 * Stand-in for com.google.firebase:firebase-auth (FirebaseAuthInvalidCredentialsException), which
 * Maven Central does not serve. Thrown for a wrong or expired code or a malformed phone number.
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}

/*
 * Stand-in for com.google.firebase:firebase-auth (AuthResult), which Maven Central does not
 * serve. The outcome of a successful sign-in.
 */
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}

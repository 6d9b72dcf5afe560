/*
 * Stand-in for com.google.firebase:firebase-auth (GetTokenResult), which Maven Central does not
 * serve. Holds the ID token of a signed-in user.
 */
package com.google.firebase.auth;

public class GetTokenResult {

    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

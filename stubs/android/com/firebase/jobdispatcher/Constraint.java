/*
 * Stand-in for com.firebase:firebase-jobdispatcher (Constraint), which Maven Central does not
 * serve. Only the constant this project uses; this stand-in does not wait for a network.
 */
package com.firebase.jobdispatcher;

public final class Constraint {

    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}

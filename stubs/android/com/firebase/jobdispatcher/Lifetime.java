/*
 * Stand-in for com.firebase:firebase-jobdispatcher (Lifetime), which Maven Central does not
 * serve. Only the constant this project uses.
 */
package com.firebase.jobdispatcher;

public final class Lifetime {

    public static final int FOREVER = 2;

    private Lifetime() {
    }
}

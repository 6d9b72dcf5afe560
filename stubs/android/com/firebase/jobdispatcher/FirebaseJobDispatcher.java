/*
 * Stand-in for com.firebase:firebase-jobdispatcher (FirebaseJobDispatcher), which Maven Central
 * does not serve. Only the member this project calls.
 */
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }
}

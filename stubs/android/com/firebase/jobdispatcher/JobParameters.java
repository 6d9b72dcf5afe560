/*
 * Stand-in for com.firebase:firebase-jobdispatcher (JobParameters), which Maven Central does not
 * serve. What a JobService is given for one run of a job.
 */
package com.firebase.jobdispatcher;

public final class JobParameters {

    private final String tag;
    final int attempt;

    JobParameters(String tag, int attempt) {
        this.tag = tag;
        this.attempt = attempt;
    }

    public String getTag() {
        return tag;
    }
}

/*
 * Stand-in for com.firebase:firebase-jobdispatcher (RetryStrategy), which Maven Central does not
 * serve. The exponential strategy: the wait starts at 30 s and doubles per retry, up to one hour.
 */
package com.firebase.jobdispatcher;

public final class RetryStrategy {

    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(30, 3600);

    private final int initialBackoffSeconds;
    private final int maximumBackoffSeconds;

    private RetryStrategy(int initialBackoffSeconds, int maximumBackoffSeconds) {
        this.initialBackoffSeconds = initialBackoffSeconds;
        this.maximumBackoffSeconds = maximumBackoffSeconds;
    }

    long backoffMillis(int attempt) {
        long seconds = (long) initialBackoffSeconds << Math.min(attempt, 16);
        return Math.min(seconds, maximumBackoffSeconds) * 1000L;
    }
}

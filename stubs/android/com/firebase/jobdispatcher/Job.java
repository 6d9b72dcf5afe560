/*
 * Stand-in for com.firebase:firebase-jobdispatcher (Job and its builder), which Maven Central
 * does not serve. Only the builder members this project calls. Lifetime, recurrence and
 * constraints are accepted but not enforced by this stand-in: a job runs once in its window.
 */
package com.firebase.jobdispatcher;

public final class Job {

    final String serviceName;
    final String tag;
    final Trigger trigger;
    final boolean replaceCurrent;
    final RetryStrategy retryStrategy;

    private Job(Builder builder) {
        serviceName = builder.serviceName;
        tag = builder.tag;
        trigger = builder.trigger;
        replaceCurrent = builder.replaceCurrent;
        retryStrategy = builder.retryStrategy;
    }

    public static final class Builder {
        private String serviceName;
        private String tag;
        private Trigger trigger = Trigger.executionWindow(0, 30);
        private boolean replaceCurrent;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            serviceName = service.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Ignored here; the real builder makes the job recur.
         */
        public Builder setRecurring(boolean recurring) {
            return this;
        }

        /**
         * Ignored here; the real lifetime can keep the job across reboots.
         */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        /**
         * Ignored here, so no network is awaited, unlike the real dispatcher.
         */
        public Builder setConstraints(int... constraints) {
            return this;
        }

        public Job build() {
            if (serviceName == null || tag == null) {
                throw new IllegalArgumentException("A job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}

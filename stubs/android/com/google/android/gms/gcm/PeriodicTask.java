/*
 * Stand-in for com.google.android.gms:play-services-gcm (PeriodicTask), which Maven Central does
 * not serve. Only the builder members this project calls. The period is in seconds. Flex,
 * persistence and the network requirement are accepted but not enforced by this stand-in.
 */
package com.google.android.gms.gcm;

/**
 * Builds a periodic task that keeps only the service, tag, period and update flag; in this stub
 * setFlex, setPersisted and setRequiredNetwork ignore their arguments, unlike Google's builder,
 * which stores them on the task.
 */
public class PeriodicTask {

    public static final int NETWORK_STATE_CONNECTED = 0;

    private final String serviceName;
    private final String tag;
    private final long period;
    private final boolean updateCurrent;

    private PeriodicTask(Builder builder) {
        serviceName = builder.serviceName;
        tag = builder.tag;
        period = builder.period;
        updateCurrent = builder.updateCurrent;
    }

    String getServiceName() {
        return serviceName;
    }

    public String getTag() {
        return tag;
    }

    public long getPeriod() {
        return period;
    }

    boolean isUpdateCurrent() {
        return updateCurrent;
    }

    public static class Builder {
        private String serviceName;
        private String tag;
        private long period = -1;
        private boolean updateCurrent;

        public Builder setService(Class<? extends GcmTaskService> service) {
            serviceName = service.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPeriod(long seconds) {
            period = seconds;
            return this;
        }

        public Builder setFlex(long seconds) {
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            this.updateCurrent = updateCurrent;
            return this;
        }

        public PeriodicTask build() {
            if (serviceName == null || tag == null || period <= 0) {
                throw new IllegalArgumentException("A periodic task needs a service, a tag and a positive period");
            }
            return new PeriodicTask(this);
        }
    }
}

/*
 * Stand-in for com.google.android.gms:play-services-fitness (DataReadRequest), which Maven
 * Central does not serve. An aggregate read over a time range, bucketed by time.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    private final DataSource aggregatedDataSource;
    private final DataType aggregatedDataType;
    private final long bucketMillis;
    private final long startMillis;
    private final long endMillis;

    private DataReadRequest(Builder builder) {
        aggregatedDataSource = builder.aggregatedDataSource;
        aggregatedDataType = builder.aggregatedDataType;
        bucketMillis = builder.bucketMillis;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
    }

    public DataSource getAggregatedDataSource() {
        return aggregatedDataSource;
    }

    public DataType getAggregatedDataType() {
        return aggregatedDataType;
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private DataSource aggregatedDataSource;
        private DataType aggregatedDataType;
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        /**
         * Each call replaces the previous pair, so one request carries one source and output type,
         * whereas the real builder collects every aggregate call into the request.
         */
        public Builder aggregate(DataSource dataSource, DataType outputDataType) {
            aggregatedDataSource = dataSource;
            aggregatedDataType = outputDataType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (aggregatedDataSource == null || bucketMillis <= 0 || endMillis < startMillis) {
                throw new IllegalStateException("An aggregate read needs a data source, a bucket duration and a valid time range");
            }
            return new DataReadRequest(this);
        }
    }
}

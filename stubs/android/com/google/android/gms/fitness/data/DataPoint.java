/*
 * Stand-in for com.google.android.gms:play-services-fitness (DataPoint), which Maven Central does
 * not serve. One value of one field over a time interval.
 */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataType dataType;
    private final Field field;
    private final Value value;
    private final long startNanos;
    private final long endNanos;

    private DataPoint(Builder builder) {
        dataType = builder.dataType;
        field = builder.field;
        value = new Value(builder.value);
        startNanos = builder.startNanos;
        endNanos = builder.endNanos;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        if (field != this.field) {
            throw new IllegalArgumentException(field + " is not a field of " + dataType.getName());
        }
        return value;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {
        private DataType dataType;
        private Field field;
        private int value;
        private long startNanos;
        private long endNanos;

        private Builder(DataSource dataSource) {
            dataType = dataSource.getDataType();
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        /**
         * Only one field and an int value are kept, and a second call replaces the first, whereas
         * the real builder holds a value for each field of the type.
         */
        public Builder setField(Field field, int value) {
            this.field = field;
            this.value = value;
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            startNanos = unit.toNanos(startTime);
            endNanos = unit.toNanos(endTime);
            return this;
        }

        public DataPoint build() {
            if (field == null || endNanos < startNanos) {
                throw new IllegalStateException("A data point needs a field and a valid time interval");
            }
            return new DataPoint(this);
        }
    }
}

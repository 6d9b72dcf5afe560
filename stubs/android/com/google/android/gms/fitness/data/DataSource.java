/*
 * Stand-in for com.google.android.gms:play-services-fitness (DataSource), which Maven Central
 * does not serve. Names where data points come from; stream and package names are not kept.
 */
package com.google.android.gms.fitness.data;

public final class DataSource {

    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;

    private DataSource(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private DataType dataType;
        private int type = -1;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setStreamName(String streamName) {
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            return this;
        }

        /**
         * The built source keeps only its data type, so sources that differ in app or stream
         * cannot be told apart, unlike the real DataSource.
         */
        public DataSource build() {
            if (dataType == null || type < 0) {
                throw new IllegalStateException("A data source needs a data type and a type");
            }
            return new DataSource(dataType);
        }
    }
}

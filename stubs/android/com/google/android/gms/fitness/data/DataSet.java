/*
 * Stand-in for com.google.android.gms:play-services-fitness (DataSet), which Maven Central does
 * not serve. The data points of one data source.
 */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {

    private final List<DataPoint> dataPoints;

    private DataSet(List<DataPoint> dataPoints) {
        this.dataPoints = Collections.unmodifiableList(dataPoints);
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }

    public static final class Builder {
        private final List<DataPoint> dataPoints = new ArrayList<>();

        /**
         * The data source is dropped, unlike Google Fit's DataSet, which keeps it and returns it
         * from getDataSource.
         */
        private Builder(DataSource dataSource) {
        }

        public Builder add(DataPoint dataPoint) {
            dataPoints.add(dataPoint);
            return this;
        }

        public DataSet build() {
            return new DataSet(new ArrayList<>(dataPoints));
        }
    }
}

/*
 * Stand-in for com.google.android.gms:play-services-fitness (Bucket), which Maven Central does not
 * serve. The aggregated data sets of one time bucket.
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class Bucket {

    private final List<DataSet> dataSets;

    public Bucket(DataSet dataSet) {
        this.dataSets = Collections.singletonList(dataSet);
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}

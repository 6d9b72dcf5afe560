/*
 * Stand-in for com.google.android.gms:play-services-fitness (HistoryClient), which Maven Central
 * does not serve. Keeps the step count deltas handed in with insertData (in memory, for this
 * process) and answers aggregate reads by summing them into time buckets.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {

    private static final List<DataPoint> STORED = new ArrayList<>();

    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        synchronized (STORED) {
            STORED.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataPoint> points;
        synchronized (STORED) {
            points = new ArrayList<>(STORED);
        }
        List<Bucket> buckets = new ArrayList<>();
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long size = request.getBucketDuration(TimeUnit.MILLISECONDS);
        for (long start = request.getStartTime(TimeUnit.MILLISECONDS); start < end; start += size) {
            long bucketEnd = Math.min(start + size, end);
            int steps = 0;
            long first = Long.MAX_VALUE;
            long last = Long.MIN_VALUE;
            for (DataPoint point : points) {
                long pointStart = point.getStartTime(TimeUnit.MILLISECONDS);
                // Points are matched only by type and start time; the request's data source does
                // not filter them, unlike Google Fit, which reads from the source named in the
                // request.
                if (point.getDataType() == DataType.TYPE_STEP_COUNT_DELTA && pointStart >= start && pointStart < bucketEnd) {
                    steps += point.getValue(Field.FIELD_STEPS).asInt();
                    first = Math.min(first, pointStart);
                    last = Math.max(last, point.getEndTime(TimeUnit.MILLISECONDS));
                }
            }
            DataSet.Builder dataSet = DataSet.builder(request.getAggregatedDataSource());
            if (steps > 0) {
                dataSet.add(DataPoint.builder(request.getAggregatedDataSource())
                        .setDataType(request.getAggregatedDataType())
                        .setField(Field.FIELD_STEPS, steps)
                        .setTimeInterval(first, last, TimeUnit.MILLISECONDS)
                        .build());
            }
            buckets.add(new Bucket(dataSet.build()));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }
}

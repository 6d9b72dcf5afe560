/*
 * Stand-in for com.google.android.gms:play-services-fitness (RecordingClient), which Maven Central
 * does not serve. Google Fit cannot be reached: a subscription to a data type always succeeds and
 * records nothing.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecordingClient {

    RecordingClient() {
    }

    public Task<Void> subscribe(DataType dataType) {
        return Tasks.forResult(null);
    }
}

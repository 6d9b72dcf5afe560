/*
 * Parses a JSON reply of events and writes each event, converted to an Exercise, into the local
 * store, one at a time in list order. run relies on both fields set at construction and starts no
 * thread of its own, so the caller picks the thread it runs on.
 */
package generated.sync.core.handlers;

import android.content.Context;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.data.activities.ExerciseLocalDataSourceImpl;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.models.dalranex.Exercise;

/**
 * Stores the events of a GetAllExercise response in the local Exercise table. A row that is already there is
 * updated with the server's values instead.
 */
public final class ExerciseSyncTask implements Runnable {
    public final String responseJson;
    public final Context context;

    public ExerciseSyncTask(String responseJson, Context context) {
        this.responseJson = responseJson;
        this.context = context;
    }

    @Override
    public void run() {
        // A null parse result or a missing event list ends run before the data source is created,
        // so nothing is written.
        EventsLight events = EventsLight.fromJson(responseJson);
        if (events == null || events.getLightEventList() == null) {
            return;
        }
        ExerciseLocalDataSourceImpl dataSource = new ExerciseLocalDataSourceImpl(context);
        for (EventLight event : events.getLightEventList()) {
            Exercise item = BaseFragmentDagger_MembersInjector.toExercise(event);
            // Any exception from insert, whatever its cause, is logged under the tag SyncActivity
            // and answered by updating the same item; an exception from update is not caught and
            // ends the loop.
            try {
                dataSource.insert(item);
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebugException("SyncActivity", e);
                dataSource.update(item);
            }
        }
    }
}
